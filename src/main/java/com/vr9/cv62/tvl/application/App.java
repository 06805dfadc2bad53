package com.vr9.cv62.tvl.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

import app.album.data.MessageEvent;

/**
 * The application: holds the process-wide flags that the screens share.
 */
public class App extends Application {
    public static App instance;
    /**
     * 0 normal launch, 1 from a local notification (MainActivity opens notifyUrl), 2 a push click
     * sent on to the browser.
     */
    public static int launchType;
    /** Set by MainActivity when the remote update version is newer; the tabs show a badge. */
    public static boolean hasNewUpdate;
    /** Browse-only mode after "skip" on the agreement dialog. */
    public boolean onlyWatch;
    public boolean applyInitPermission;
    public boolean oaidReady;
    public String closedNativeAds = "";

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        PreferenceUtil.init(this);
        LitePal.initialize(this);
        // The screens run the local notification loop while the app is behind: 13 starts it, 12 stops it.
        AppUtils.registerAppStatusChangedListener(new Utils.OnAppStatusChangedListener() {
            @Override
            public void onForeground(Activity activity) {
                EventBus.getDefault().post(new MessageEvent(12));
            }

            @Override
            public void onBackground(Activity activity) {
                EventBus.getDefault().post(new MessageEvent(13));
            }
        });
    }

    /** No OAID SDK is bundled, so the id is ready at once (and stays empty). */
    public void loadOaid() {
        oaidReady = true;
    }

    /** The consent-bound SDKs (ads, analytics) are stand-ins that need no start. */
    public void onAgreementAccepted() {
    }
}

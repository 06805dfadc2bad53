/*
 * Runs the launch screen. It rebuilds the CollectData table on a background thread and waits for
 * two remote callbacks. It then shows the agreement dialog, an optional permission request, a wait
 * for the device identifier and a splash ad before opening the next screen. Control moves from
 * startInit to waitForOaid to initSdkAndAd to startNextPage, each step reached from a callback or
 * timer of the step before. The boolean fields act as one-shot latches so that a step reached from
 * several callbacks runs once, and startNextPage holds the jump in jumpPending until the copy
 * thread sets dataReady.
 */
package com.vr9.cv62.tvl;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.BFYMethodListener;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.bean.CollectData;
import com.vr9.cv62.tvl.bean.MbData;
import com.vr9.cv62.tvl.bean.NotifyContentDataBean;
import com.vr9.cv62.tvl.only_watch.OnlyWatchActivity;
import com.vr9.cv62.tvl.utils.AdUtil;

import app.album.data.MessageEvent;
import app.album.data.VipChecker;
import app.dialog.AdIdProvider;
import app.dialog.NotifyUtil;
import app.dialog.PermissionCallback;
import app.dialog.PermissionUtil;
import app.dialog.SkipCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

public class SplashActivity extends BaseActivity {
    @SuppressLint("SimpleDateFormat")
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @BindView(R.id.splash_container)
    public ViewGroup container;
    /**
     * Set when a jump was requested before the background copy finished; the copy thread then
     * has the jump performed on the UI thread.
     */
    public boolean jumpPending;
    /**
     * One-shot guard: the ad skip callback, the ad timer's onFinish and the no-ad delay can each
     * call startNextPage, but only the first call starts the next screen.
     */
    public boolean jumped;
    /**
     * Created with the no-argument constructor at construction on the main thread, so
     * timeoutRunnable runs on the UI thread.
     */
    public Handler handler = new Handler();
    /**
     * Becomes true once the CollectData copy has finished, or at once on the only-watch path;
     * until then startNextPage only records jumpPending.
     */
    public boolean dataReady;
    /**
     * These two flags join the ad-id callback and the tense-city callback so that whichever one
     * arrives second calls startInit.
     */
    public boolean adResultReady;
    public boolean tenseCityReady;
    /**
     * Makes startInit run once even if both join callbacks reach it.
     */
    public boolean flowStarted;
    /**
     * Each timer is set to null once its poll succeeds, so a tick that arrives after cancel does
     * nothing.
     */
    public CountDownTimer adTimer;
    public CountDownTimer oaidTimer;

    @Override
    public int getLayout() {
        return R.layout.activity_splash_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Written only while empty, so the first recorded OS release and manufacturer are kept
        // across later launches.
        if (PreferenceUtil.getString("photoVersion","").equals("")){
            PreferenceUtil.put("photoVersion",Build.VERSION.RELEASE);
        }
        if (PreferenceUtil.getString("photoManufacturer","").equals("")){
            PreferenceUtil.put("photoManufacturer",Build.MANUFACTURER);
        }

        // Turns off the swipe-back gesture so the splash cannot be dismissed by swiping.
        getSwipeBackLayout().setEnableGesture(false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Clearing first makes the table a fresh copy of the current MbData rows, leaving
                // out rows whose classes equals the given literal, rather than adding to old rows.
                LitePal.deleteAll(CollectData.class);
                List<MbData> mbDataList = LitePal.where("classes !=?", "热门").find(MbData.class);
                for (int m = 0; m < mbDataList.size(); m++) {
                    CollectData collectData = new CollectData();
                    collectData.setName(mbDataList.get(m).getName());
                    collectData.setTime(mbDataList.get(m).getTime());
                    collectData.setCollect(mbDataList.get(m).getCollect());
                    collectData.save();
                }
                // dataReady is set before jumpPending is checked, both on the UI thread like the
                // jump requests, so a jump requested during the copy is not lost.
                runOnUiThread(() -> {
                    dataReady = true;
                    if (jumpPending) {
                        startNextPage();
                    }
                });
            }
        }).start();
        // Runs before the flow starts so the notification url and title are stored before any next
        // screen reads them.
        handleNotifyIntent();
        if (!App.getInstance().onlyWatch) {
            AdIdProvider.requestAdId(new AdIdProvider.ResultCallback() {
                @Override
                public void onResult(boolean adAvailable) {
                    adResultReady = true;
                    if (tenseCityReady) {
                        runOnUiThread(() -> startInit());
                    }
                }
            });
            // The success and tense values are ignored; this callback only calls startInit if the
            // ad-id result has already arrived, and otherwise records its own arrival.
            BFYMethod.getTenseCity("YOUR_APP_ID", "YOUR_APP_SECRET", "vivo", new BFYMethodListener.ITenseCityCallback() {
                @Override
                public void onShowResult(boolean success, boolean tense, String userId, String hint) {
                    if (adResultReady) {
                        runOnUiThread(() -> startInit());
                    } else {
                        tenseCityReady = true;
                    }
                }
            });
            registerEventBus();
        } else {
            // The flag is cleared so it does not carry into the next launch. dataReady is set
            // here, so startNextPage does not wait for the copy thread on this path.
            App.getInstance().onlyWatch = false;
            dataReady = true;
            startInit();
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the banAd=true written in initSdkAndAd.
        PreferenceUtil.put("banAd", false);
        if (oaidTimer != null) {
            oaidTimer.cancel();
            oaidTimer = null;
        }
        super.onDestroy();
        if (handler != null) {
            // Stops the self-rescheduling notification runnable so it does not post after the
            // activity is gone.
            handler.removeCallbacks(timeoutRunnable);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A null container means the views were never bound, so the result is ignored.
        if (container == null) {
            return;
        }
        // The flow continues whether or not access was granted; only a granted phone-state
        // permission is recorded, for BFYMethod.setPhoneState later.
        if (permissions.length != 0 && requestCode == 1315) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                PreferenceUtil.put("PhoneState", true);
            }
            waitForOaid();
        }
    }

    /**
     * Returns early if the views are not bound or the flow has already started. Without
     * flowStarted, both join callbacks could show the dialog twice.
     */
    public final void startInit() {
        if (container == null || flowStarted) {
            return;
        }
        flowStarted = true;
        App.getInstance().applyInitPermission = BFYConfig.getOtherParamsForKey("isApplyInitPermission", "").equals("true");
        initLocalNotify();
        String version = PreferenceUtil.getString("app_version", "");
        // A stored version equal to the current version name means the agreement was already
        // accepted for this version, so the dialog is skipped.
        if (!TextUtils.isEmpty(version) && version.equals(AppUtils.getAppVersionName())) {
            App.getInstance().onAgreementAccepted();
            waitForOaid();
            return;
        }
        PermissionUtil.checkPermissions(this, new PermissionCallback() {
            @Override
            public void onAgree() {
                App.getInstance().onAgreementAccepted();
                PreferenceUtil.put("app_version", AppUtils.getAppVersionName());
                // Without the init-permission setting, no permissions are requested and phone
                // state is recorded as false.
                if (!App.getInstance().applyInitPermission) {
                    PreferenceUtil.put("PhoneState", false);
                    waitForOaid();
                } else {
                    requestStoragePermissions();
                }
            }

            @Override
            public void onReject() {
                finish();
            }

            @Override
            public void onSkip() {
                // Sets only-watch mode, so startNextPage opens OnlyWatchActivity and identifier
                // and SDK setup are skipped. The jump still waits for the data copy.
                App.getInstance().onlyWatch = true;
                startNextPage();
            }
        });
    }

    public final void requestStoragePermissions() {
        // If all three permissions are already granted, the prompt is skipped and phone state is
        // recorded as allowed.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            PreferenceUtil.put("PhoneState",true);
            waitForOaid();
        } else {
            // Request code 1315 is the one onRequestPermissionsResult checks for.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, 1315);
        }
    }

    public final void waitForOaid() {
        // If loadOaid leaves oaidReady true right away, setup goes on with no timer.
        App.getInstance().loadOaid();
        if (App.getInstance().oaidReady) {
            initSdkAndAd();
        } else {
            // Polls every 500 ms for up to 8000 ms, about 16 ticks, then onFinish continues
            // anyway.
            oaidTimer = new CountDownTimer(8000, 500) {
                @Override
                public void onTick(long l) {
                    if (App.getInstance().oaidReady) {
                        // The null check and the nulling after it make initSdkAndAd run once even
                        // if a queued tick arrives after cancel.
                        if (oaidTimer != null) {
                            initSdkAndAd();
                            oaidTimer.cancel();
                        }
                        oaidTimer = null;
                    }
                }

                @Override
                public void onFinish() {
                    // Stores the "error" marker in place of an identifier and marks it ready, so
                    // setup continues after the timeout.
                    SPStaticUtils.put("oaid_", "error");
                    App.getInstance().oaidReady = true;
                    initSdkAndAd();
                }
            };
            oaidTimer.start();
        }
    }

    public void initSdkAndAd() {
        Log.e("asfasf", "oaid=" + SPStaticUtils.getString("oaid_", ""));
        // Stays true until onDestroy puts false back.
        PreferenceUtil.put("banAd", true);
        PreferenceUtil.put("allowInit", true);
        postEventBus(11);
        BFYMethod.setPhoneState(PreferenceUtil.getBoolean("PhoneState",false));
        BFYMethod.report(SplashActivity.this, "");
        BFYAdMethod.initAd(this, getResources().getString(R.string.app_name) + "_android", false, BFYConfig.getOtherParamsForKey("adJson", ""), false);

        if (AdIdProvider.isAdAvailable()) {
            // Polls every 500 ms for up to 10 s until the ad SDK reports it is initialised, then
            // shows the splash ad once on the UI thread.
            adTimer = new CountDownTimer(10000, 500) {
                @Override
                public void onTick(long l) {
                    if (!BFYAdMethod.isNotInitAd() && BFYAdMethod.isTTInit()) {
                        if (adTimer != null) {
                            boolean isShowAD = VipChecker.isVip() || BFYConfig.getTenseCity();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AdUtil.showSplashAd(SplashActivity.this, container, isShowAD, new SkipCallback() {
                                        @Override
                                        public void skipNextPager() {
                                            startNextPage();
                                        }
                                    });
                                }
                            });
                            adTimer.cancel();
                        }
                        adTimer = null;
                    }
                }

                @Override
                public void onFinish() {
                    // Fallback if the SDK never becomes ready; the jumped guard stops a second
                    // jump if the ad's skip callback also fires.
                    startNextPage();
                }
            };
            adTimer.start();
        } else {
            // With no ad, the next screen opens after a one-second delay.
            new Handler().postDelayed(this::startNextPage, 1000);
        }
    }

    public final void startNextPage() {
        // Records the request so the copy thread's UI-thread step performs the jump once dataReady
        // is set.
        if (!dataReady) {
            jumpPending = true;
            return;
        }
        if (jumped) {
            return;
        }
        jumped = true;
        if (App.getInstance().onlyWatch) {
            startActivity(new Intent(this, OnlyWatchActivity.class));
            finish();
            return;
        }
        String dateStr = PreferenceUtil.getString("ai_face_times_date", "");
        // When the stored date is not today's formatted date (including the empty value on first
        // run), the stored date is updated and ai_face_times is reset to 0.
        if (!dateStr.equals(dateFormat.format(new Date()))) {
            PreferenceUtil.put("ai_face_times_date", dateFormat.format(new Date()));
            PreferenceUtil.put("ai_face_times", 0);
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        //重写屏蔽掉
    }

    public final void initLocalNotify() {
        String res = BFYConfig.getOtherParamsForKey("notifyLocalJson", "");
        // Saves only when the config value is non-empty and no notify content instance exists yet.
        if (!res.equals("") && NotifyContentDataBean.getInstance() == null) {
            NotifyUtil.saveNotifyJson(res);
        }
    }

    public final void registerEventBus() {
        createEventBus(new OnEventBusListener() {
            @Override
            public void onMessageEvent(MessageEvent event) {
                // Code 12 cancels the pending notification; code 13 restarts it with a 10 s delay,
                // but only for non-VIP users.
                if (event.getCode() == 12) {
                    if (SplashActivity.this.handler != null) {
                        SplashActivity.this.handler.removeCallbacks(SplashActivity.this.timeoutRunnable);
                    }
                } else if (event.getCode() == 13) {
                    if (SplashActivity.this.handler != null) {
                        SplashActivity.this.handler.removeCallbacks(SplashActivity.this.timeoutRunnable);
                        if (!VipChecker.isVip()) {
                            SplashActivity.this.handler.postDelayed(SplashActivity.this.timeoutRunnable, 10000);
                        }
                    }
                }
            }
        });
    }

    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public final void run() {
            Log.e("hhc", "发送通知");
            NotifyUtil.sendNotification(SplashActivity.this);
            // Reschedules itself every 40 s, so notifications repeat until code 12 or onDestroy
            // removes the callback.
            SplashActivity.this.handler.postDelayed(SplashActivity.this.timeoutRunnable, 40000);
        }
    };

    public final void handleNotifyIntent() {
        // A url extra marks a launch from a local notification; launchType and the stored url
        // record this for later screens.
        if ((getIntent() != null ? getIntent().getStringExtra("url") : null) != null) {
            String url = getIntent().getStringExtra("url");
            String title = null;
            Log.e("hhc", "本地通知进入");
            App.launchType = 1;
            PreferenceUtil.put("notifyUrl", url);
            if (getIntent().getStringExtra("title") != null) {
                title = getIntent().getStringExtra("title");
                // Titles longer than four characters keep their first five, for example "Hello
                // world" becomes "Hello".
                if (title != null && title.length() > 4) {
                    title = title.substring(0, 5);
                }
                PreferenceUtil.put("notifyTitle", title);
            }
        }


    }
}

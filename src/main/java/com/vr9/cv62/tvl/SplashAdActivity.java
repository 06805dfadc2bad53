/*
 * Shows a splash ad in the bound container with the ad flag set to true, and closes when the ad
 * flow calls skipNextPager. It closes at once if the identifier is not yet ready, and the back
 * button is ignored while it is open.
 */
package com.vr9.cv62.tvl;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.vr9.cv62.tvl.View.SplashDirtyView;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.utils.AdUtil;

import app.dialog.SkipCallback;

public class SplashAdActivity extends BaseActivity {
    @BindView(R.id.splash_container)
    public FrameLayout container;
    @BindView(R.id.splashDirtyView)
    public SplashDirtyView splashDirtyView;

    @Override
    public int getLayout() {
        return R.layout.activity_splash_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (!App.getInstance().oaidReady) {
            finish();
            return;
        }
        showSplashAd();
    }

    @Override
    public void onBackPressed() {
        //重写屏蔽掉
    }

    public final void showSplashAd() {
        // Closing on skip returns to whichever screen opened this activity.
        AdUtil.showSplashAd(this,container,true, new SkipCallback() {
            @Override
            public void skipNextPager() {
                finish();
            }
        });
    }
}

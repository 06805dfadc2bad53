/*
 * Detail screen for one play type, chosen by the "play_type" int extra. initView reads the type,
 * fills the title, image and tip views from the PlayData arrays at that index, and wires up the
 * back and make-up buttons. The system back key and the back button both open the exit dialog.
 * Confirming that dialog and tapping make-up run the same sequence: pick an ad key for the type,
 * log an analytics event, then call VipChecker.check with a callback. That callback records the
 * play time, opens AllPhotoActivity and finishes this screen. Cancelling the dialog just finishes
 * the screen.
 */
package com.vr9.cv62.tvl.zhengx.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.vr9.cv62.tvl.AllPhotoActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseActivity;

import app.module.common.core.util.ExitDialogUtil;
import app.dialog.AdIdProvider;
import app.album.data.VipChecker;
import app.feature.main.core.data.helper.AccessHelper;
import app.feature.core.data.play.support.PlayData;
import app.module.common.core.feature.play.OnExitListener;

public class PalyDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.iv_image)
    public ImageView iv_image;

    @BindView(R.id.tv_tips)
    public TextView tv_tips;

    @BindView(R.id.tv_tips_tips)
    public TextView tv_tips_tips;

    @BindView(R.id.cl_top)
    public ImageView cl_top;
    /**
     * Defaults to 0 when the extra is missing. It indexes the PlayData arrays, so it must be
     * within their length. Only types 1–6 get their own ad keys and events.
     */
    public int playType = 0;

    @Override
    public void initView(Bundle db) {
        setStatusHeight(cl_top);
        // Must be read before bindContent, which uses it as an array index.
        playType = getIntent().getIntExtra("play_type", 0);
        Log.e("asf1asf3as", "w" + playType);
        bindContent();
        initClicks();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_paly_detail;
    }

    /**
     * Launch helper that puts the type under the same "play_type" key that initView reads.
     */
    public static void startActivity(Context context, int playType) {
        Intent intent = new Intent(context, PalyDetailActivity.class);
        intent.putExtra("play_type", playType);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never closes the screen directly; only the dialog
        // callbacks call finish.
        showExitAd();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * 离开界面 插屏
     */
    public final void showExitAd() {
        ExitDialogUtil.showExitDialog(this, playType, new OnExitListener() {
            @Override
            public void onConfirm() {
                String kid;
                // Any type outside 1–6, including the default 0, falls back to the first key.
                if (playType == 1) {
                    kid = "YOUR_EXIT_AD_ID_1";
                } else if (playType == 2) {
                    kid = "YOUR_EXIT_AD_ID_2";
                } else if (playType == 3) {
                    kid = "YOUR_EXIT_AD_ID_3";
                } else if (playType == 4) {
                    kid = "YOUR_EXIT_AD_ID_4";
                } else if (playType == 5) {
                    kid = "YOUR_EXIT_AD_ID_5";
                } else if (playType == 6) {
                    kid = "YOUR_EXIT_AD_ID_6";
                } else {
                    kid = "YOUR_EXIT_AD_ID_1";
                }
                reportPlayEvent(playType);
                // The lambda records this type's play time, then opens AllPhotoActivity and
                // finishes this screen. When it runs is decided inside VipChecker.check.
                VipChecker.check(PalyDetailActivity.this, AdIdProvider.getAdId(kid), true, () -> {
                    AccessHelper.recordPlayTime(playType, System.currentTimeMillis());
                    Intent intent = new Intent(PalyDetailActivity.this, AllPhotoActivity.class);
                    startActivityForResult(intent, 0);
                    finish();
                }, 1);
            }

            @Override
            public void onCancel() {
                finish();
            }
        });
    }

    public final void bindContent() {
        // All four arrays are indexed by playType, so a type beyond any array's length throws
        // ArrayIndexOutOfBoundsException here.
        tv_title.setText(PlayData.titles[playType]);
        iv_image.setImageResource(PlayData.images[playType]);
        tv_tips.setText(PlayData.tips[playType]);
        tv_tips_tips.setText(PlayData.tipDetails[playType]);
    }

    @SuppressLint("NonConstantResourceId")
    public final void initClicks() {
        // One listener serves both ids; the make-up branch repeats the exit-confirm flow, using
        // its own set of keys.
        addClick(new int[]{R.id.iv_back, R.id.tv_make_up}, view -> {
            if (isFastClick()) return;
            switch (view.getId()) {
                case R.id.iv_back:
                    showExitAd();
                    break;
                case R.id.tv_make_up:
                    String kid;
                    if (playType == 1) {
                        kid = "YOUR_MAKE_UP_AD_ID_1";
                    } else if (playType == 2) {
                        kid = "YOUR_MAKE_UP_AD_ID_2";
                    } else if (playType == 3) {
                        kid = "YOUR_MAKE_UP_AD_ID_3";
                    } else if (playType == 4) {
                        kid = "YOUR_MAKE_UP_AD_ID_4";
                    } else if (playType == 5) {
                        kid = "YOUR_MAKE_UP_AD_ID_5";
                    } else if (playType == 6) {
                        kid = "YOUR_MAKE_UP_AD_ID_6";
                    } else {
                        kid = "YOUR_MAKE_UP_AD_ID_1";
                    }
                    reportPlayEvent(playType);
                    VipChecker.check(PalyDetailActivity.this, AdIdProvider.getAdId(kid), true, () -> {
                        AccessHelper.recordPlayTime(playType, System.currentTimeMillis());
                        Intent intent = new Intent(PalyDetailActivity.this, AllPhotoActivity.class);
                        startActivityForResult(intent, 0);
                        finish();
                    }, 1);
                    break;
            }
        });
    }

    /**
     * Types outside 1–6 log nothing.
     */
    public final void reportPlayEvent(int playType) {
        switch (playType) {
            case 1:
                youMAnalyze(this, "010_1.0.0_function8");
                break;
            case 2:
                youMAnalyze(this, "013_1.0.0_function11");
                break;
            case 3:
                youMAnalyze(this, "016_1.0.0_function14");
                break;
            case 4:
                youMAnalyze(this, "019_1.0.0_function17");
                break;
            case 5:
                youMAnalyze(this, "022_1.0.0_function20");
                break;
            case 6:
                youMAnalyze(this, "025_1.0.0_function23");
                break;
        }
    }
}

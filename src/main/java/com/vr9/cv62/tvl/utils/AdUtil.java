/*
 * Shows rewarded-video and splash ads through BFYAdMethod, with a blocking loading layer and a
 * six-second countdown that decides the outcome if the ad never appears. showRewardVideo opens the
 * loading layer, starts the shared timer and then requests the ad. onShowRewardVideo cancels the
 * timer and closes the layer, and onCloseRewardVideo grants or refuses the reward after a 100 ms
 * delay. timer, rewardState and loadingLayer are static and shared by all callers, so a second
 * call replaces the first call's timer and layer.
 */
package com.vr9.cv62.tvl.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.bfy.adlibrary.impl.SplashAdCallBack;
import com.vr9.cv62.tvl.R;

import app.dialog.AdIdProvider;
import app.dialog.AdRewardListener;
import app.dialog.SkipCallback;

import per.goweii.anylayer.AnyLayer;

public class AdUtil {

    /**
     * Countdown of the latest showRewardVideo call; onShowRewardVideo cancels it, otherwise its
     * onFinish decides the result.
     */
    public static CountDownTimer timer;
    public static int getRewardState() {
        return rewardState;
    }

    /**
     * Compared with 3 or 2 when the timer finishes; this class resets it to 0 on show, close and
     * timed-out success, and sets it to 1 after a timed-out failure.
     */
    public static int rewardState;

    public static CountDownTimer getTimer() {
        return timer;
    }


    /**
     * Does nothing before any layer exists; the field keeps the last layer even after it has been
     * dismissed.
     */
    public static void dismissLoading() {
        if (loadingLayer != null) {
            loadingLayer.dismiss();
        }
    }

    public static AnyLayer loadingLayer;

    /**
     * Returns the value it stored so the call can be used inline.
     */
    public static int setRewardState(int rewardState) {
        AdUtil.rewardState = rewardState;
        return rewardState;
    }


    /**
     * Runs one rewarded-video attempt and reports to the listener through onShow and onReward; a
     * refused or timed-out attempt only shows a toast and never calls onReward.
     */
    public static void showRewardVideo(final Activity activity, String type, boolean isVideoType, final AdRewardListener listener) {
        if (activity.isFinishing()) {
            return;
        }
        // When either state check says ads are off, onReward(true) is called at once and no
        // loading layer, timer or ad is used.
        if (BFYMethod.isReviewState() || !BFYMethod.isShowAdState()) {
            listener.onReward(true);
            return;
        }

        // Returns before the loading layer opens, so nothing needs dismissing when offline.
        if (!isNetworkAvailable(activity)) {
            AdIdProvider.showToast(activity, "网络未连接，请连接网络！");
            return;
        }

        showLoadingDialog(activity, "");

        // 6000 ms in total with 1000 ms ticks; onTick only logs the remaining whole seconds.
        timer = new CountDownTimer(6000, 1000) {
            //毫秒为单位 1000 = 1s
            @Override
            public void onTick(long l) {
                Log.e("1910", "l: " + l / 1000);
            }

            @Override
            public void onFinish() {
                dismissLoading();
                try {
                    // With isVideoType true the reward needs rewardState 3, otherwise 2. With the
                    // 0 left by a show or a close, this check fails, so the toast appears and the
                    // state becomes 1.
                    if (getRewardState() == (isVideoType ? 3 : 2)) {
                        setRewardState(0);
                        listener.onReward(true);
                    } else {
                        AdIdProvider.showToast(activity, "加载失败，请重试！");
                        setRewardState(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        timer.start();

        // Logged before the ad request, whether or not the ad later shows.
        AdIdProvider.logEvent(activity,"001_1.0.0_ad1");

        //展示
        BFYAdMethod.showRewardVideoAd(activity, true, BFYConfig.getAdServer(), type,
                new RewardVideoAdCallBack() {
                    @Override
                    public void onShowRewardVideo(boolean isShown) {
                        // banAd stays true while the ad is on screen and is set back to false in
                        // onCloseRewardVideo.
                        PreferenceUtil.put("banAd", true);
                        listener.onShow();
                        // Posted to the UI thread so the timer is cancelled and the layer
                        // dismissed there, whatever thread delivers the callback.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setRewardState(0);
                                if (timer != null) {
                                    timer.cancel();
                                }
                                dismissLoading();
                            }
                        });
                    }

                    // Errors are ignored here; the timer's onFinish then closes the loading layer
                    // and reports the failure.
                    @Override
                    public void onErrorRewardVideo(boolean isLoad, String type, int errorType, boolean isSceneBlacklist) {
                    }

                    @Override
                    public void onCloseRewardVideo(boolean b) {
                        PreferenceUtil.put("banAd", false);
                        // The Handler uses the current thread's Looper. If b is true the event is
                        // logged and onReward(true) follows; if false, only a toast is shown.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setRewardState(0);
                                if (b) {
                                    AdIdProvider.logEvent(activity,"002_1.0.0_ad2");
                                    listener.onReward(b);
                                } else {
                                    AdIdProvider.showToast(activity, "未看完，不能获得奖励！");
                                }
                            }
                        }, 100);

                    }

                    @Override
                    public void onGetReward(boolean b, int i, String s, int i1, String s1) {
                    }
                });
    }


    /**
     * Passes the "adJson" parameter (default "") and the "splashAd" mode (default "one") to the
     * SDK; only skipNextPager reaches the caller, while errors, clicks and shows are ignored.
     */
    public static void showSplashAd(final Activity activity, ViewGroup container, boolean b, final SkipCallback listener) {
        if (activity.isFinishing()) {
            return;
        }
        BFYAdMethod.showSplashAd(activity, container, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""),
                b, BFYConfig.getOtherParamsForKey("splashAd", "one"), new SplashAdCallBack() {
                    @Override
                    public void skipNextPager() {
                        listener.skipNextPager();
                    }

                    @Override
                    public void OnError(boolean adError, String type, int errorType) {
                    }

                    @Override
                    public void OnClick() {
                    }

                    @Override
                    public void OnShow(boolean b) {
                    }
                });
    }


    /**
     * 判断网络是否连接
     *
     * @return 是否连接
     */
    public static boolean isNetworkAvailable(Context context) {
        // A null context or no active network gives false.
        if (context != null) {
            ConnectivityManager manger = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manger.getActiveNetworkInfo();
            if (info != null) {
                return info.isAvailable();
            }
        }
        return false;
    }



    /**
     * 显示加载框(旋转图标和文字)
     */
    public static void showLoadingDialog(Context context, final String text) {
        // Stores the new layer in loadingLayer without dismissing an earlier one; it cannot be
        // closed by an outside touch or the back key, so it stays until dismissLoading.
        loadingLayer = AnyLayer.with(context)
                .contentView(R.layout.dialog_loading_ad)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(context.getResources().getColor(R.color.dialog_bg))
                .bindData(anyLayer -> {
                    TextView tvText;
                    ImageView img_loading;

                    tvText = anyLayer.getView(R.id.tv_text);
                    // An empty text keeps the layout's own text.
                    if (!text.equals("")) {
                        tvText.setText(text);
                    }
                    img_loading = anyLayer.getView(R.id.ivLoading);

                    // Spins the icon about its centre, one linear turn per second, repeating
                    // without end.
                    RotateAnimation rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotate.setDuration(1000);
                    rotate.setInterpolator(new LinearInterpolator());
                    rotate.setRepeatCount(Animation.INFINITE);
                    rotate.setRepeatMode(Animation.RESTART);
                    img_loading.startAnimation(rotate);
                });
        loadingLayer.show();
    }

}

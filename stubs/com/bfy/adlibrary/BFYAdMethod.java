// Stand-in for the ad library com.bfy.adlibrary (an ad service: not rebuilt). It shows no ad and
// reports at once the outcome each caller waits for: the splash moves on, a reward video is shown
// and closed with its reward, a full-screen video closes.
package com.bfy.adlibrary;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.bfy.adlibrary.impl.FullScreenVideoAdCallback;
import com.bfy.adlibrary.impl.RewardVideoAdCallBack;
import com.bfy.adlibrary.impl.SplashAdCallBack;

public class BFYAdMethod {
    public static boolean init;

    public static void initAd(Activity activity, String appName, boolean debug, String adJson, boolean b) {
        init = true;
    }

    public static boolean isNotInitAd() {
        return !init;
    }

    public static boolean isTTInit() {
        return init;
    }

    public static void showSplashAd(Activity activity, ViewGroup container, String server, String adJson, boolean show, String mode, SplashAdCallBack callBack) {
        callBack.skipNextPager();
    }

    public static void showRewardVideoAd(Activity activity, boolean b, String server, String type, RewardVideoAdCallBack callBack) {
        callBack.onShowRewardVideo(true);
        new Handler(Looper.getMainLooper()).post(() -> callBack.onCloseRewardVideo(true));
    }

    public static void showFullScreenVideoAd(Activity activity, String server, String adJson, FullScreenVideoAdCallback callback) {
        callback.OnClose();
    }
}

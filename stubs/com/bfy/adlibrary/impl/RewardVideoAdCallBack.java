// Stand-in for the ad library (not rebuilt): reward-video callbacks.
package com.bfy.adlibrary.impl;

public interface RewardVideoAdCallBack {
    void onShowRewardVideo(boolean isShown);

    void onErrorRewardVideo(boolean isLoad, String type, int errorType, boolean isSceneBlacklist);

    void onCloseRewardVideo(boolean b);

    void onGetReward(boolean b, int i, String s, int i1, String s1);
}

// Stand-in for the ad library (not rebuilt): full-screen video callbacks.
package com.bfy.adlibrary.impl;

public interface FullScreenVideoAdCallback {
    void onRewardSuccessShow();

    void error(boolean b, String s, int i);

    void OnClose();
}

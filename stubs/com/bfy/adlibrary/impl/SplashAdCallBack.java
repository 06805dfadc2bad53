// Stand-in for the ad library (not rebuilt): splash callbacks.
package com.bfy.adlibrary.impl;

public interface SplashAdCallBack {
    void skipNextPager();

    void OnError(boolean adError, String type, int errorType);

    void OnClick();

    void OnShow(boolean b);
}

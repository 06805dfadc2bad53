// Stand-in for the maker's base activity (not served): an AppCompatActivity with the swipe-back
// switches and the analytics call the app uses.
package com.bafenyi.zh.bafenyilib.base;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BFYBaseActivity extends AppCompatActivity {
    public static class SwipeBackLayout {
        public boolean enableGesture = true;

        public void setEnableGesture(boolean enable) {
            enableGesture = enable;
        }
    }

    public final SwipeBackLayout swipeBackLayout = new SwipeBackLayout();

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackLayout.setEnableGesture(enable);
    }

    public void youMAnalyze(Context context, String event) {
    }
}

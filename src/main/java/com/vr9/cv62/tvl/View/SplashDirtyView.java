/*
 * Adds nothing to View: it has one constructor for use from code and one taking an AttributeSet
 * for layout inflation.
 */
package com.vr9.cv62.tvl.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The splash-ad screen's cover view. */
public class SplashDirtyView extends View {
    public SplashDirtyView(Context context) {
        super(context);
    }

    public SplashDirtyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

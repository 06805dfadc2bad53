// Stand-in for CainCamera's preview layout (a camera library that isn't served): a plain
// FrameLayout that holds the preview.
package com.cgfay.camera.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CameraMeasureFrameLayout extends FrameLayout {
    public CameraMeasureFrameLayout(Context context) {
        super(context);
    }

    public CameraMeasureFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

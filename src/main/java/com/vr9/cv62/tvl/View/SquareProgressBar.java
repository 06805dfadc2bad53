/*
 * setProgress clamps and stores a percentage and asks for a redraw; onDraw turns that value into a
 * length of the perimeter and spends it edge by edge, starting at the top-left corner.
 */
package com.vr9.cv62.tvl.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A progress border drawn clockwise around the view's edge, from 0 to 100.
 */
public class SquareProgressBar extends View {
    public int progress;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SquareProgressBar(Context context) {
        this(context, null);
    }

    public SquareProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFF5F5F);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is eight density-independent pixels, so at density 3 it is 24 pixels wide.
        paint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For a 100 by 50 view at 50 percent: left = 300 * 50 / 100 = 150; the top edge takes 100
        // and the right edge the other 50, then the loop stops.
        float w = getWidth(), h = getHeight(), left = (2 * (w + h)) * progress / 100f;
        float[][] edges = {{0, 0, w, 0}, {w, 0, w, h}, {w, h, 0, h}, {0, h, 0, 0}};
        for (float[] e : edges) {
            float len = Math.abs(e[2] - e[0]) + Math.abs(e[3] - e[1]);
            if (left <= 0) break;
            float f = Math.min(1f, left / len);
            canvas.drawLine(e[0], e[1], e[0] + (e[2] - e[0]) * f, e[1] + (e[3] - e[1]) * f, paint);
            left -= len;
        }
    }
}

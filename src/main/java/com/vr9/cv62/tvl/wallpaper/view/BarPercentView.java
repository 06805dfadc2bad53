/*
 * Draws a horizontal progress bar: a rounded background track across the measured width, with a
 * rounded fill over it whose width is percentage times that width. The two-argument constructor
 * reads colors, height and corner radius from XML attributes, and setters can change them later.
 * onMeasure sets the width and bar height that onDraw reads. onSizeChanged builds the gradient,
 * which is used only when gradient mode is on. setPercentage takes a value from 0 to 100 and
 * redraws.
 */
package com.vr9.cv62.tvl.wallpaper.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.vr9.cv62.tvl.R;

public class BarPercentView extends View {
    /**
     * Set only in onMeasure, and left at 0 when the width spec is UNSPECIFIED; a width of 0 makes
     * both rects empty.
     */
    public int measuredWidth;

    //底层灰色进度条颜色
    public int bgColor;
    //渐变色
    public int startColor;
    public int endColor;

    //进度条颜色
    public int progressColor;

    //高度
    public int height;

    //百分比
    public float percentage;

    /**
     * Both rects are allocated once; onDraw rewrites their right and bottom edges on every frame.
     */
    public RectF bgRect;
    public RectF progressRect;

    /**
     * 圆角角度
     */
    public int cornerRadius;

    public Paint paint;

    /**
     * 是否开启渐变
     */
    public boolean gradientEnabled;
    public LinearGradient gradient;

    public BarPercentView(Context context) {
        super(context);
        initRects();
    }

    public BarPercentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Attributes are read by position within R.styleable.BarPercentView. Index 4 supplies the
        // progress color and also the start and end colors, so by default the gradient runs
        // between two identical colors.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BarPercentView);
        bgColor = typedArray.getColor(0, getResources().getColor(R.color.white));
        progressColor = typedArray.getColor(4, getResources().getColor(R.color.orange_FF5F5F));
        height = typedArray.getDimensionPixelSize(2, context.getResources().getDimensionPixelSize(R.dimen.dp_10));
        gradientEnabled = false;
        startColor = typedArray.getColor(4, getResources().getColor(R.color.orange_FF5F5F));
        endColor = typedArray.getColor(4, getResources().getColor(R.color.orange_FF5F5F));
        // Read as a plain int rather than a dimension, so the radius is in raw pixels, with a
        // default of 15.
        cornerRadius = typedArray.getInt(5, 15);
        typedArray.recycle();
        initRects();
    }

    /**
     * This constructor reads no attributes, so the colors stay 0 (transparent) and height stays 0
     * until onMeasure assigns it.
     */
    public BarPercentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initRects();
    }

    public final void initRects() {
        bgRect = new RectF(0, 0, 0, height);
        progressRect = new RectF(0, 0, 0, height);

        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画背景
        paint.setShader(null);
        paint.setColor(bgColor);
        bgRect.right = measuredWidth;
        bgRect.bottom = height;
        canvas.drawRoundRect(bgRect, cornerRadius, cornerRadius, paint);

        //画进度
        progressRect.right = measuredWidth * percentage;
        progressRect.bottom = height;
        if (gradientEnabled) {
            paint.setShader(gradient);
        } else {
            paint.setColor(progressColor);
        }
        // Widens a small non-zero fill so its rounded ends still show. For example, with width 300
        // and percentage 0.02, right is 6, which is below 15, so right becomes 25. A percentage of
        // 0 is not widened.
        if (percentage > 0 && progressRect.right < cornerRadius) {
            progressRect.right = cornerRadius + 10;
        }
        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Both EXACTLY and AT_MOST take the full offered width, so wrap_content still fills the
        // parent.
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            measuredWidth = widthSize;
        } else {
            measuredWidth = 0;
        }

        //高度为EXACTLY时取测量值，其余使用默认高度
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            // Any height from XML or setHeight is replaced by dp_10 whenever the height spec is
            // not EXACTLY.
            height = getContext().getResources().getDimensionPixelSize(R.dimen.dp_10);
        }

        setMeasuredDimension(measuredWidth, height);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The gradient runs from the origin to (width, height) and is rebuilt only when the size
        // changes. Color or gradient setters called after layout have no effect on it until the
        // next size change.
        gradient = new LinearGradient(0, 0, getWidth(), height, startColor, endColor, Shader.TileMode.CLAMP);
    }

    /**
     * The color and gradient setters do not invalidate the view, so their changes appear only on
     * the next redraw.
     */
    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    public void setHeight(int height) {
        this.height = height;
        invalidate();
    }

    /**
     * 设置进度
     */
    @Keep
    public void setPercentage(float value) {
        // Converts a 0–100 value to a fraction; for example, 45 becomes 0.45 and 150 is capped at
        // 1. Values below 0 are not clamped.
        value = value / 100;
        if (value >= 1) {
            percentage = 1;
        } else {
            percentage = value;
        }
        invalidate();
    }

    public void setGradient(boolean gradient) {
        gradientEnabled = gradient;
    }

    public void setStartColor(int start) {
        startColor = start;
    }

    public void setEndColor(int end) {
        endColor = end;
    }
}

/*
 * Draws the view's drawable clipped to a rounded rectangle whose corner radius is 6 dp. Each
 * onDraw turns the current drawable into a bitmap and wraps it in a clamped BitmapShader. The
 * shader is scaled so the bitmap covers the whole view, and the view bounds are then filled with a
 * rounded rect painted by that shader. The matrix and paint fields are reused on every frame,
 * while the shader is rebuilt each time.
 */
package com.vr9.cv62.tvl.wallpaper.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.blankj.utilcode.util.SizeUtils;

public class RoundImageView6 extends AppCompatImageView {
    public Paint paint;
    public BitmapShader shader;
    public int radius = 32;
    public Matrix matrix = new Matrix();

    public RoundImageView6(Context context) {
        this(context, null);
    }

    public RoundImageView6(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView6(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);
        // Replaces the field default of 32 with the value from SizeUtils.dp2px(6.0F).
        radius = SizeUtils.dp2px(6.0F);
    }

    /**
     * BitmapDrawable hands back its own bitmap. Any other drawable is rendered into a new
     * ARGB_8888 bitmap at its intrinsic size. When that size is not positive (e.g. -1), the view's
     * current width or height is used instead.
     */
    public final Bitmap getBitmapFromDrawable(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int intrinsicWidth = drawable.getIntrinsicWidth() <= 0 ? getWidth() : drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight() <= 0 ? getHeight() : drawable.getIntrinsicHeight();
        Bitmap createBitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        Bitmap bitmap = createBitmap;
        // Drawable.draw paints only inside its bounds, so without this step the new bitmap would
        // stay blank.
        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        drawable.draw(canvas);
        return bitmap;
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return;
        }

        Drawable imageDrawable = getDrawable();
        Bitmap imageBitmap = getBitmapFromDrawable(imageDrawable);
        shader = new BitmapShader(imageBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        float scale = 1.0f;
        if (imageBitmap == null || imageBitmap.getWidth() != getWidth() || imageBitmap.getHeight() != getHeight()) {
            // Takes the larger of the two axis ratios so the bitmap fills both sides, like a crop
            // anchored at the top-left corner. For example, a 300x200 view with a 150x150 bitmap
            // gives max(2.0, 1.33) = 2.0, so the bitmap becomes 300x300 and the bottom 100 px fall
            // outside the rect.
            scale = Math.max((((float) getWidth()) * 1.0f) / ((float) imageBitmap.getWidth()), (((float) getHeight()) * 1.0f) / ((float) imageBitmap.getHeight()));
        }

        matrix.setScale(scale, scale);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);

        RectF rectF = new RectF(0.0f, 0.0f, (float) getWidth(), (float) getHeight());
        // super.onDraw is never called, so the view's scaleType and image matrix have no effect;
        // only this rounded rect is painted.
        canvas.drawRoundRect(rectF, (float) radius, (float) radius, paint);
    }
}

/*
 * Glide transformation that redraws a bitmap with rounded corners into a same-size ARGB_8888
 * bitmap, taken from Glide's pool when one is available. The corner radius is a static field, so
 * each construction converts its dp value to pixels and overwrites the radius that every instance
 * uses.
 */
package app.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class RoundedCornersTransform extends BitmapTransformation {

    public static float radius = 0f;

    public RoundedCornersTransform(Context context, int dp) {
        super();
        // Uses the system display density; for example, 8 dp at density 2.75 gives a 22 px radius.
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used, so the result keeps the source size.
        return roundBitmap(pool, toTransform);
    }

    public static Bitmap roundBitmap(BitmapPool pool, Bitmap bmp) {
        if (bmp == null) {
            return null;
        }
        Bitmap result = pool.get(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The source is painted through a clamped shader, so the round rect is filled with the
        // image itself and the corner areas outside it are not drawn.
        paint.setShader(new BitmapShader(bmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, bmp.getWidth(), bmp.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }
}

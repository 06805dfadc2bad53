package app.dialog;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.AppUtils;
import com.vr9.cv62.tvl.application.App;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGL10;

/**
 * Shared helpers of the screens: toasts, bitmaps, the save folder, sharing, ad ids.
 */
public class AdIdProvider {
    public interface ResultCallback {
        void onResult(boolean adAvailable);
    }

    public interface TenseCityCallback {
        void onShowResult(boolean success, boolean isTenseCity, String city, String error);
    }

    public interface ImageCallback {
        void onImageLoaded(Bitmap bitmap);
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static Bitmap loadBitmap(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    public static Drawable toDrawable(Bitmap bitmap, Context context) {
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /** The ad slot of a key; the slots are configured under their keys. */
    public static String getAdId(String key) {
        return key;
    }

    public static int dpToPx(Resources resources, int dp) {
        return (int) (dp * resources.getDisplayMetrics().density + 0.5f);
    }

    /** The system click sound, when sounds are switched on (pref isVoice). */
    public static void playClickSound() {
        if (PreferenceUtil.getBoolean("isVoice", false)) {
            ((AudioManager) App.getContext().getSystemService(Context.AUDIO_SERVICE)).playSoundEffect(AudioManager.FX_KEY_CLICK);
        }
    }

    public static String getSaveDir() {
        return Environment.getExternalStorageDirectory() + "/" + AppUtils.getAppName();
    }

    /** Shares one image to a WeChat friend, or through the system chooser without WeChat. */
    public static void shareToWeixinFriend(Activity activity, String path) {
        List<String> paths = new ArrayList<>();
        paths.add(path);
        share(activity, paths, "com.tencent.mm.ui.tools.ShareImgUI");
    }

    /** Shares images to WeChat moments, or through the system chooser without WeChat. */
    public static void shareToWeixin(Activity activity, List<String> paths) {
        share(activity, paths, "com.tencent.mm.ui.tools.ShareToTimeLineUI");
    }

    static void share(Activity activity, List<String> paths, String weixinComponent) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (String path : paths) {
            uris.add(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(path)));
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (AppUtils.isAppInstalled("com.tencent.mm")) {
            intent.setComponent(new ComponentName("com.tencent.mm", weixinComponent));
            activity.startActivity(intent);
        } else {
            activity.startActivity(Intent.createChooser(intent, "分享到"));
        }
    }

    /** Writes the image as PNG to the save folder and to its "shard" copy, and announces it. */
    public static void saveBitmap(Bitmap bitmap, String fileName, Activity activity) throws IOException {
        for (String dir : new String[]{getSaveDir(), getSaveDir() + "/shard"}) {
            File file = new File(dir, fileName);
            if (!file.getParentFile().isDirectory() && !file.getParentFile().mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(getSaveDir(), fileName))));
    }

    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Analytics event; no analytics service is bundled. */
    public static void logEvent(Context context, String event) {
    }

    public static String getVersionName(Context context) {
        return AppUtils.getAppVersionName();
    }

    /** Re-processes a sticker: a mirrored copy (vertically when vertical is true). */
    public static Bitmap processBitmap(Bitmap bitmap, boolean vertical) {
        Matrix matrix = new Matrix();
        matrix.setScale(vertical ? 1 : -1, vertical ? -1 : 1);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap getBitmapFromUri(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The largest GL texture side, through an EGL14 context; 0 when unknown. */
    public static int getMaxTextureSize() {
        try {
            EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
            int[] version = new int[2];
            EGL14.eglInitialize(display, version, 0, version, 1);
            EGLConfig[] configs = new EGLConfig[1];
            int[] count = new int[1];
            EGL14.eglChooseConfig(display, new int[]{EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_NONE}, 0, configs, 0, 1, count, 0);
            if (count[0] == 0) return 0;
            EGLContext context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT, new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
            EGLSurface surface = EGL14.eglCreatePbufferSurface(display, configs[0], new int[]{EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE}, 0);
            EGL14.eglMakeCurrent(display, surface, surface, context);
            int[] size = new int[1];
            GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, size, 0);
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroySurface(display, surface);
            EGL14.eglDestroyContext(display, context);
            EGL14.eglTerminate(display);
            return size[0];
        } catch (Throwable e) {
            return 0;
        }
    }

    /** The largest texture side the EGL10 configs report; 0 when unknown. */
    public static int getMaxTextureSizeLegacy() {
        try {
            EGL10 egl = (EGL10) javax.microedition.khronos.egl.EGLContext.getEGL();
            javax.microedition.khronos.egl.EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            egl.eglInitialize(display, new int[2]);
            int[] count = new int[1];
            egl.eglGetConfigs(display, null, 0, count);
            javax.microedition.khronos.egl.EGLConfig[] configs = new javax.microedition.khronos.egl.EGLConfig[count[0]];
            egl.eglGetConfigs(display, configs, count[0], count);
            int max = 0;
            int[] value = new int[1];
            for (javax.microedition.khronos.egl.EGLConfig config : configs) {
                egl.eglGetConfigAttrib(display, config, EGL10.EGL_MAX_PBUFFER_WIDTH, value);
                max = Math.max(max, value[0]);
            }
            egl.eglTerminate(display);
            return max;
        } catch (Throwable e) {
            return 0;
        }
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** Ads are configured locally: the answer is whether an ad configuration is present. */
    public static void requestAdId(ResultCallback callback) {
        callback.onResult(isAdAvailable());
    }

    public static boolean isAdAvailable() {
        return !com.bafenyi.zh.bafenyilib.config.BFYConfig.getOtherParamsForKey("adJson", "").isEmpty();
    }
}

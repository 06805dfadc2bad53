package com.vr9.cv62.tvl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.dialog.AdIdProvider;
import app.dialog.DialogHelper;

/** The device's photo gallery in tests: real image files listed by a MediaStore provider. */
public class Photos extends ContentProvider {
    static final List<String> paths = new ArrayList<>();

    /** Writes a photo of one colour and lists it in the gallery; returns its path. */
    public static String add(int color, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + paths.size() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        if (paths.isEmpty()) Robolectric.setupContentProvider(Photos.class, "media");
        paths.add(0, file.getPath());
        return file.getPath();
    }

    /** Empties the gallery and takes away a file left where the album folder goes. */
    public static void clear() {
        paths.clear();
        File album = new File(AdIdProvider.getSaveDir());
        if (album.isFile()) album.delete();
    }

    /**
     * Saves with storage that can't be written (a file stands where the album folder goes): the
     * failure is told, the saving dialog closes and no result page opens.
     */
    public static void saveFails(Activity activity) throws IOException {
        File album = new File(AdIdProvider.getSaveDir());
        album.getParentFile().mkdirs();
        if (!album.createNewFile()) throw new IOException("album already there");
        Screens.click(activity, R.id.iv_save);
        Screens.waitFor(() -> "存入相册失败".equals(ShadowToast.getTextOfLatestToast()));
        Screens.run(500);
        assertFalse(DialogHelper.currentLayer.isShow());
        assertNull(shadowOf(activity).peekNextStartedActivityForResult());
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (String path : paths) cursor.addRow(new Object[]{path});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}

package com.vr9.cv62.tvl.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import app.dialog.AdIdProvider;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Downloads one image over HTTP and passes the decoded Bitmap to the callback on whatever thread
 * runs this task. A malformed URL and IO failures are only printed, and the callback is then not
 * called.
 */
public final class ImageLoadTask implements Runnable {

    public final String url;
    public final AdIdProvider.ImageCallback callback;

    public ImageLoadTask(String url, AdIdProvider.ImageCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        URL imageUrl = null;
        try {
            imageUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return;
        }
        try {
            HttpURLConnection conn;
            conn = (HttpURLConnection) imageUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();

            // decodeStream returns null for data it cannot decode, and the callback receives that
            // null.
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            callback.onImageLoaded(bitmap);
            is.close();
            Log.e("saf21", "22");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

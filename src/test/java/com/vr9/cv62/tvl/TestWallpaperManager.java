package com.vr9.cv62.tvl;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * Robolectric 4.18.1's own WallpaperManager shadow needs a class that SDK 35's android-all lacks;
 * this one records the wallpaper that the app sets.
 */
@Implements(WallpaperManager.class)
public class TestWallpaperManager {
    static Bitmap wallpaper;

    @Implementation
    public static WallpaperManager getInstance(Context context) {
        return Shadow.newInstanceOf(WallpaperManager.class);
    }

    @Implementation
    public void setBitmap(Bitmap bitmap) {
        wallpaper = bitmap;
    }
}

/*
 * Runs WallPaperActivity against a local MockWebServer, whose URL is stored as wallPaperUrl, and
 * records the set bitmap through TestWallpaperManager. By default each request gets a solid 36x64
 * PNG; a test can pass another response instead. The tests cover setting the wallpaper with its
 * progress bar and result screen, a single album save, a failed download, and a saved file deleted
 * before the wallpaper is set. Each test starts its own server and storage permissions in setUp
 * and shuts the server down afterwards.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.vr9.cv62.tvl.wallpaper.WallPaperActivity;
import com.vr9.cv62.tvl.wallpaper.view.BarPercentView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

import app.dialog.AdIdProvider;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.Dispatcher;
import okio.Buffer;

/** The wallpaper screen, its picture served from this machine. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = TestWallpaperManager.class)
public class WallPaperActivityTest {
    /**
     * JUnit creates a new instance for each test, so each test gets a new server on its own port.
     */
    MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws IOException {
        server.start();
        // Both storage permissions are granted on the application before any activity is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() throws IOException {
        server.shutdown();
    }

    /**
     * With a null picture, every request, whatever its path, gets the PNG. Otherwise every request
     * gets the given response.
     */
    WallPaperActivity open(MockResponse picture) {
        Bitmap bitmap = Bitmap.createBitmap(36, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF4477AA);
        byte[] png = AdIdProvider.bitmapToBytes(bitmap);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return picture != null ? picture : new MockResponse().setBody(new Buffer().write(png));
            }
        });
        // The server URL is stored before the activity is built, so the screen is built with this
        // machine's address already in place.
        PreferenceUtil.put("wallPaperUrl", server.url("/wall.png").toString());
        WallPaperActivity wall = Robolectric.buildActivity(WallPaperActivity.class).setup().get();
        Screens.run(100);
        return wall;
    }

    /**
     * Saved pictures are expected in a folder named after the app, directly under external
     * storage.
     */
    static File dir() {
        return new File(android.os.Environment.getExternalStorageDirectory(), AppUtils.getAppName());
    }

    @Test
    public void setAsWallpaperSavesSetsAndOpensTheResult() {
        WallPaperActivity wall = open(null);
        Screens.click(wall, R.id.tv_set_wallpaper);
        BarPercentView bar = wall.getWindow().getDecorView().findViewById(R.id.bar_percent_progress);
        Screens.run(100);
        // the bar takes the layout's exact 20dp height
        assertEquals(SizeUtils.dp2px(20), bar.getHeight());
        Screens.waitFor(() -> shadowOf(wall).peekNextStartedActivityForResult() != null);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // The width of 36 matches the served PNG, so the bitmap handed to the wallpaper manager
        // keeps the downloaded picture's width.
        assertEquals(36, TestWallpaperManager.wallpaper.getWidth());
        // After setting the wallpaper, saveItem holds 3.
        assertEquals(3, PreferenceUtil.getInt("saveItem", 0));
        String path = PreferenceUtil.getString("mattingSaveFileName", "");
        assertTrue(new File(path).isFile());
        assertEquals(dir(), new File(path).getParentFile());
        // The same request and result codes as the template editor's save end this screen too.
        assertEquals(1048, shadowOf(wall).getNextStartedActivityForResult().requestCode);
        wall.onActivityResult(1048, 1181, null);
        assertTrue(wall.isFinishing());
    }

    @Test
    public void saveToTheAlbumOnceThenSaysItIsThere() {
        WallPaperActivity wall = open(null);
        Screens.click(wall, R.id.tv_save);
        Screens.waitFor(() -> "图片保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // listFiles is called with no guard, so the folder must exist after the first save.
        assertEquals(1, dir().listFiles().length);
        Screens.click(wall, R.id.tv_save);
        // This is checked right after the click with no wait, so the second tap answers at once
        // without saving again.
        assertEquals("已经保存到相册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedDownloadClosesTheDialog() {
        // A 404 for every request; the test waits until the progress bar leaves the window.
        WallPaperActivity wall = open(new MockResponse().setResponseCode(404));
        Screens.click(wall, R.id.tv_set_wallpaper);
        Screens.waitFor(() -> wall.getWindow().getDecorView().findViewById(R.id.bar_percent_progress) == null);
        assertNull(shadowOf(wall).peekNextStartedActivityForResult());
    }

    @Test
    public void aSavedPictureThatCannotBeReadStopsBothTickers() {
        WallPaperActivity wall = open(null);
        Screens.click(wall, R.id.tv_save);
        Screens.waitFor(() -> "图片保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // Deleting the saved file means the next wallpaper set finds a saved picture it cannot
        // read.
        for (File f : dir().listFiles()) assertTrue(f.delete());
        Screens.click(wall, R.id.tv_set_wallpaper);
        BarPercentView bar = wall.getWindow().getDecorView().findViewById(R.id.bar_percent_progress);
        Screens.waitFor(() -> "设置壁纸失败".equals(ShadowToast.getTextOfLatestToast()));
        Screens.run(300);
        // Sampled after the failure toast and an extra 300; an exact match after 2000 more shows
        // nothing still advances the bar.
        float stopped = bar.percentage;
        Screens.run(2000);
        assertEquals(stopped, bar.percentage, 0f);
        assertFalse(bar.isAttachedToWindow());
    }
}

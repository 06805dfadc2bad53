/*
 * Checks the result page for a saved still image. The test writes a 90 by 160 bitmap to a file and
 * into ImageCache, sets the preferences the page reads, then starts it and presses its share and
 * save buttons. An Events recorder started in the test collects event codes, and tearDown stops it
 * and clears ImageCache.imageBytes so the static bytes do not carry into the next test.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import app.dialog.AdIdProvider;
import app.dialog.ImageCache;

/** The result page of a saved still image: it shows, shares, and finishes its editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveActivityTest {
    /**
     * Created inside the test rather than at construction, which is why tearDown checks for null
     * before stopping it.
     */
    Events events;

    @After
    public void tearDown() {
        ImageCache.imageBytes = null;
        if (events != null) events.stop();
    }

    @Test
    public void showsSharesAndFinishesTheEditor() throws Exception {
        events = Events.record();
        Bitmap image = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        // An activity built but never set up serves only as the Context for writing the file;
        // mattingSaveFileName below names the same file.
        AdIdProvider.saveBitmap(image, "saved.png", Robolectric.buildActivity(SaveActivity.class).get());
        ImageCache.imageBytes = AdIdProvider.bitmapToBytes(image);
        PreferenceUtil.put("isGif", false);
        PreferenceUtil.put("saveItem", 0);
        PreferenceUtil.put("mattingSaveFileName", "saved.png");
        SaveActivity save = Robolectric.buildActivity(SaveActivity.class).setup().get();
        // A width of 90 matches the bitmap made above.
        assertEquals(90, ((BitmapDrawable) save.iv_photo.getDrawable()).getBitmap().getWidth());

        // tv_more_share must start a chooser wrapping an ACTION_SEND whose stream is a content Uri
        // the resolver can open, and it is expected to set banAd.
        Screens.click(save, R.id.tv_more_share);
        Intent chooser = shadowOf(save).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertNotNull(save.getContentResolver().openInputStream(uri));
        assertTrue(PreferenceUtil.getBoolean("banAd", false));

        // The second share button is expected to send a list of streams holding exactly one entry.
        Screens.click(save, R.id.tv_weixin_friend_share);
        send = shadowOf(save).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(1, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        Screens.click(save, R.id.iv_save);
        // iv_save is expected to set result code 1181, finish the page and record exactly one
        // event, code 6.
        assertEquals(1181, shadowOf(save).getResultCode());
        assertTrue(save.isFinishing());
        assertEquals(List.of(6), events.codes);
    }
}

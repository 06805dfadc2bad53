/*
 * Drives FaceActivity under Robolectric with native graphics. Each test puts a photo into
 * ImageCache, builds the activity and lets queued work run through Screens. It then taps looks or
 * buttons and checks the latest toast, the shown bitmap, the per-look byte cache, the adapter's
 * lock state and the saved file. tearDown empties the gallery and both static ImageCache byte
 * fields, because they outlive each activity.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.bean.PlayBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

import app.album.data.AlbumData;
import app.dialog.AdIdProvider;
import app.dialog.ImageCache;
import app.shared.core.lib.util.net.ApiHelper;

/** The face editor: looks merged through the (stand-in) server, locks, watermark, save. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceActivityTest {
    @After
    public void tearDown() {
        Photos.clear();
        ImageCache.imageBytes = null;
        ImageCache.selectedBytes = null;
    }

    static FaceActivity open(byte[] photo) {
        // Play beans are reset, and changeFacePos and the photo bytes are set before
        // buildActivity, so the activity's setup sees them.
        AlbumData.resetPlayBeans();
        PreferenceUtil.put("changeFacePos", 1);
        ImageCache.imageBytes = photo;
        FaceActivity face = Robolectric.buildActivity(FaceActivity.class).setup().get();
        // 300 ms of posted work lets the look list fill before a test taps it.
        Screens.run(300);
        return face;
    }

    static byte[] photo() {
        // A 20x30 image of one opaque colour is enough input; bitmapToBytes gives the bytes the
        // activity reads from ImageCache.
        Bitmap bitmap = Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFCC2200);
        return AdIdProvider.bitmapToBytes(bitmap);
    }

    static void click(FaceActivity face, int id) {
        // Zeroing lastClickTime before each click keeps a recent click from holding this one back.
        face.lastClickTime = 0;
        Screens.click(face, id);
    }

    static void pick(FaceActivity face, int position) {
        Screens.clickItem(face.rv_mb, position);
    }

    @Test
    public void aLookIsMergedShownAndCached() {
        FaceActivity face = open(photo());
        pick(face, 0);
        Screens.waitFor(() -> "替换成功".equals(ShadowToast.getTextOfLatestToast()));
        Bitmap shown = ((BitmapDrawable) face.iv_bg.getDrawable()).getBitmap();
        // The source photo is coloured, so equal blue and green bytes at (3, 3) show that a grey
        // image replaced it. For example, 0xFF808080 gives 0x80 for both bytes.
        int grey = shown.getPixel(3, 3);
        assertEquals(grey & 0xff, grey >> 8 & 0xff);
        // The merged bytes are cached at index 0, the picked position.
        assertNotNull(face.imageBytesList.get(0));
        // After another 500 ms the progress layer is closed and the adapter marks position 0 as
        // selected.
        Screens.run(500);
        assertFalse(face.mAnyLayer.isShow());
        assertEquals(0, face.adapter.selected);
    }

    @Test
    public void aFailedMergeToastsAndClosesTheDialog() {
        // Three bytes are no image, so the merge fails and nothing is cached for the picked
        // position 1.
        FaceActivity face = open(new byte[]{1, 2, 3});
        pick(face, 1);
        Screens.waitFor(() -> "识别人脸失败".equals(ShadowToast.getTextOfLatestToast()));
        Screens.run(500);
        assertFalse(face.mAnyLayer.isShow());
        assertNull(face.imageBytesList.get(1));
    }

    @Test
    public void aVipLookStaysLockedUntilTheReward() {
        FaceActivity face = open(photo());
        // Position 2 starts locked, so picking it creates no layer. The tv_to_see tap stamps a
        // time on that play bean, unlocks the look and then creates the layer.
        assertTrue(face.adapter.isLocked(2));
        pick(face, 2);
        assertNull(face.mAnyLayer);
        Screens.click(face, R.id.tv_to_see);
        Screens.run(300);
        assertTrue(LitePal.where("name = ?", "端庄").find(PlayBean.class).get(0).getTime() > 0);
        assertFalse(face.adapter.isLocked(2));
        assertNotNull(face.mAnyLayer);
    }

    @Test
    public void watermarkRewardAndSave() {
        FaceActivity face = open(photo());
        // Removing the watermark goes through the same tv_to_see reward tap, after which tv_water
        // is hidden.
        click(face, R.id.iv_cancel_water);
        Screens.click(face, R.id.tv_to_see);
        Screens.run(300);
        assertEquals(View.GONE, face.tv_water.getVisibility());
        click(face, R.id.iv_save);
        // Saving finishes later, so the test polls until a result page has been started.
        Screens.waitFor(() -> shadowOf(face).peekNextStartedActivityForResult() != null);
        // The save stores saveItem 2 and the file name in preferences, and the file exists in the
        // save directory.
        assertEquals(2, PreferenceUtil.getInt("saveItem", 0));
        assertTrue(new File(AdIdProvider.getSaveDir(), PreferenceUtil.getString("mattingSaveFileName", "")).isFile());
        assertEquals(1048, shadowOf(face).getNextStartedActivityForResult().requestCode);
        // Answering request 1048 with result 1181 finishes the editor.
        face.onActivityResult(1048, 1181, null);
        assertTrue(face.isFinishing());
    }

    @Test
    public void aSaveThatCannotBeWrittenClosesTheDialogWithTheFailure() throws IOException {
        Photos.saveFails(open(photo()));
    }

    @Test
    public void theServerRefusesWhatIsNoPhoto() {
        // A short payload that is no photo goes straight to ApiHelper.request, and the reply must
        // not contain SUCCESS.
        assertFalse(ApiHelper.request("t", "AAAA").contains("SUCCESS"));
    }
}

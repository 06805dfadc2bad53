/*
 * Tests MattingActivity, the cut-out editor, under Robolectric with native graphics. open stores a
 * template's class and name in preferences and a one-colour photo in ImageCache, builds the
 * activity and lets a second of work run. Tests that need a template save it through AlbumData or
 * LitePal first. They then tap controls with click, feed picker answers to onActivityResult and
 * dispatch touch events. Checks cover sticker lists, layer visibility, preferences, event-bus
 * codes and saved bitmaps. tearDown clears the gallery and the cached photo, and unregisters any
 * Events subscriber so it cannot collect codes in later tests.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.View;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.bean.MbData;
import com.vr9.cv62.tvl.dialog.FrameBuffer;
import com.vr9.cv62.tvl.fragment.CutMbItemFragment;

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

/** The cut-out editor: template layers, stickers, more cut-outs, custom background, templates, save. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MattingActivityTest {
    /**
     * Set only by tests that record event-bus codes; null otherwise.
     */
    Events events;

    @After
    public void tearDown() {
        Photos.clear();
        ImageCache.imageBytes = null;
        if (events != null) events.stop();
    }

    static byte[] png(int color) {
        // A 30x40 image of one colour, so the save test can find the photo in the output by that
        // colour.
        Bitmap bitmap = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return AdIdProvider.bitmapToBytes(bitmap);
    }

    static MattingActivity open(String classes, String name) {
        // The class, the name and the photo are all in place before the activity is built.
        PreferenceUtil.put("classes", classes);
        PreferenceUtil.put("name", name);
        ImageCache.imageBytes = png(0xFFCC3333);
        MattingActivity matting = Robolectric.buildActivity(MattingActivity.class).setup().get();
        Screens.run(1000);
        return matting;
    }

    static void click(MattingActivity matting, int id) {
        // Zeroing lastClickTime lets consecutive clicks in one test through.
        matting.lastClickTime = 0;
        Screens.click(matting, id);
    }

    @Test
    public void opensTheTemplateWithTheCutoutAsASticker() {
        // Saving the template resource first gives the editor a background, a visible foreground
        // layer and the photo as its single sticker.
        AlbumData.saveResourceItem("时尚", "国色天香");
        MattingActivity matting = open("时尚", "国色天香");
        assertNotNull(matting.iv_bg.getDrawable());
        assertEquals(View.VISIBLE, matting.iv_bg_foreground.getVisibility());
        assertEquals(1, matting.pictureViews.size());
        assertNotNull(matting.ivUserTest.getDrawable());
        assertEquals(View.VISIBLE, matting.cl_edit.getVisibility());
    }

    @Test
    public void stickersCanBeCopiedDeletedAndDeselected() {
        // "none" matches no stored template, so the editor holds only the photo sticker.
        MattingActivity matting = open("时尚", "none");
        // ivRight copies the sticker, giving two after 300 ms. ivLeft then removes one child from
        // cl_picture and hides the edit frame.
        click(matting, R.id.ivRight);
        Screens.run(300);
        assertEquals(2, matting.pictureViews.size());
        int children = matting.cl_picture.getChildCount();
        click(matting, R.id.ivLeft);
        assertEquals(children - 1, matting.cl_picture.getChildCount());
        assertEquals(View.INVISIBLE, matting.cl_edit.getVisibility());
        // Sticker 0 is selected by hand and the frame is shown. cl_cancel then resets
        // selectedIndex to 10000 and hides the frame.
        matting.selectedIndex = 0;
        matting.cl_edit.setVisibility(View.VISIBLE);
        click(matting, R.id.cl_cancel);
        assertEquals(10000, matting.selectedIndex);
        assertEquals(View.INVISIBLE, matting.cl_edit.getVisibility());
    }

    @Test
    public void moreCutoutsAndACustomBackgroundComeFromThePicker() {
        events = Events.record();
        MattingActivity matting = open("时尚", "none");
        // tv_add_user_picture starts the picker with request 129 and sets aiFace. The picker hands
        // back its photo in ImageCache, so a new image goes there before onActivityResult(129,
        // 129), which adds a second sticker.
        click(matting, R.id.tv_add_user_picture);
        assertEquals(129, shadowOf(matting).getNextStartedActivityForResult().requestCode);
        assertTrue(PreferenceUtil.getBoolean("aiFace", false));
        ImageCache.imageBytes = png(0xFF3333CC);
        matting.onActivityResult(129, 129, null);
        Screens.run(300);
        assertEquals(2, matting.pictureViews.size());

        // tv_custom_bg starts request 128 and sets chooseBg. The chosen path comes back in the
        // customBg preference, and result 181 applies it, hides the template's foreground layer
        // and posts event code 3.
        click(matting, R.id.tv_custom_bg);
        assertEquals(128, shadowOf(matting).getNextStartedActivityForResult().requestCode);
        assertTrue(PreferenceUtil.getBoolean("chooseBg", false));
        PreferenceUtil.put("customBg", Photos.add(0xFF00FF00, 10, 10));
        matting.onActivityResult(128, 181, null);
        assertEquals(View.INVISIBLE, matting.iv_bg_foreground.getVisibility());
        assertTrue(events.codes.contains(3));
        Photos.clear();
    }

    @Test
    public void aLockedTemplateAppliesAfterTheReward() {
        // Two templates in one class. The first is saved with true as its last argument and, as
        // the steps below show, stays unapplied until the reward.
        AlbumData.saveMbData("豪车", "宝马", 1f, 1.8f, true);
        AlbumData.saveMbData("豪车", "轿车", 1f, 1.8f, false);
        MattingActivity matting = open("豪车", "轿车");
        Screens.run(1000);
        // Page 6 holds this class's templates, and its list shows both.
        CutMbItemFragment page = (CutMbItemFragment) matting.fragments.get(6);
        assertEquals(2, page.adapter.getItemCount());
        // Tapping the locked template leaves its time at 0. tv_to_see grants the reward, stamps a
        // time on that row and stores its name in ab_name.
        page.rl_mb.getChildAt(0).findViewById(R.id.iv_background_color).performClick();
        Screens.run(100);
        assertEquals(0L, LitePal.where("name= ?", "宝马").find(MbData.class).get(0).getTime());
        Screens.click(matting, R.id.tv_to_see);
        Screens.run(300);
        assertTrue(LitePal.where("name= ?", "宝马").find(MbData.class).get(0).getTime() > 0);
        assertEquals("宝马", PreferenceUtil.getString("ab_name", ""));
    }

    static void touch(View view, int action, float x, float y) {
        // Down time, event time and meta state are all 0. The x and y reach the view as
        // coordinates in its own frame.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** A picture dragged after a larger one was added keeps its own centre for the corner handle. */
    @Test
    public void aDraggedPictureRecordsItsOwnCentre() {
        MattingActivity matting = open("时尚", "none");
        // A 90x20 picture, wider than the first, is added as a second sticker before the first one
        // is dragged.
        Bitmap wide = Bitmap.createBitmap(90, 20, Bitmap.Config.ARGB_8888);
        ImageCache.imageBytes = AdIdProvider.bitmapToBytes(wide);
        matting.onActivityResult(129, 129, null);
        Screens.run(300);
        View first = matting.pictureViews.get(0);
        // A tap at (5, 5) first, then a drag of 50 by 30 pixels.
        touch(first, MotionEvent.ACTION_DOWN, 5, 5);
        touch(first, MotionEvent.ACTION_UP, 5, 5);
        touch(first, MotionEvent.ACTION_DOWN, 5, 5);
        touch(first, MotionEvent.ACTION_MOVE, 55, 35);
        touch(first, MotionEvent.ACTION_UP, 55, 35);
        Screens.run(100);
        // The recorded centre of sticker 0 must equal its screen position plus half its size,
        // within one pixel. For example, a sticker at (100, 200) sized 30x40 gives (115, 220).
        int[] at = new int[2];
        first.getLocationOnScreen(at);
        assertEquals(at[0] + first.getWidth() / 2f, matting.translateXs.get(0), 1f);
        assertEquals(at[1] + first.getHeight() / 2f, matting.translateYs.get(0), 1f);
    }

    /** Each GIF frame is captured after it shows: the frames come out in their own colours. */
    @Test
    public void aGifTemplateCapturesEachFrameAndOpensTheResult() {
        MattingActivity matting = open("时尚", "none");
        // Both layers get the same two colour frames, and the template is marked as a GIF, so
        // saving captures frameCount frames into FrameBuffer.
        matting.bgFrames = matting.fgFrames = new int[]{R.color.white, R.color.orange_FF5F5F};
        matting.frameCount = 2;
        matting.isGif = true;
        click(matting, R.id.iv_save);
        Screens.waitFor(() -> shadowOf(matting).peekNextStartedActivityForResult() != null);
        // Frame 0 sampled white and frame 1 orange show that each frame was drawn before it was
        // captured.
        assertEquals(2, FrameBuffer.frames.size());
        assertEquals(matting.getResources().getColor(R.color.white), FrameBuffer.frames.get(0).getPixel(2, 2));
        assertEquals(matting.getResources().getColor(R.color.orange_FF5F5F), FrameBuffer.frames.get(1).getPixel(2, 2));
        assertTrue(PreferenceUtil.getBoolean("isGif", false));
    }

    @Test
    public void aGifTemplateWithoutFramesSaysSoInsteadOfSaving() {
        // A GIF template row saved with no frame data. Saving it shows the toast checked below and
        // starts no result page.
        MbData gif = new MbData();
        gif.setClasses("时尚");
        gif.setName("动图");
        gif.setCollect("0");
        gif.setGif(true);
        gif.save();
        PreferenceUtil.put("classes", "时尚");
        PreferenceUtil.put("name", "动图");
        MattingActivity matting = Robolectric.buildActivity(MattingActivity.class).setup().get();
        Screens.run(1000);
        click(matting, R.id.iv_save);
        assertEquals("未知错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(matting).peekNextStartedActivityForResult());
    }

    @Test
    public void aSaveThatCannotBeWrittenClosesTheDialogWithTheFailure() throws IOException {
        // Photos.saveFails blocks the album path with a file, then checks for the failure toast, a
        // closed dialog and no result page.
        Photos.saveFails(open("时尚", "none"));
    }

    /** In a phone's window: the saved picture is the 9:16 canvas with the template and the photo on it. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h720dp")
    public void watermarkGoesAfterTheRewardAndSaveOpensTheResult() {
        // The template's background must match the top-left pixel of background_family_2, checked
        // at (5, 5) of the saved picture.
        AlbumData.saveResourceItem("时尚", "合家欢");
        MattingActivity matting = open("时尚", "合家欢");
        click(matting, R.id.iv_cancel_water);
        Screens.click(matting, R.id.tv_to_see);
        Screens.run(300);
        assertEquals(View.GONE, matting.tv_water.getVisibility());

        click(matting, R.id.iv_save);
        Screens.waitFor(() -> shadowOf(matting).peekNextStartedActivityForResult() != null);
        String name = PreferenceUtil.getString("mattingSaveFileName", "");
        Bitmap saved = BitmapFactory.decodeFile(new File(AdIdProvider.getSaveDir(), name).getPath());
        // The saved picture is exactly flRoot's size. Its width to height must be 9:16 with |w*16
        // - h*9| under 32. For example, w 360 and h 640 give 5760 - 5760 = 0.
        assertEquals(matting.flRoot.getWidth(), saved.getWidth());
        assertEquals(matting.flRoot.getHeight(), saved.getHeight());
        assertTrue(saved.getWidth() > 200 && Math.abs(saved.getWidth() * 16 - saved.getHeight() * 9) < 16 * 2);
        int background = BitmapFactory.decodeResource(matting.getResources(), R.mipmap.background_family_2).getPixel(0, 0);
        assertEquals(background, saved.getPixel(5, 5));
        View photo = matting.pictureViews.get(0);
        // The pixel at the centre of sticker 0 keeps the photo's colour, so the photo is drawn
        // over the template.
        assertEquals(0xFFCC3333, saved.getPixel((int) (photo.getX() + photo.getWidth() / 2), (int) (photo.getY() + photo.getHeight() / 2)));
        // A copy also lands in the shard folder, ImageCache keeps the result, and isGif is false
        // for a still save.
        assertTrue(new File(AdIdProvider.getSaveDir() + "/shard", name).isFile());
        assertNotNull(ImageCache.imageBytes);
        assertFalse(PreferenceUtil.getBoolean("isGif", true));
        assertEquals(1048, shadowOf(matting).getNextStartedActivityForResult().requestCode);
        // Answering request 1048 with result 1181 finishes the editor.
        matting.onActivityResult(1048, 1181, null);
        assertTrue(matting.isFinishing());
    }
}

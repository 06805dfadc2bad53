/*
 * Tests AllPhotoActivity, the photo picker, in each mode. mode writes five flags so that exactly
 * one is true, and sets mainInto; the test cases show that these choose whether a pick opens the
 * next editor or finishes with a result code. picker turns the privacy tips off and builds the
 * activity. Photos.add writes real files that the Photos provider lists. Picks are read back from
 * ImageCache or preferences. result asserts the activity is finishing and returns its shadow, so
 * its result code can be checked.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.FileIOUtils;
import com.vr9.cv62.tvl.zhengx.activity.ImageDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import app.adapter.PhotoAdapter;
import app.album.data.AlbumData;
import app.dialog.DialogHelper;
import app.dialog.ImageCache;

/** The photo picker in each mode its starters set, and the camera's photo handed on the same way. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickerTest {
    @After
    public void tearDown() {
        Photos.clear();
        ImageCache.imageBytes = null;
    }

    static void mode(String mode, boolean mainInto) {
        // Writing all five flags, not only the chosen one, leaves exactly one true.
        for (String m : new String[]{"aiFace", "chooseBg", "chooseTemplate", "changeFace", "changeHead"}) PreferenceUtil.put(m, m.equals(mode));
        PreferenceUtil.put("mainInto", mainInto);
    }

    static AllPhotoActivity picker() {
        // Set before the build, so the tips dialog does not open over the list.
        PreferenceUtil.put("no_show_photo_privacy_tips", true);
        AllPhotoActivity picker = Robolectric.buildActivity(AllPhotoActivity.class).setup().get();
        Screens.run(100);
        return picker;
    }

    static ShadowActivity result(Activity a) {
        assertTrue(a.isFinishing());
        return shadowOf(a);
    }

    @Test
    public void makeSameFromTheDetailReachesTheCutoutEditor() {
        // Storage permissions are granted, one photo is added and one template is stored for the
        // class the detail screen opens with.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        String photo = Photos.add(0xFF3366CC, 40, 60);
        AlbumData.saveMbData("道路", "景点", 1f, 1.8f, false);
        PreferenceUtil.put("no_show_photo_privacy_tips", true);
        ImageDetailActivity detail = Robolectric.buildActivity(ImageDetailActivity.class,
                new Intent().putExtra("classes", "道路").putExtra("position", 0)).setup().get();
        Screens.run(800);
        Screens.click(detail, R.id.tv_make_up_identical);
        AllPhotoActivity picker = Screens.follow(detail, AllPhotoActivity.class);
        // In this flow the list has four rows, and the single photo is the last one, at position
        // 3.
        assertEquals(4, picker.adapter.getItemCount());
        // Picking it and confirming with tv_know counts one use in ai_face_times and sets selectYP
        // to 0. It also puts the photo's bytes in ImageCache (decoded width 40) before the cut-out
        // editor opens.
        Screens.clickItem(picker.rc_all_photo, 3);
        Screens.click(picker, R.id.tv_know);
        Screens.run(200);
        assertEquals(1, PreferenceUtil.getInt("ai_face_times", 0));
        assertEquals(0, PreferenceUtil.getInt("selectYP", -1));
        assertEquals(40, BitmapFactory.decodeByteArray(ImageCache.imageBytes, 0, ImageCache.imageBytes.length).getWidth());
        assertTrue(photo.length() > 0);
        MattingActivity matting = Screens.follow(picker, MattingActivity.class);
        assertEquals("景点", PreferenceUtil.getString("name", ""));
        assertNotNull(matting);
    }

    @Test
    public void privacyTipsCountDownOnceAndCanBeTurnedOff() {
        // privacyTipsShown is static, so it is reset before each picker that is meant to show the
        // tips.
        DialogHelper.privacyTipsShown = false;
        AllPhotoActivity picker = Robolectric.buildActivity(AllPhotoActivity.class).setup().get();
        Screens.run(1000);
        TextView know = picker.getWindow().getDecorView().findViewById(R.id.tv_know);
        // The button label is followed by a countdown. A tap during it leaves the dialog attached;
        // a tap after 5 s closes it.
        assertTrue(know.getText().toString().startsWith("我知道了  "));
        know.performClick();
        assertTrue(know.isAttachedToWindow());
        Screens.run(5000);
        know.performClick();
        Screens.run(500);
        assertFalse(know.isAttachedToWindow());

        DialogHelper.privacyTipsShown = false;
        picker = Robolectric.buildActivity(AllPhotoActivity.class).setup().get();
        Screens.run(500);
        // tv_no_tips stores the opt-out, so the next picker shows no tips even with
        // privacyTipsShown reset.
        Screens.click(picker, R.id.tv_no_tips);
        Screens.run(500);
        assertTrue(PreferenceUtil.getBoolean("no_show_photo_privacy_tips", false));
        DialogHelper.privacyTipsShown = false;
        picker = Robolectric.buildActivity(AllPhotoActivity.class).setup().get();
        Screens.run(500);
        assertNull(picker.getWindow().getDecorView().findViewById(R.id.tv_no_tips));
    }

    @Test
    public void theDailyLimitEndsThePicker() {
        // With ai_face_times already at 3, confirming a photo in aiFace mode from main finishes
        // the picker and starts nothing.
        PreferenceUtil.put("ai_face_times", 3);
        Photos.add(0xFF3366CC, 40, 60);
        mode("aiFace", true);
        AllPhotoActivity picker = picker();
        Screens.clickItem(picker.rc_all_photo, 3);
        Screens.click(picker, R.id.btn_ok);
        Screens.run(100);
        assertTrue(picker.isFinishing());
        assertNull(shadowOf(picker).getNextStartedActivity());
    }

    @Test
    public void sampleCutoutAnswersTheEditorWithItsNumber() {
        // Outside main, confirming sample row 1 in aiFace mode answers 129, records selectYP 2 and
        // leaves imageBytes null.
        mode("aiFace", false);
        AllPhotoActivity picker = picker();
        Screens.clickItem(picker.rc_all_photo, 1);
        Screens.click(picker, R.id.tv_know);
        Screens.run(100);
        assertEquals(129, result(picker).getResultCode());
        assertEquals(2, PreferenceUtil.getInt("selectYP", 0));
        assertNull(ImageCache.imageBytes);
    }

    /** The tapped photo is marked; a row that shows a sample after a photo drops that photo. */
    @Test
    public void theTappedPhotoIsMarkedAndARecycledSampleRowShowsNoOldPhoto() {
        Photos.add(0xFF3366CC, 40, 60);
        mode("aiFace", false);
        AllPhotoActivity picker = picker();
        Screens.clickItem(picker.rc_all_photo, 3);
        // The holder is created and laid out at 300x300 by hand, so binding can be checked outside
        // the list's own recycling.
        PhotoAdapter.PhotoHolder row = (PhotoAdapter.PhotoHolder) picker.adapter.onCreateViewHolder(picker.rc_all_photo, 0);
        row.itemView.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        row.itemView.layout(0, 0, 300, 300);
        // Bound to the photo at 3 it shows the mark. The test waits for the bitmap to load, then
        // rebinds the same holder to sample 2, which must hide the mark and clear the drawable.
        picker.adapter.onBindViewHolder(row, 3);
        assertEquals(View.VISIBLE, row.selectView.getVisibility());
        Screens.waitFor(() -> row.photoView.getDrawable() instanceof BitmapDrawable);
        picker.adapter.onBindViewHolder(row, 2);
        Screens.run(300);
        assertEquals(View.GONE, row.selectView.getVisibility());
        assertNull(row.photoView.getDrawable());
    }

    @Test
    public void customBackgroundAnswers181() {
        // In chooseBg mode the photo sits at position 0. Picking it answers 181 and puts its path
        // in customBg.
        String photo = Photos.add(0xFF00AA00, 20, 20);
        mode("chooseBg", false);
        AllPhotoActivity picker = picker();
        Screens.clickItem(picker.rc_all_photo, 0);
        assertEquals(181, result(picker).getResultCode());
        assertEquals(photo, PreferenceUtil.getString("customBg", ""));
    }

    @Test
    public void templatePhotoOpensTheTemplateEditorOrAnswersIt() {
        String photo = Photos.add(0xFF00AA00, 20, 20);
        // From main, a template photo stores its path in userTemplatePicture and opens
        // TemplateActivity. Outside main, the picker answers 129 instead.
        mode("chooseTemplate", true);
        AllPhotoActivity picker = picker();
        Screens.clickItem(picker.rc_all_photo, 0);
        assertEquals(photo, PreferenceUtil.getString("userTemplatePicture", ""));
        Screens.follow(picker, TemplateActivity.class);

        mode("chooseTemplate", false);
        picker = picker();
        Screens.clickItem(picker.rc_all_photo, 0);
        assertEquals(129, result(picker).getResultCode());
    }

    @Test
    public void changeFaceIsConfirmedAndOpensTheFaceEditor() {
        String photo = Photos.add(0xFF00AA00, 20, 20);
        // changeFace starts nothing on the pick. Only the tv_get_title tap puts the file's exact
        // bytes in ImageCache and opens FaceActivity.
        mode("changeFace", false);
        AllPhotoActivity picker = picker();
        Screens.clickItem(picker.rc_all_photo, 0);
        assertNull(shadowOf(picker).peekNextStartedActivity());
        Screens.click(picker, R.id.tv_get_title);
        assertArrayEquals(FileIOUtils.readFile2BytesByStream(photo), ImageCache.imageBytes);
        Screens.follow(picker, FaceActivity.class);
    }

    @Test
    public void cameraPhotoIsHandedOnAsAPickedOne() {
        // The camera permission lets tv_camera open CameraActivity. tv_restart discards the taken
        // photo; a second take plus take_over answers 181 and writes the path to customBg.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        mode("chooseBg", false);
        AllPhotoActivity picker = picker();
        Screens.click(picker, R.id.tv_camera);
        CameraActivity camera = Screens.follow(picker, CameraActivity.class);
        Screens.click(camera, R.id.iv_camera_flip);
        Screens.click(camera, R.id.iv_camera_take);
        Screens.click(camera, R.id.tv_restart);
        assertNull(camera.photo);
        Screens.click(camera, R.id.iv_camera_take);
        Screens.click(camera, R.id.iv_camera_take_over);
        assertEquals(181, result(camera).getResultCode());
        String path = PreferenceUtil.getString("customBg", "");
        // The blue, green and red bytes of the saved pixel may each differ from the preview colour
        // by at most 6. For example, shift 8 compares the green bytes.
        int expected = camera.camera.previewColor(), seen = BitmapFactory.decodeFile(path).getPixel(5, 5);
        for (int shift = 0; shift < 24; shift += 8) {
            assertEquals(expected >> shift & 0xff, seen >> shift & 0xff, 6);
        }
        // The camera's answer is passed to the picker as REQUEST_CAMERA with 181, and the picker
        // then finishes with the same code.
        picker.onActivityResult(AllPhotoActivity.REQUEST_CAMERA, 181, null);
        assertEquals(181, result(picker).getResultCode());
    }
}

/*
 * Drives the template editor under Robolectric with native graphics, so bitmaps, matrices and
 * pixels are real. open() saves a class named "节日" with two items, selects its first item, stores
 * a 40x20 photo as the user's picture, then builds the editor and lets Screens.run advance 1000
 * before any test looks at it. The tests check the frame layout and the cover scale, rotate and
 * flip edits, replacing the photo, unlocking a vip item through the reward, removing the watermark
 * and saving. tearDown resets static state so one test's photos and saved bytes cannot satisfy a
 * later test's checks.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Matrix;
import android.view.View;
import android.widget.RelativeLayout;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.View.puzzle.PuzzleView;
import com.vr9.cv62.tvl.bean.TemplateData;
import com.vr9.cv62.tvl.template.fragment.TemplateMbItemFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.IOException;

import app.dialog.AdIdProvider;
import app.dialog.ImageCache;
import app.template.favorite.FavoriteStore;

/** The template editor: the photo in the template's frame, its edits, the strip, the watermark, save. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplateActivityTest {
    @After
    public void tearDown() {
        Photos.clear();
        // Without this reset, the save test's assertNotNull on imageBytes could pass on bytes a
        // previous test left behind.
        ImageCache.imageBytes = null;
    }

    static TemplateActivity open() {
        FavoriteStore.classNames = new String[]{"收藏", "热门", "节日"};
        // "春节" has a drawable and a frame at x 0.25, y 0.5, width 0.5, height 0.25 of the template
        // area. "元宵" is vip and covers the whole area. The margin checks read these fractions.
        FavoriteStore.saveClasses("{\"classes\":\"节日\",\"item\":[{\"name\":\"春节\",\"src\":" + R.mipmap.background_family_2
                + ",\"x\":0.25,\"y\":0.5,\"width\":0.5,\"height\":0.25},{\"name\":\"元宵\",\"vip\":true,\"x\":0,\"y\":0,\"width\":1,\"height\":1}]}");
        PreferenceUtil.put("templateClasses", "节日");
        PreferenceUtil.put("templateName", "春节");
        // The photo is twice as wide as it is high, so filling the frame has to scale by the
        // larger of the two ratios.
        PreferenceUtil.put("userTemplatePicture", Photos.add(0xFF2255AA, 40, 20));
        TemplateActivity editor = Robolectric.buildActivity(TemplateActivity.class).setup().get();
        Screens.run(1000);
        return editor;
    }

    /**
     * Reads the nine matrix entries of the only piece the editor places.
     */
    static float[] values(PuzzleView view) {
        float[] v = new float[9];
        view.pieces.get(0).matrix.getValues(v);
        return v;
    }

    @Test
    public void thePhotoFillsTheTemplatesFrameAndTakesTheEdits() {
        TemplateActivity editor = open();
        PuzzleView puzzle = editor.puzzleView;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) puzzle.getLayoutParams();
        // Each expected margin is a fraction times the rl_tem size, cut to int. For example, a
        // width of 1000 gives a leftMargin of 250 and a width of 500.
        assertEquals((int) (0.25f * editor.rl_tem.getWidth()), params.leftMargin);
        assertEquals((int) (0.5f * editor.rl_tem.getHeight()), params.topMargin);
        assertEquals((int) (0.5f * editor.rl_tem.getWidth()), params.width);
        assertEquals(1, puzzle.pieces.size());
        // covers the frame: the scaled photo is at least as large as the view on both sides
        float scale = values(puzzle)[Matrix.MSCALE_X];
        assertTrue(40 * scale >= puzzle.getWidth() && 20 * scale >= puzzle.getHeight());

        Screens.click(editor, R.id.tv_rotate);
        // After one quarter turn, MSCALE_X is cos 90° times the scale, which is about 0, hence the
        // 1e-4 tolerance.
        assertEquals(0f, values(puzzle)[Matrix.MSCALE_X], 1e-4f);
        Screens.click(editor, R.id.tv_rotate);
        Screens.click(editor, R.id.tv_rotate);
        Screens.click(editor, R.id.tv_rotate);
        // Four quarter turns make 360°, so MSCALE_X returns to the first scale within float error.
        assertEquals(scale, values(puzzle)[Matrix.MSCALE_X], 1e-3f);
        Screens.click(editor, R.id.tv_another);
        assertEquals(-scale, values(puzzle)[Matrix.MSCALE_X], 1e-3f);
        Screens.click(editor, R.id.tv_change);
        // This expects -scale, so it relies on the cover scale being uniform, with MSCALE_Y
        // starting equal to MSCALE_X.
        assertEquals(-scale, values(puzzle)[Matrix.MSCALE_Y], 1e-3f);

        Screens.click(editor, R.id.tv_add_user_picture);
        assertEquals(128, shadowOf(editor).getNextStartedActivityForResult().requestCode);
        // The green 20x40 replacement must be stored before the result is delivered, so that
        // handling the result finds it in preferences.
        PreferenceUtil.put("userTemplatePicture", Photos.add(0xFF00AA00, 20, 40));
        editor.onActivityResult(128, 129, null);
        // Handling the result installs a different PuzzleView object instead of changing the old
        // one.
        assertNotEquals(puzzle, editor.puzzleView);
        assertEquals(0xFF00AA00, editor.puzzleView.pieces.get(0).bitmap.getPixel(1, 1));
    }

    @Test
    public void aLockedTemplateFromTheStripAppliesAfterTheReward() {
        TemplateActivity editor = open();
        TemplateMbItemFragment page = (TemplateMbItemFragment) editor.fragments.get(2);
        Screens.run(300);
        // Child 1 of the strip is the second saved item, the vip "元宵". Clicking it leaves
        // templateName at "春节" until the reward.
        page.rl_mb.getChildAt(1).findViewById(R.id.iv_background_color).performClick();
        Screens.run(100);
        assertEquals("春节", editor.templateName);
        Screens.click(editor, R.id.tv_to_see);
        Screens.run(300);
        assertEquals("元宵", editor.templateName);
        // After the reward, the LitePal row for "元宵" carries a positive time.
        assertTrue(LitePal.where("name= ?", "元宵").find(TemplateData.class).get(0).getTime() > 0);
    }

    @Test
    public void watermarkRewardAndSave() {
        TemplateActivity editor = open();
        Screens.click(editor, R.id.iv_cancel_water);
        Screens.click(editor, R.id.tv_to_see);
        Screens.run(300);
        assertEquals(View.GONE, editor.tv_water.getVisibility());

        Screens.click(editor, R.id.iv_save);
        // Saving runs asynchronously, so the test polls until a result activity is pending before
        // it checks the bytes and the file.
        Screens.waitFor(() -> shadowOf(editor).peekNextStartedActivityForResult() != null);
        assertNotNull(ImageCache.imageBytes);
        // The saved file's name is read back from mattingSaveFileName inside AdIdProvider's save
        // directory.
        assertTrue(new File(AdIdProvider.getSaveDir(), PreferenceUtil.getString("mattingSaveFileName", "")).isFile());
        assertEquals(1048, shadowOf(editor).getNextStartedActivityForResult().requestCode);
        // Delivering result code 1181 for request 1048 ends the editor.
        editor.onActivityResult(1048, 1181, null);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void aSaveThatCannotBeWrittenClosesTheDialogAndBringsBackTheEditFrame() throws IOException {
        TemplateActivity editor = open();
        Photos.saveFails(editor);
        assertEquals(View.VISIBLE, editor.iv_edit.getVisibility());
    }
}

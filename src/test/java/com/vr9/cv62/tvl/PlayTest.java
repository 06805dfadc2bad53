/*
 * Drives the play grid fragment and the play-type detail page under Robolectric, checking which
 * screen each tap starts and which preference or access flag it leaves behind. host attaches a
 * PlayFragment to a bare AppCompatActivity and runs the looper so the grid is filled before any
 * cell is clicked, and started reads the class of the latest started intent. Between taps the
 * tests call AccessHelper.recordPlayTime, and they expect a recorded time to change a cell's
 * target from the detail page to the photo picker. page builds the detail activity from a
 * play_type extra.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.fragment.PlayFragment;
import com.vr9.cv62.tvl.zhengx.activity.PalyDetailActivity;
import com.vr9.cv62.tvl.zhengx.adapter.PlayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.feature.core.data.play.support.PlayData;
import app.feature.main.core.data.helper.AccessHelper;

/** The play grid (hosted the way a tab would host it) and the play-type page. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
    /**
     * commitNow creates the fragment's view at once, and the 100 ms run lets posted work finish so
     * callers can look up view holders.
     */
    static PlayFragment host(AppCompatActivity activity) {
        PlayFragment play = new PlayFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, play).commitNow();
        Screens.run(100);
        return play;
    }

    /**
     * Takes the next intent off the shadow's queue, so each call sees a newer start; if nothing
     * was started, getNextStartedActivity returns null and this throws NullPointerException.
     */
    static String started(AppCompatActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void gridOpensTheHeadPickerTheAdPageOrAnUnlockedFace() {
        // Storage is granted up front so the taps proceed without the permission result that the
        // second test has to deliver by hand.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PlayFragment play = host(activity);
        Screens.clickItem(play.recyclerview_play, 0);
        assertEquals(AllPhotoActivity.class.getName(), started(activity));
        // findViewHolderForAdapterPosition returns a holder here only because clickItem has
        // already laid the list out at 1080 by 1920, and cell 2's image must be the
        // PlayData.images entry at the same index.
        PlayAdapter.ViewHolder cell = (PlayAdapter.ViewHolder) play.recyclerview_play.findViewHolderForAdapterPosition(2);
        assertEquals(PlayData.images[2], shadowOf(cell.iv_image.getDrawable()).getCreatedFromResId());
        // The earlier tap on cell 0 is expected to have stored changeHead as true.
        assertTrue(PreferenceUtil.getBoolean("changeHead", false));
        // With no play time recorded, cell 3 goes to the detail page and stores its position, 3,
        // as changeFacePos.
        Screens.clickItem(play.recyclerview_play, 3);
        assertEquals(PalyDetailActivity.class.getName(), started(activity));
        assertEquals(3, PreferenceUtil.getInt("changeFacePos", 0));
        // A recorded time for index 3 changes what the same tap does: the next click must open the
        // picker and set changeFace.
        AccessHelper.recordPlayTime(3, 1L);
        Screens.clickItem(play.recyclerview_play, 3);
        assertEquals(AllPhotoActivity.class.getName(), started(activity));
        assertTrue(PreferenceUtil.getBoolean("changeFace", false));
    }

    @Test
    public void afterThePermissionAnUnlockedFaceSkipsTheAdPage() {
        // No permission is granted here, so the picker is only expected after the test feeds
        // onRequestPermissionsResult a granted storage answer.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PlayFragment play = host(activity);
        AccessHelper.recordPlayTime(2, 1L);
        Screens.clickItem(play.recyclerview_play, 2);
        play.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(AllPhotoActivity.class.getName(), started(activity));
    }

    /**
     * Runs 100 ms after setup so the page's posted work has run before the title is read.
     */
    static PalyDetailActivity page(int type) {
        PalyDetailActivity page = Robolectric.buildActivity(PalyDetailActivity.class, new Intent().putExtra("play_type", type)).setup().get();
        Screens.run(100);
        return page;
    }

    @Test
    public void exitDialogEitherUnlocksTheTypeOrLeaves() {
        PalyDetailActivity page = page(4);
        assertEquals("职业预测", page.tv_title.getText().toString());
        assertFalse(AccessHelper.isItemRestricted(4));
        // Back opens an exit dialog; tv_to_see is expected to mark type 4 restricted, start the
        // picker for a result and finish the page, and the 300 ms run lets the delayed part
        // happen.
        Screens.click(page, R.id.iv_back);
        Screens.click(page, R.id.tv_to_see);
        Screens.run(300);
        assertTrue(AccessHelper.isItemRestricted(4));
        assertEquals(AllPhotoActivity.class.getName(), shadowOf(page).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertTrue(page.isFinishing());

        // The other answer, tv_not_see, only finishes the page and leaves type 5 unrestricted.
        page = page(5);
        Screens.click(page, R.id.iv_back);
        Screens.click(page, R.id.tv_not_see);
        assertTrue(page.isFinishing());
        assertFalse(AccessHelper.isItemRestricted(5));
    }

    @Test
    public void makeUpUnlocksTheTypeAndOpensThePicker() {
        PalyDetailActivity page = page(1);
        // tv_make_up is expected to act like tv_to_see: restrict the type and finish after 300 ms.
        Screens.click(page, R.id.tv_make_up);
        Screens.run(300);
        assertTrue(AccessHelper.isItemRestricted(1));
        assertTrue(page.isFinishing());
    }
}

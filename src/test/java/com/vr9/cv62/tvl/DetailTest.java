/*
 * Drives ImageDetailActivity and TemplateDetailActivity through Robolectric. Each test seeds rows
 * with AlbumData, FavoriteStore or LitePal, and launches a pager through images or templates with
 * the "classes" and "position" extras. It then clicks inside pager items or on the activity and
 * checks the stored rows, the pager's own lists, the preferences and the next started activity.
 * Batch loading is driven directly through loadNextBatch and loadNextPage.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.bean.MbData;
import com.vr9.cv62.tvl.bean.TemplateData;
import com.vr9.cv62.tvl.template.TemplateDetailActivity;
import com.vr9.cv62.tvl.zhengx.activity.ImageDetailActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.base.BaseFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.album.data.AlbumData;
import app.template.favorite.FavoriteStore;

/** The two detail pagers: favourites, locked items after the reward, "make the same". */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    @Before
    public void setUp() {
        // Storage permissions are granted before every test, so code that checks them sees them as
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * setup() takes the activity through create, start and resume, so its views are ready for
     * lookups by the test.
     */
    static ImageDetailActivity images(String classes, int position) {
        ImageDetailActivity detail = Robolectric.buildActivity(ImageDetailActivity.class,
                new Intent().putExtra("classes", classes).putExtra("position", position)).setup().get();
        Screens.run(800);
        return detail;
    }

    static TemplateDetailActivity templates(String classes, int position) {
        TemplateDetailActivity detail = Robolectric.buildActivity(TemplateDetailActivity.class,
                new Intent().putExtra("classes", classes).putExtra("position", position)).setup().get();
        Screens.run(800);
        return detail;
    }

    static void clickInItem(RecyclerView list, int position, int id) {
        // Zeroing the shared last-click time stops a click-interval check from ignoring
        // back-to-back clicks.
        BaseFragment.lastClickTime = 0;
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // the target item must already be on screen.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        Screens.run(100);
    }

    @Test
    public void bothFavouriteButtonsToggleTheShownItem() {
        AlbumData.saveMbData("花草", "向日葵", 1f, 1.8f, false);
        AlbumData.saveMbData("花草", "断桥", 1f, 1.8f, false);
        ImageDetailActivity detail = images("花草", 1);
        // Position 1 is the second saved row.
        assertEquals("断桥", detail.tv_title.getText().toString());
        // iv_collage marks the shown item as a favourite, both in the database and in the pager's
        // item.
        clickInItem(detail.mRecyclerView, 1, R.id.iv_collage);
        assertTrue(AlbumData.isCollected("断桥"));
        assertEquals("1", detail.items.get(1).getData().getCollect());
        // Another name is stored in "ab_name" before the second button is clicked. The click
        // replaces it with the shown name and clears the favourite in both lists.
        PreferenceUtil.put("ab_name", "向日葵");
        clickInItem(detail.mRecyclerView, 1, R.id.iv_collage_two);
        assertEquals("断桥", PreferenceUtil.getString("ab_name", ""));
        assertEquals("0", detail.items.get(1).getData().getCollect());
        assertEquals("0", detail.mbDataList.get(1).getCollect());
    }

    @Test
    public void pagesLoadAroundTheStartAndExtendAtTheEnd() {
        // Twelve rows named by index, opened at index 4.
        for (int i = 0; i < 12; i++) AlbumData.saveMbData("纯色", "色" + i, 1f, 1.8f, false);
        ImageDetailActivity detail = images("纯色", 4);
        int loaded = detail.items.size();
        assertTrue(loaded > 5);
        // scrollPosition points at the start item inside the loaded window.
        assertEquals("色4", detail.items.get(detail.scrollPosition).getData().getName());
        detail.loadNextBatch();
        assertTrue(detail.items.size() > loaded);
        // Each index i holds "色i", so the batches keep database order from the first row.
        for (int i = 0; i < detail.items.size(); i++) {
            assertEquals("色" + i, detail.items.get(i).getData().getName());
        }
    }

    /** A class longer than the batch sizes reach loads to its end, in both pagers. */
    @Test
    public void longClassesLoadBatchByBatchToTheirEnd() {
        StringBuilder items = new StringBuilder();
        // The same 130 entries go to both pagers: as MbData rows directly, and as name-only JSON
        // items for the templates.
        for (int i = 0; i < 130; i++) {
            AlbumData.saveMbData("纯色", "色" + i, 1f, 1.8f, false);
            items.append(i == 0 ? "" : ",").append("{\"name\":\"模板").append(i).append("\"}");
        }
        ImageDetailActivity images = images("纯色", 0);
        // The exact count below shows that calls past the end add nothing.
        for (int i = 0; i < 20; i++) images.loadNextBatch();
        assertEquals(130, images.items.size());
        assertEquals("色129", images.items.get(129).getData().getName());

        FavoriteStore.saveClasses("{\"classes\":\"节日\",\"item\":[" + items + "]}");
        TemplateDetailActivity templates = templates("节日", 0);
        for (int i = 0; i < 20; i++) templates.loadNextPage();
        assertEquals(130, templates.items.size());
    }

    /** A GIF item whose frames this version lacks is shown in the GIF layout instead of crashing the list. */
    @Test
    public void aGifItemWithoutFramesIsShown() {
        // The item is saved with only a class, name, collect value and the GIF flag, with no image
        // URLs or frames.
        MbData gif = new MbData();
        gif.setClasses("纯色");
        gif.setName("动图");
        gif.setCollect("0");
        gif.setGif(true);
        gif.save();
        ImageDetailActivity detail = images("纯色", 0);
        assertEquals("动图", detail.items.get(0).getData().getName());
        assertEquals(View.VISIBLE, detail.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.csl_gif).getVisibility());
    }

    @Test
    public void aLockedImageOpensAfterTheRewardInTheCutoutMode() {
        AlbumData.saveMbData("豪车", "宝马", 1f, 1.8f, true);
        ImageDetailActivity detail = images("豪车", 0);
        // For the VIP item, "make the same" starts nothing at first, as the null check shows;
        // tv_to_see then grants the unlock.
        Screens.click(detail, R.id.tv_make_up_identical);
        assertNull(shadowOf(detail).peekNextStartedActivity());
        Screens.click(detail, R.id.tv_to_see);
        Screens.run(300);
        // Unlocking stamps a positive time on the row. The next screen then opens with request
        // code 0, after aiFace and mainInto are set.
        assertTrue(LitePal.where("name= ?", "宝马").find(MbData.class).get(0).getTime() > 0);
        assertEquals(0, shadowOf(detail).getNextStartedActivityForResult().requestCode);
        assertTrue(PreferenceUtil.getBoolean("aiFace", false));
        assertTrue(PreferenceUtil.getBoolean("mainInto", false));
    }

    @Test
    public void templateMakeTheSameGoesToThePickerForTheEditor() {
        // "元宵" is VIP at index 1, so "make the same" needs the reward first.
        FavoriteStore.saveClasses("{\"classes\":\"节日\",\"item\":[{\"name\":\"春节\"},{\"name\":\"元宵\",\"vip\":true}]}");
        TemplateDetailActivity detail = templates("节日", 1);
        clickInItem(detail.mRecyclerView, 1, R.id.iv_collage);
        assertTrue(FavoriteStore.isFavorite("元宵"));
        assertEquals("1", detail.items.get(1).getData().getCollect());

        // After the reward the picker opens, and the class and name are left in the preferences
        // for the editor.
        clickInItem(detail.mRecyclerView, 1, R.id.tv_make_up_identical);
        Screens.click(detail, R.id.tv_to_see);
        Screens.run(300);
        assertTrue(LitePal.where("name= ?", "元宵").find(TemplateData.class).get(0).getTime() > 0);
        assertEquals(AllPhotoActivity.class.getName(), shadowOf(detail).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertTrue(PreferenceUtil.getBoolean("chooseTemplate", false));
        assertEquals("节日", PreferenceUtil.getString("templateClasses", ""));
        assertEquals("元宵", PreferenceUtil.getString("templateName", ""));
    }
}

/*
 * Checks the tab pages inside MainActivity: the album and template favourites pages, the photo
 * frame entry, the knowledge list and the template class pages. Tests fill static stores such as
 * AlbumData, FavoriteStore and Config, call refreshData on a page or let the tab load, tap items
 * through Screens.clickItem, and build the started screen with Screens.follow. The favourites
 * tests rely on backFrom, since an item removed in the detail only leaves the page after
 * MainActivity is paused and resumed. FavoriteStore.classNames is set before opening so the
 * template tab builds one page per name.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bafenyi.exquisitephotoframe.ui.ExquisitePhotoFrameActivity;
import com.vr9.cv62.tvl.fragment.TemplateFragment;
import com.vr9.cv62.tvl.template.TemplateDetailActivity;
import com.vr9.cv62.tvl.template.fragment.TemplateItemFragment;
import com.vr9.cv62.tvl.zhengx.activity.ImageDetailActivity;
import com.vr9.cv62.tvl.zhengx.fragment.BackgroundItemFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.album.data.AlbumData;
import app.template.favorite.FavoriteStore;

/** The four tabs' pages: each lists its items and a tap opens the item's screen. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    /** Back from a detail screen where an item was un-favourited: the favourites page lists only the rest. */
    static void backFrom(Activity detail, ActivityController<MainActivity> main) {
        // Finishing the detail does not move MainActivity through its lifecycle in Robolectric, so
        // the controller pauses and resumes it by hand, and the looper run lets the page reload
        // its list.
        detail.finish();
        main.pause().resume();
        Screens.run(100);
    }

    @Test
    public void favouritesPageFollowsTheDetailAndOpensTheSameItem() {
        ActivityController<MainActivity> main = MainActivityTest.start();
        // Two favourites give the page two items; the name at position 0 is kept to check what
        // remains after item 1 is removed.
        AlbumData.setCollected("宝马", true);
        AlbumData.setCollected("秋千", true);
        BackgroundItemFragment favourites = (BackgroundItemFragment) main.get().backgroundFragment.fragments.get(0);
        favourites.refreshData();
        assertEquals(2, favourites.adapter.getItemCount());
        String kept = favourites.adapter.items.get(0).getName();
        Screens.clickItem(favourites.rv_item, 1);
        // peek leaves the intent queued for follow; its classes extra must carry the favourites
        // page's class name.
        Intent intent = shadowOf(main.get()).peekNextStartedActivity();
        assertEquals("收藏", intent.getStringExtra("classes"));
        ImageDetailActivity detail = Screens.follow(main.get(), ImageDetailActivity.class);
        // ban_click covers the detail at first; after 800 ms it is gone and the title matches the
        // tapped item.
        assertEquals(View.VISIBLE, detail.ban_click.getVisibility());
        Screens.run(800);
        assertEquals(View.GONE, detail.ban_click.getVisibility());
        assertEquals(favourites.adapter.items.get(1).getName(), detail.tv_title.getText().toString());
        // Tapping iv_collage on the shown item takes it out of favourites, which the page reflects
        // only after backFrom.
        DetailTest.clickInItem(detail.mRecyclerView, 1, R.id.iv_collage);

        backFrom(detail, main);
        assertEquals(1, favourites.adapter.getItemCount());
        Screens.clickItem(favourites.rv_item, 0);
        detail = Screens.follow(main.get(), ImageDetailActivity.class);
        Screens.run(800);
        assertEquals(kept, detail.tv_title.getText().toString());
    }

    @Test
    public void templateFavouritesPageFollowsTheDetail() {
        // One configured class with two items supplies the templates that are then favourited by
        // name.
        Config.put("templateTap1Classes", "{\"classes\":\"节日\",\"item\":[{\"name\":\"春节\"},{\"name\":\"元宵\"}]}");
        ActivityController<MainActivity> main = MainActivityTest.start();
        Screens.click(main.get(), R.id.rl_main_template);
        // 1500 ms lets the tab build its pages before the favourites page is taken from index 0.
        Screens.run(1500);
        FavoriteStore.setFavorite("春节", true);
        FavoriteStore.setFavorite("元宵", true);
        TemplateItemFragment favourites = (TemplateItemFragment) main.get().templateFragment.fragments.get(0);
        favourites.refreshData();
        assertEquals(2, favourites.list.size());
        Screens.clickItem(favourites.rv_item, 0);
        TemplateDetailActivity detail = Screens.follow(main.get(), TemplateDetailActivity.class);
        assertEquals(View.VISIBLE, detail.ban_click.getVisibility());
        Screens.run(800);
        assertEquals("春节", detail.tv_title.getText().toString());
        DetailTest.clickInItem(detail.mRecyclerView, 0, R.id.iv_collage);

        // Once the first template is un-favourited in the detail, the only one left opens from
        // position 0.
        backFrom(detail, main);
        assertEquals(1, favourites.list.size());
        Screens.clickItem(favourites.rv_item, 0);
        detail = Screens.follow(main.get(), TemplateDetailActivity.class);
        Screens.run(800);
        assertEquals("元宵", detail.tv_title.getText().toString());
    }

    @Test
    public void photoFrameEditorAsksTheAppForStorage() {
        MainActivity main = MainActivityTest.open();
        Screens.click(main, R.id.rl_main_photo_frames);
        Screens.click(main, R.id.iv_exquisite);
        ExquisitePhotoFrameActivity editor = Screens.follow(main, ExquisitePhotoFrameActivity.class);
        // not granted: the reason is shown; declining toasts
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        // Running zero time still idles the looper, so the toast posted by the negative button can
        // be read.
        Screens.run(0);
        assertEquals("请到设置-应用-权限管理中开启相机权限", ShadowToast.getTextOfLatestToast());

        // With both storage permissions granted, the same click must open the editor showing a
        // single text for the granted state.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Screens.click(main, R.id.iv_exquisite);
        editor = Screens.follow(main, ExquisitePhotoFrameActivity.class);
        assertEquals("[精致相框：已授权，请选择照片]", Screens.texts(editor.getWindow().getDecorView()).toString());
    }

    @Test
    public void knowledgeEntriesOpenTheirPages() {
        MainActivity main = MainActivityTest.open();
        Screens.click(main, R.id.rl_main_knowledge);
        Screens.run(100);
        // The list is looked up in onlyWatchFragment's view after the knowledge tab has been
        // shown.
        RecyclerView list = main.onlyWatchFragment.getView().findViewById(R.id.rv_item);
        Screens.clickItem(list, 0);
        EveryDayImageContentActivity article = Screens.follow(main, EveryDayImageContentActivity.class);
        assertEquals("拍照构图小技巧", article.tv_title.getText().toString());
        assertNotNull(article.tv_text.getText());
        // Item 2 is expected to start EveryDayLongActivity with a width extra of 60 and a height
        // extra of 400.
        Screens.clickItem(list, 2);
        Intent intent = shadowOf(main).peekNextStartedActivity();
        assertEquals(60, intent.getIntExtra("width", 0));
        assertEquals(400, intent.getIntExtra("height", 0));
        Screens.follow(main, EveryDayLongActivity.class);
    }

    /** The template tab's view made again keeps one page, the same one, per class tab. */
    @Test
    public void aRebuiltTemplateTabKeepsOnePagePerClass() {
        // Three class names are expected to give three tabs and three pages.
        FavoriteStore.classNames = new String[]{"收藏", "热门", "节日"};
        MainActivity main = MainActivityTest.open();
        Screens.click(main, R.id.rl_main_template);
        Screens.run(300);
        TemplateFragment tab = main.templateFragment;
        Fragment page = tab.fragments.get(2);
        // Detaching and reattaching rebuilds the tab's view; the adapter must still hold three
        // pages, with the same fragment instance at index 2 rather than a second copy.
        main.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        Screens.run(300);
        assertEquals(3, tab.viewPager.getAdapter().getCount());
        assertEquals(3, tab.tabTitles.size());
        assertSame(page, tab.fragments.get(2));
    }

    @Test
    public void templateClassPageOpensTheTemplateDetail() {
        // The first item has all its layout fields and the second only a name and a vip flag, and
        // both must load.
        Config.put("templateTap1Classes", "{\"classes\":\"节日\",\"item\":[{\"name\":\"春节\",\"vip\":false,\"url\":\"\",\"smallUrl\":\"\",\"x\":0.1,\"y\":0.1,\"width\":0.5,\"height\":0.5},{\"name\":\"元宵\",\"vip\":true}]}");
        FavoriteStore.classNames = new String[]{"收藏", "热门", "节日"};
        MainActivity main = MainActivityTest.open();
        Screens.click(main, R.id.rl_main_template);
        Screens.run(1500);
        TemplateItemFragment page = (TemplateItemFragment) main.templateFragment.fragments.get(2);
        main.templateFragment.viewPager.setCurrentItem(2);
        assertEquals(2, page.list.size());
        // getTemplates for the second class name is also expected to return two items.
        assertEquals(2, FavoriteStore.getTemplates("热门").size());
        // Item 1 is the vip template, and its detail must still open with its title.
        Screens.clickItem(page.rv_item, 1);
        TemplateDetailActivity detail = Screens.follow(main, TemplateDetailActivity.class);
        Screens.run(300);
        assertEquals("元宵", detail.tv_title.getText().toString());
    }
}

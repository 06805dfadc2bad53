/*
 * Exercises MainActivity: tabs, the data rebuild, notification launch, badges, the notification
 * prompt and the back key. start sets allowInit, builds the activity and lets a second of posted
 * work run. Tests that need remote values put them into Config, or save LitePal rows, before
 * calling open, so the activity's startup sees them. Checks then read fragment visibility, MbData
 * rows, App flags, dialogs and isFinishing.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.bean.CollectData;
import com.vr9.cv62.tvl.bean.MbData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** The main screen: tabs, data rebuild, notification launch, badges, back. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static ActivityController<MainActivity> start() {
        // With allowInit true the rebuild runs without waiting, as the next test shows by
        // contrast.
        PreferenceUtil.put("allowInit", true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // One second lets the rebuild and the first fragment finish.
        Screens.run(1000);
        return main;
    }

    static MainActivity open() {
        return start().get();
    }

    @Test
    public void tabsSwitchAndKeepTheirFragments() {
        MainActivity main = open();
        Screens.click(main, R.id.rl_main_template);
        // Tapping the template tab makes currentIndex 3 and checks only its button.
        assertEquals(3, main.currentIndex);
        assertTrue(main.rbt_main_template.isChecked());
        assertFalse(main.rbt_main_background.isChecked());
        // Going to another tab and back shows the template fragment again, while the background
        // fragment stays added but hidden, so earlier fragments are kept.
        Screens.click(main, R.id.rl_main_knowledge);
        Screens.click(main, R.id.rl_main_template);
        assertTrue(main.templateFragment.isVisible());
        assertTrue(main.backgroundFragment.isAdded());
        assertFalse(main.backgroundFragment.isVisible());
        assertFalse(main.onlyWatchFragment.isVisible());
    }

    @Test
    public void remoteCategoriesRebuildTheDataKeepingFavouritesAndLiftTheCover() {
        // One remote category with one item, named like the favourite saved next.
        Config.put("roadClasses", "{\"classes\":\"道路\",\"item\":[{\"name\":\"街道\",\"isVip\":\"false\",\"url\":\"u\",\"peopleUrl\":\"p\",\"foregroundUrl\":\"\",\"smallUrl\":\"s\",\"isGif\":\"false\"}]}");
        // A CollectData row for the same name, with collect 1 and time 5, which the rebuild must
        // copy onto the new MbData row.
        CollectData kept = new CollectData();
        kept.setName("街道");
        kept.setCollect("1");
        kept.setTime(5L);
        kept.save();
        MainActivity main = open();
        // Outside the class named in the query there is exactly the one remote item, and it
        // carries the favourite's collect and time. One row also sits in that class.
        List<MbData> rows = LitePal.where("classes!= ?", "热门").find(MbData.class);
        assertEquals(1, rows.size());
        assertEquals("1", rows.get(0).getCollect());
        assertEquals(5L, rows.get(0).getTime());
        assertEquals(1, LitePal.where("classes = ?", "热门").find(MbData.class).size());
        // When the rebuild ends, the ban_click cover is gone and the background tab's loading text
        // is invisible.
        assertEquals(View.GONE, main.ban_click.getVisibility());
        assertEquals(View.INVISIBLE, main.backgroundFragment.tv_load.getVisibility());
    }

    /** Before the splash allows it, the rebuild waits, then allows itself and lifts the cover. */
    @Test
    public void withoutAllowInitTheRebuildWaitsThenIsAllowed() {
        PreferenceUtil.put("allowInit", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two seconds cover the wait, after which the activity has set allowInit itself and
        // removed the cover.
        Screens.run(2000);
        assertTrue(PreferenceUtil.getBoolean("allowInit", false));
        assertEquals(View.GONE, main.ban_click.getVisibility());
    }

    @Test
    public void launchFromANotificationOpensItsUrl() {
        // launchType 1 with a notifyUrl makes the main screen open UrlActivity. It copies the
        // address into myUrl, puts launchType back to 0, and the web view loads the address.
        App.launchType = 1;
        PreferenceUtil.put("notifyUrl", "https://example.org/news");
        MainActivity main = open();
        UrlActivity page = Screens.follow(main, UrlActivity.class);
        assertEquals("https://example.org/news", PreferenceUtil.getString("myUrl", ""));
        assertEquals(0, App.launchType);
        assertEquals("https://example.org/news", shadowOf(page.web_view).getLastLoadedUrl());
    }

    @Test
    public void newVersionShowsTheBadgeOnEveryTab() {
        // An updateVersion of 5 sets App.hasNewUpdate. The badge is checked at once on the
        // background tab, and on the other two tabs once clicks have created their fragments.
        Config.put("updateVersion", "5");
        MainActivity main = open();
        assertTrue(App.hasNewUpdate);
        assertEquals(View.VISIBLE, main.backgroundFragment.iv_new_update.getVisibility());
        Screens.click(main, R.id.rl_main_photo_frames);
        Screens.click(main, R.id.rl_main_template);
        assertEquals(View.VISIBLE, main.photoFramesFragment.iv_new_update.getVisibility());
        assertEquals(View.VISIBLE, main.templateFragment.iv_new_update.getVisibility());
    }

    @Test
    public void privacyDotShowsUntilThePolicyIsRead() {
        // A Config PrivacyPolicy value different from the stored one shows viewTag. Storing the
        // same value and calling onResume hides it.
        Config.put("PrivacyPolicy", "v2");
        MainActivity main = open();
        assertFalse(App.hasNewUpdate);
        assertEquals(View.VISIBLE, main.backgroundFragment.viewTag.getVisibility());
        PreferenceUtil.put("PrivacyPolicy", "v2");
        main.backgroundFragment.onResume();
        assertEquals(View.GONE, main.backgroundFragment.viewTag.getVisibility());
    }

    @Test
    public void notificationPromptOnlyOnce() {
        // With notifications turned off, the first start shows an alert dialog. After the dialogs
        // are reset, a second start shows none.
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        open();
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(first);
        ShadowAlertDialog.reset();
        open();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void backTwiceExits() {
        MainActivity main = open();
        // The first back press leaves the activity running; a second one straight after finishes
        // it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}

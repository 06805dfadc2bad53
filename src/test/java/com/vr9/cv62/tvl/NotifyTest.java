/*
 * Tests the local notification. The long test runs the splash, agreement and main screen, then
 * sends the app behind. It checks that a notification built from the notifyLocalJson config
 * appears only after a wait, and that its tap leads through the splash and main screen to
 * UrlActivity. Two shorter tests call NotifyUtil directly: one for the route to an outside
 * browser, one for unreadable JSON posting nothing. tearDown drops the cached
 * NotifyContentDataBean, so each test parses its own JSON.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.bean.NotifyContentDataBean;
import com.vr9.cv62.tvl.push.PushTest;
import com.vr9.cv62.tvl.push.activity.BrowserUrlActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

import java.lang.reflect.Field;

import app.dialog.NotifyUtil;

/** The local notification: loaded from the config, posted while the app is behind, its tap opening its page. */
@RunWith(RobolectricTestRunner.class)
public class NotifyTest {
    @After
    public void tearDown() {
        NotifyContentDataBean.instance = null;
    }

    static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** A new process has no screen in front: the count that tells front from behind starts at 0. */
    static void newProcess() throws Exception {
        // The class and both fields are reached by reflection; INSTANCE is static, so get(null)
        // returns the object whose mForegroundCount is set to 0.
        Class<?> lifecycle = Class.forName("com.blankj.utilcode.util.UtilsActivityLifecycleImpl");
        Field count = lifecycle.getDeclaredField("mForegroundCount");
        count.setAccessible(true);
        Field instance = lifecycle.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        count.set(instance.get(null), 0);
    }

    @Test
    public void theAppBehindPostsANotificationWhoseTapOpensItsPage() throws Exception {
        newProcess();
        // The notification JSON is in Config before the splash starts.
        Config.put("notifyLocalJson", "{\"title\":\"今日推荐模板\",\"content\":\"快来看看\",\"url\":\"https://example.org/today\"}");
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Screens.run(500);
        // Agreeing makes the splash start MainActivity. That intent is used to build the main
        // screen, and the splash is then torn down.
        Screens.click(splash.get(), R.id.tv_agree);
        Screens.run(1500);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash.get()).getNextStartedActivity()).setup();
        splash.pause().stop().destroy();
        Screens.run(500);

        // Pausing and stopping main puts the app behind. Nothing is posted after 9 s, but one
        // notification is after another 1.5 s, so the delay lies between 9000 and 10500 ms.
        main.pause().stop();
        Screens.run(9000);
        assertEquals(0, notifications().size());
        Screens.run(1500);
        Notification notification = notifications().getAllNotifications().get(0);
        assertEquals("今日推荐模板", notification.extras.getString(Notification.EXTRA_TITLE));
        // With main in front again and the notification cancelled, 45 more seconds pass and no new
        // notification is posted.
        main.restart().resume();
        ((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        Screens.run(45000);
        assertEquals(0, notifications().size());

        // The tap's saved intent targets SplashActivity. A splash built from it stores a shortened
        // notifyTitle, which the page later shows as its title.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        main.get().finish();
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class, tap).setup().get();
        Screens.run(1500);
        assertEquals("今日推荐模", PreferenceUtil.getString("notifyTitle", ""));
        // The splash leads to the main screen, and that screen on to UrlActivity, which loads the
        // JSON's url.
        MainActivity second = Screens.follow(again, MainActivity.class);
        UrlActivity page = Screens.follow(second, UrlActivity.class);
        assertEquals("https://example.org/today", shadowOf(page.web_view).getLastLoadedUrl());
        assertEquals("今日推荐模", page.tv_title.getText().toString());
    }

    @Test
    public void aNotificationToAnOutsideAppOpensItThroughTheBrowserScreen() {
        // With go set to systemBrowser, the tap targets BrowserUrlActivity. Once a viewer for
        // https is installed, that screen starts an intent carrying the url.
        NotifyUtil.saveNotifyJson("{\"title\":\"优惠\",\"content\":\"c\",\"url\":\"https://example.org/sale\",\"go\":\"systemBrowser\"}");
        NotifyUtil.sendNotification(RuntimeEnvironment.getApplication());
        Intent tap = shadowOf(notifications().getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(BrowserUrlActivity.class.getName(), tap.getComponent().getClassName());
        PushTest.installViewer("https");
        BrowserUrlActivity browser = Robolectric.buildActivity(BrowserUrlActivity.class, tap).setup().get();
        assertEquals("https://example.org/sale", shadowOf(browser).getNextStartedActivity().getDataString());
    }

    @Test
    public void noContentNoNotification() {
        // Unparseable JSON leaves no content instance, so sendNotification posts nothing.
        NotifyUtil.saveNotifyJson("not json");
        assertNull(NotifyContentDataBean.getInstance());
        NotifyUtil.sendNotification(RuntimeEnvironment.getApplication());
        assertEquals(0, notifications().size());
    }
}

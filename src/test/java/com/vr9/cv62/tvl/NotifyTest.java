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

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import app.album.data.MessageEvent;

/** The local notification: loaded from the config, posted by the loop, its tap opening its page. */
@RunWith(RobolectricTestRunner.class)
public class NotifyTest {
    @After
    public void tearDown() {
        NotifyContentDataBean.instance = null;
    }

    static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void theLoopPostsANotificationWhoseTapOpensItsPage() {
        Config.put("notifyLocalJson", "{\"title\":\"今日推荐模板\",\"content\":\"快来看看\",\"url\":\"https://example.org/today\"}");
        SplashActivity splash = SplashActivityTest.launch();
        Screens.click(splash, R.id.tv_agree);
        Screens.run(1500);
        MainActivity main = Screens.follow(splash, MainActivity.class);
        Screens.run(500);

        EventBus.getDefault().post(new MessageEvent(13));
        Screens.run(9000);
        assertEquals(0, notifications().size());
        Screens.run(1500);
        assertEquals(1, notifications().size());
        EventBus.getDefault().post(new MessageEvent(12));
        ((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        Screens.run(45000);
        assertEquals(0, notifications().size());

        EventBus.getDefault().post(new MessageEvent(13));
        Screens.run(10500);
        Notification notification = notifications().getAllNotifications().get(0);
        assertEquals("今日推荐模板", notification.extras.getString(Notification.EXTRA_TITLE));
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        main.finish();

        SplashActivity again = Robolectric.buildActivity(SplashActivity.class, tap).setup().get();
        Screens.run(1500);
        assertEquals("今日推荐模", PreferenceUtil.getString("notifyTitle", ""));
        MainActivity second = Screens.follow(again, MainActivity.class);
        UrlActivity page = Screens.follow(second, UrlActivity.class);
        assertEquals("https://example.org/today", shadowOf(page.web_view).getLastLoadedUrl());
        assertEquals("今日推荐模", page.tv_title.getText().toString());
    }

    @Test
    public void noContentNoNotification() {
        app.dialog.NotifyUtil.saveNotifyJson("not json");
        assertNull(NotifyContentDataBean.getInstance());
        app.dialog.NotifyUtil.sendNotification(RuntimeEnvironment.getApplication());
        assertEquals(0, notifications().size());
    }
}

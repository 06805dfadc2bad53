/*
 * Launches SplashActivity and checks each answer to its agreement dialog, plus the path a later
 * launch takes. launch builds and sets up the activity and runs 500 ms so the dialog or the
 * delayed jump is in place before any click. Preferences such as app_version are put before launch
 * because the splash reads them at start, and a stored 1.0.0 is expected to skip the dialog.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;

import com.vr9.cv62.tvl.only_watch.OnlyWatchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launch: agreement dialog, its three answers, the jump to the next page. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    static SplashActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Screens.run(500);
        return splash;
    }

    @Test
    public void rejectClosesTheApp() {
        // Rejecting must finish the splash without starting any activity.
        SplashActivity splash = launch();
        Screens.click(splash, R.id.tv_reject);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void skipBrowsesOnlyAndComingBackAsksAgain() {
        SplashActivity splash = launch();
        // Skip leads to OnlyWatchActivity without storing app_version, so coming back through
        // tv_use_all must show the agreement dialog again.
        Screens.click(splash, R.id.tv_skip);
        Screens.run(200);
        OnlyWatchActivity watch = Screens.follow(splash, OnlyWatchActivity.class);
        assertEquals("", PreferenceUtil.getString("app_version", ""));
        Screens.click(watch, R.id.tv_use_all);
        SplashActivity again = Screens.follow(watch, SplashActivity.class);
        Screens.run(500);
        assertNotNull(again.findViewById(R.id.tv_agree));
    }

    @Test
    public void laterLaunchOfTheSameVersionSkipsTheDialogAndResetsTheDailyCounter() {
        PreferenceUtil.put("app_version", "1.0.0");
        // A counter of 3 with an older stored date is expected to read 0 once the launch has
        // reached MainActivity.
        PreferenceUtil.put("ai_face_times", 3);
        PreferenceUtil.put("ai_face_times_date", "2000-01-01");
        SplashActivity splash = launch();
        assertNull(splash.findViewById(R.id.tv_agree));
        Screens.run(1500);
        Screens.follow(splash, MainActivity.class);
        assertEquals(0, PreferenceUtil.getInt("ai_face_times", -1));
    }

    @Test
    public void withAdsConfiguredTheSplashAdLeadsOn() {
        PreferenceUtil.put("app_version", "1.0.0");
        // An adJson with a splash slot sends the launch through the ad path, which is expected to
        // set allowInit before MainActivity starts.
        Config.put("adJson", "{\"splash\":\"slot\"}");
        SplashActivity splash = launch();
        Screens.run(1000);
        assertTrue(PreferenceUtil.getBoolean("allowInit", false));
        Screens.follow(splash, MainActivity.class);
    }
}

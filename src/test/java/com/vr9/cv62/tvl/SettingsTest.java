/*
 * Exercises the settings screen and its about fragment, reached as a user would:
 * MainActivityTest.open, a click on the settings icon, then Screens.follow to build the started
 * SettingActivity. Several outcomes come from Config entries such as the privacy policy version
 * and URL or updateVersion, so those puts must precede opening the screen. The about fragment
 * keeps state across taps: the version line appears only after a run of taps, and repeated update
 * checks depend on lastUpdateTime, which one test resets. AboutActivity hosts the same update rows
 * on its own for the forced-update test.
 */
package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.fragment.AboutFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Settings and about, reached from a tab's settings icon. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    static SettingActivity openSettings() {
        MainActivity main = MainActivityTest.open();
        Screens.click(main, R.id.iv_main_set);
        return Screens.follow(main, SettingActivity.class);
    }

    /**
     * The about fragment sits in the R.id.tb container, and the cast fails if another fragment is
     * there.
     */
    static AboutFragment about(SettingActivity settings) {
        return (AboutFragment) settings.getSupportFragmentManager().findFragmentById(R.id.tb);
    }

    @Test
    public void aboutShowsTheAppAndTheVersionAfterSixQuickTaps() {
        SettingActivity settings = openSettings();
        AboutFragment about = about(settings);
        assertEquals("相册", about.tv_about_title_en.getText().toString());
        // Five taps on cl_about leave the version hidden, and a sixth on cl_about_2 shows it, so
        // taps on both views add up to the six.
        for (int i = 0; i < 5; i++) about.cl_about.performClick();
        assertEquals(View.INVISIBLE, about.tv_about_version.getVisibility());
        about.cl_about_2.performClick();
        assertEquals(View.VISIBLE, about.tv_about_version.getVisibility());
        assertTrue(about.tv_about_version.getText().toString().startsWith("Version 1.0.0"));
    }

    @Test
    public void privacyRowOpensThePolicyAndClearsTheDot() {
        // With a policy version and URL configured, the red dot starts visible; opening the row is
        // expected to start the URL and store v3 under PrivacyPolicy.
        Config.put("PrivacyPolicy", "v3");
        Config.put("url_UrlTypePrivacy", "https://example.org/privacy");
        SettingActivity settings = openSettings();
        AboutFragment about = about(settings);
        assertEquals(View.VISIBLE, about.viewTag.getVisibility());
        Screens.click(settings, R.id.rl_test_google);
        Intent page = shadowOf(settings).getNextStartedActivity();
        assertEquals("https://example.org/privacy", page.getDataString());
        assertEquals("v3", PreferenceUtil.getString("PrivacyPolicy", ""));
        // Calling onResume by hand stands in for coming back from the policy page, after which the
        // dot must be gone.
        about.onResume();
        assertEquals(View.GONE, about.viewTag.getVisibility());
    }

    @Test
    public void updateCheckToastsOrOpensTheStore() {
        SettingActivity settings = openSettings();
        // With no updateVersion configured, the check only shows a toast.
        Screens.click(settings, R.id.rl_about_update);
        assertEquals("已经是最新版本了", ShadowToast.getTextOfLatestToast());
        Config.put("updateVersion", "9");
        // lastUpdateTime is reset to 0 so the first click does not hold back the second one; with
        // updateVersion 9 the check opens this package's store page.
        about(settings).lastUpdateTime = 0;
        Screens.click(settings, R.id.rl_about_update);
        assertEquals("market://details?id=com.vr9.cv62.tvl", shadowOf(settings).getNextStartedActivity().getDataString());
    }

    @Test
    public void noticeAndContactPagesOpen() {
        SettingActivity settings = openSettings();
        Screens.click(settings, R.id.rl_about_notice);
        AboutNoticeActivity notice = Screens.follow(settings, AboutNoticeActivity.class);
        assertTrue(notice.tv_email_1.getText().length() > 0);
        about(settings).onResume();
        Screens.click(settings, R.id.rl_setting_score);
        ContactUsActivity contact = Screens.follow(settings, ContactUsActivity.class);
        assertTrue(contact.tv_email_2.getText().length() > 0);
        Screens.click(contact, R.id.iv_back);
        assertTrue(contact.isFinishing());
    }

    /**
     * Clicks the decor view's top-most child, which the tests use as the area around a dialog,
     * then runs 1200 ms so work delayed after the dismissal completes.
     */
    static void tapOutsideTheDialog(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.getChildAt(decor.getChildCount() - 1).performClick();
        Screens.run(1200);
    }

    /** The forced update stays until it is taken; a manual check's dialog, however closed, frees the rows. */
    @Test
    public void aboutScreenOffersTheForcedUpdate() {
        // Version 9 makes AboutActivity show a forced update on start; an outside tap must not
        // remove it, since btn_update is still found afterwards and opens the store.
        Config.put("updateVersion", "9");
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        Screens.run(300);
        tapOutsideTheDialog(about);
        Screens.click(about, R.id.btn_update);
        assertEquals("market://details?id=com.vr9.cv62.tvl", shadowOf(about).getNextStartedActivity().getDataString());
        Screens.run(1200);

        // A manual check's dialog, unlike the forced one, goes away on an outside tap, after which
        // the notice row opens its page again.
        Screens.click(about, R.id.rl_about_update);
        tapOutsideTheDialog(about);
        assertNull(about.findViewById(R.id.btn_update));
        Screens.click(about, R.id.rl_about_notice);
        Screens.follow(about, AboutNoticeActivity.class);
    }
}

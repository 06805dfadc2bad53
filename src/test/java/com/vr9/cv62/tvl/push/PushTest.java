/*
 * Builds OpenClickOppoActivity from a JMessageExtra JSON whose n_extras field is itself a JSON
 * string, and checks where the click leads. One route goes to SplashActivity with App.launchType 1
 * and notifyUrl and notifyTitle stored; another goes to BrowserUrlActivity with launchType 2.
 * BrowserUrlActivity is also built directly with url, go and title extras. installViewer registers
 * a VIEW handler for a scheme in Robolectric's package manager, so some links resolve and others
 * fall through.
 */
package com.vr9.cv62.tvl.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.MainActivity;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.Screens;
import com.vr9.cv62.tvl.SplashActivity;
import com.vr9.cv62.tvl.application.App;
import com.vr9.cv62.tvl.push.activity.BrowserUrlActivity;
import com.vr9.cv62.tvl.push.activity.OpenClickOppoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A push click routed by its payload, and the outside links it can open. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    static OpenClickOppoActivity click(String extras) {
        // n_extras is put into the JSON as written, so callers pass an escaped, quoted JSON
        // string; "\"\"" makes it the empty string.
        String message = "{\"msg_id\":\"7\",\"rom_type\":4,\"n_title\":\"每日新模板上线\",\"n_content\":\"c\",\"n_extras\":" + extras + "}";
        return Robolectric.buildActivity(OpenClickOppoActivity.class, new Intent().putExtra("JMessageExtra", message)).setup().get();
    }

    static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // If nothing was started, intent is null and this fails with a NullPointerException rather
        // than an assertion message.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void anInAppLinkGoesThroughTheSplashToTheAppsPage() {
        OpenClickOppoActivity open = click("\"{\\\"url\\\":\\\"https://example.org/a\\\",\\\"go\\\":\\\"appBrowser\\\"}\"");
        next(open, SplashActivity.class);
        assertTrue(open.isFinishing());
        assertEquals(1, App.launchType);
        assertEquals("https://example.org/a", PreferenceUtil.getString("notifyUrl", ""));
        // The stored title is "每日新模板", not the full n_title sent in the message.
        assertEquals("每日新模板", PreferenceUtil.getString("notifyTitle", ""));
    }

    @Test
    public void anOutsideLinkGoesToTheBrowserScreen() {
        OpenClickOppoActivity open = click("\"{\\\"url\\\":\\\"https://example.org/b\\\",\\\"go\\\":\\\"systemBrowser\\\"}\"");
        Intent browser = next(open, BrowserUrlActivity.class);
        assertEquals(2, App.launchType);
        // The browser screen receives the whole push payload, not only the URL.
        assertTrue(browser.hasExtra("JMessageExtra"));
    }

    @Test
    public void aMessageWithoutAUrlOrUnreadableOpensTheApp() {
        next(click("\"\""), SplashActivity.class);
        assertEquals(1, App.launchType);
        // The default "x" shows that the activity actually writes an empty notifyUrl, rather than
        // leaving the key unset.
        assertEquals("", PreferenceUtil.getString("notifyUrl", "x"));
        // An intent carrying non-JSON data and no extra still opens the splash.
        OpenClickOppoActivity broken = Robolectric.buildActivity(OpenClickOppoActivity.class,
                new Intent().setData(Uri.parse("not-json"))).setup().get();
        next(broken, SplashActivity.class);
    }

    /** Each click opens what its own payload says, whatever an earlier click stored. */
    @Test
    public void anEarlierClickLeavesNothingBehind() {
        installViewer("https");
        next(click("\"{\\\"url\\\":\\\"https://example.org/shop\\\",\\\"go\\\":\\\"systemBrowser\\\"}\""), BrowserUrlActivity.class);
        // A click with no extras, after an earlier systemBrowser click, goes through the splash.
        SplashActivity splash = Screens.follow(Robolectric.buildActivity(OpenClickOppoActivity.class).setup().get(), SplashActivity.class);
        Screens.run(500);
        Screens.click(splash, R.id.tv_agree);
        Screens.run(1500);
        MainActivity main = Screens.follow(splash, MainActivity.class);
        Screens.run(1000);
        // After privacy consent, MainActivity starts nothing, so the earlier "shop" link is not
        // opened again.
        assertNull(shadowOf(main).getNextStartedActivity());

        next(click("\"{\\\"url\\\":\\\"weixin://shop\\\",\\\"go\\\":\\\"weChat\\\"}\""), BrowserUrlActivity.class);
        // A payload with a url but no "go" also goes to the browser screen, and that screen opens
        // its own news link.
        Intent second = next(click("\"{\\\"url\\\":\\\"https://example.org/news\\\"}\""), BrowserUrlActivity.class);
        BrowserUrlActivity browser = Robolectric.buildActivity(BrowserUrlActivity.class, second).setup().get();
        assertEquals("https://example.org/news", shadowOf(browser).getNextStartedActivity().getDataString());
    }

    static BrowserUrlActivity browse(String url, String go) {
        return Robolectric.buildActivity(BrowserUrlActivity.class, new Intent().putExtra("url", url).putExtra("go", go).putExtra("title", "优惠")).setup().get();
    }

    /**
     * Adds a VIEW/DEFAULT filter for one scheme under a made-up component. Intents with that
     * scheme then resolve, and unregistered schemes still do not.
     */
    public static void installViewer(String scheme) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        ComponentName viewer = new ComponentName("org.example.viewer", "org.example.viewer.View");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(viewer, filter);
    }

    @Test
    public void eachWayOfOpeningALink() {
        installViewer("https");
        // The value holds an encoded "sale" link, then "&url=" and a second link. The link opened
        // is the decoded one after "url=".
        BrowserUrlActivity page = browse("https%3A%2F%2Fexample.org%2Fsale&url=https%3A%2F%2Fexample.org%2Fc", "systemBrowser");
        assertEquals("https://example.org/c", shadowOf(page).getNextStartedActivity().getDataString());
        assertEquals("优惠", PreferenceUtil.getString("notifyTitle", ""));
        // A second onResume, after the link was handed off, finishes the page.
        page.onResume();
        assertTrue(page.isFinishing());

        page = browse("alipays://platformapi/startApp?appId=1&url=https%3A%2F%2Fexample.org%2Fpay", "alipay");
        // No alipays handler is registered yet, so the decoded https url parameter is opened
        // instead.
        assertEquals("https://example.org/pay", shadowOf(page).getNextStartedActivity().getDataString());

        installViewer("alipays");
        page = browse("intent://pay#Intent;scheme=alipays", "alipay");
        assertNull(shadowOf(page).getNextStartedActivity());
        assertTrue(page.isFinishing());

        page = browse("weixin://x", "weChat");
        assertTrue(page.isFinishing());
        // An empty url with an unknown "go" still just finishes the page.
        page = browse("", "other");
        assertTrue(page.isFinishing());
    }
}

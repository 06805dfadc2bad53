package com.vr9.cv62.tvl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command: launches the app as Android does (the manifest's application and launcher),
 * answers the agreement dialog with -Danswer=agree|reject|skip (agree by default), lets the app's
 * timers run, and prints the screen it reaches with its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    static Activity start(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity screen = start(launch);
        Screens.run(500);
        String answer = System.getProperty("answer", "agree");
        Screens.click(screen, answer.equals("reject") ? R.id.tv_reject : answer.equals("skip") ? R.id.tv_skip : R.id.tv_agree);
        Screens.run(2000);
        for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; Screens.run(2000)) {
            screen = start(next);
        }
        String name = screen.getClass().getSimpleName() + (screen.isFinishing() ? " (closed)" : "");
        System.out.println("Screen: " + name);
        System.out.println("Texts: " + Screens.texts(screen.getWindow().getDecorView()));
        String expected = answer.equals("reject") ? "SplashActivity (closed)" : answer.equals("skip") ? "OnlyWatchActivity" : "MainActivity";
        assertEquals(expected, name);
    }
}

/*
 * Runs the app under Robolectric as a start command and asserts nothing. It opens SplashActivity,
 * lets its delayed work run, and prints every visible text to standard out. It then opens whatever
 * activity that screen started, up to two screens in all.
 */
package com.qr.code.reader.whatsweb.whatscan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qr.code.reader.whatsweb.whatscan.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The README's start command: Robolectric is the app's host. It creates AppClass from the manifest,
 * launches the launcher activity, follows the activity that each screen starts, and prints what
 * each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Class<? extends Activity> screen = SplashActivity.class;
        Intent intent = null;
        // Stops after two screens, or as soon as a screen starts nothing.
        for (int i = 0; i < 2 && screen != null; i++) {
            Activity activity = Robolectric.buildActivity(screen, intent).setup().visible().get();
            // Five seconds of main-looper time let delayed work, such as a splash timer, run and
            // start the next screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            StringBuilder texts = new StringBuilder();
            collect(activity.getWindow().getDecorView(), texts);
            System.out.println("== " + screen.getSimpleName() + " (" + activity.getTitle() + ") shows:" + texts);
            intent = shadowOf(activity).getNextStartedActivity();
            // The next screen's class comes from the component of the started intent. That same
            // intent is passed on when building it, so its extras arrive.
            screen = intent == null ? null : Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        }
    }

    private static void collect(View view, StringBuilder out) {
        // isShown is false when the view or any of its ancestors is hidden, so whole hidden
        // subtrees are skipped. Only TextViews with non-empty text are printed, each on its own
        // indented line.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}

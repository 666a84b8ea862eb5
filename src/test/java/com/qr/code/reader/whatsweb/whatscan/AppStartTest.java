/*
 * Starts the app and splash screen under Robolectric. Checks that the notification channel exists,
 * that the purchase flag is stored as false and that the splash opens MainActivity.
 */
package com.qr.code.reader.whatsweb.whatscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.qr.code.reader.whatsweb.whatscan.app.AppClass;
import com.qr.code.reader.whatsweb.whatscan.ui.MainActivity;
import com.qr.code.reader.whatsweb.whatscan.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsThenSplashGoesOnToMain() {
        AppClass app = (AppClass) RuntimeEnvironment.getApplication();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // The channel is created during application start, before any activity is built.
        assertNotNull(manager.getNotificationChannel(app.getString(R.string.default_notification_channel_id)));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advancing the main looper by five seconds lets the splash's delayed work run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The fallback is true, so passing proves false was actually written.
        assertFalse(app.getSharedPreferences("preferenceName", 0).getBoolean("KEY_IS_PURCHASED", true));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}

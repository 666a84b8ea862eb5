/*
 * Feeds data messages to MyFirebaseMessagingService through a started-service intent and checks
 * the notification it posts. The notification fills a custom layout from title and short_desc and
 * uses the default channel. A tap opens the app when the named package is installed, or its store
 * page when it is not, and a message without a package posts nothing.
 */
package com.qr.code.reader.whatsweb.whatscan.fcm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qr.code.reader.whatsweb.whatscan.R;
import com.qr.code.reader.whatsweb.whatscan.ui.SplashActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = app.getSystemService(NotificationManager.class);

    /** Delivers a message with these data pairs (key, value, ...) as Firebase would. */
    private void deliver(String... data) {
        Intent intent = new Intent(app, MyFirebaseMessagingService.class);
        // data must hold an even number of strings, each value following its key.
        for (int i = 0; i < data.length; i += 2) intent.putExtra(data[i], data[i + 1]);
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
        // Idling the main looper runs the work the service posted there before the notification is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Notification latest() {
        // Notifications are posted under the counter's current value as id, so this reads the most
        // recent one.
        return shadowOf(manager).getNotification(MyFirebaseMessagingService.notificationCounter.get());
    }

    @Test
    public void messageIsShownAndOpensTheAppOrItsStorePage() {
        // Picasso takes its context from PicassoProvider, so the provider is set up before a
        // message with an icon arrives.
        Robolectric.setupContentProvider(PicassoProvider.class);
        String icon = "android.resource://" + app.getPackageName() + "/" + R.drawable.notification_icon;
        deliver("title", "New app", "short_desc", "Try it", "icon", icon, "package", app.getPackageName());
        Notification first = latest();
        // contentView is the custom layout; applying it inflates real views whose texts can be
        // read.
        View shown = first.contentView.apply(app, new FrameLayout(app));
        assertEquals("New app", ((TextView) shown.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Try it", ((TextView) shown.findViewById(R.id.tv_short_desc)).getText().toString());
        assertEquals(app.getString(R.string.default_notification_channel_id), first.getChannelId());
        Intent opens = shadowOf(first.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());

        deliver("title", "Other", "icon", icon, "package", "com.example.absent");
        // Two notifications remain, so the second message got its own id instead of replacing the
        // first.
        assertEquals(2, shadowOf(manager).size());
        // For a package that is not installed, the tap opens a market details uri with the package
        // as id.
        assertEquals("market://details?id=com.example.absent", shadowOf(latest().contentIntent).getSavedIntent().getDataString());
    }

    @Test
    public void messageWithoutPackageIsNotShown() {
        deliver("title", "No target", "short_desc", "x");
        assertEquals(0, shadowOf(manager).size());
    }
}

package com.qr.code.reader.whatsweb.whatscan.fcm;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import app.notification.ShowNotificationTask;

/**
 * Shows each push message's data as a notification that opens the named package.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    public static final AtomicInteger notificationCounter = new AtomicInteger();

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        String packageName = data.get("package");
        // The notification opens this package, so a message without one is not shown.
        if (packageName == null) return;
        new Handler(Looper.getMainLooper()).post(new ShowNotificationTask(this, data.get("icon"), data.get("title"),
                data.get("short_desc"), data.get("feature"), String.valueOf(data.get("long_desc")), packageName));
    }
}

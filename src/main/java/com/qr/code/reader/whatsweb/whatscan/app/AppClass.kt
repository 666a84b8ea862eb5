/*
 * Starts the ad SDKs and Firebase once per process, before any activity runs. onCreate also
 * creates the default notification channel on API 26 and above, subscribes the device to a
 * messaging topic named after the package, and finally constructs OpenApp with the application.
 */
package com.qr.code.reader.whatsweb.whatscan.app

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.util.Log

import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.qr.code.reader.whatsweb.whatscan.R
import com.qr.code.reader.whatsweb.whatscan.ads.OpenApp

class AppClass : Application(){

    override fun onCreate() {
        super.onCreate()
        MobileAds.initialize(this)


        AudienceNetworkAds.initialize(this)
        // The topic is "/topics/" plus the package name, so each package id gets its own topic.
        val topic = "/topics/" + getPackageName()
        try {
            // A failed FirebaseApp initialization is only logged, and onCreate still goes on to
            // call FirebaseMessaging below.
            FirebaseApp.initializeApp(this)
        } catch (e: Exception) {
            Log.i("onCreate: ",e.message.toString())
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = getString(R.string.default_notification_channel_id)
            val channelName = getString(R.string.default_notification_channel_name)
            val notificationManager: NotificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channel = NotificationChannel(
                channelId,
                channelName,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
        }
        FirebaseMessaging.getInstance().subscribeToTopic(topic)
        // The constructed OpenApp is not stored in any field.
        OpenApp(this)
    }
}

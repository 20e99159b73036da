/*
 * Shows each incoming Firebase Cloud Messaging message as a local notification built from its
 * notification title and body, and logs every refreshed registration token. Firebase calls both
 * overrides itself, so nothing in the app invokes them directly.
 */
package com.dorlelor.alquran.firebase.fcm

import android.app.NotificationManager
import android.media.RingtoneManager
import android.util.Log

import com.dorlelor.alquran.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import androidx.core.app.NotificationCompat.Builder as NotificationBuilder
import androidx.core.app.NotificationCompat.BigTextStyle as NotificationStyle

class FCMService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        Log.d("FCMService", "Refreshed token: $token")
        sendRegistrationTokenToServer(token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d("FCMService", "From: ${remoteMessage.from}")

        // The builder targets the "channel_id" channel, and priority 0 is the default level. A
        // data-only message has a null notification part, so it yields a notification with no
        // title or text.
        val builder = NotificationBuilder(this, "channel_id")
            .setContentTitle(remoteMessage.notification?.title)
            .setContentText(remoteMessage.notification?.body)
            .setPriority(0)
            .setStyle(NotificationStyle())
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setSmallIcon(R.mipmap.ic_launcher)
            .setAutoCancel(true)

        val notificationManager = getSystemService("notification") as NotificationManager
        // Every message is posted with id 0, so each new message replaces the one still shown
        // rather than stacking.
        notificationManager.notify(0, builder.build())

    }

    private fun sendRegistrationTokenToServer(token: String) {
        Log.d("FCMService", "sendRegistrationTokenToServer($token)")
    }
}

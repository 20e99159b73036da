/*
 * Checks the app's Firebase Cloud Messaging handling under Robolectric: incoming message
 * broadcasts end up as one notification, and the token listener logs both outcomes. Each message
 * intent carries an id, a title and a body in the extras the messaging library reads. The token
 * test turns on debug and warning logging, and both flags are switched off after every test.
 */
package com.dorlelor.alquran.messaging

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.util.Log
import app.log.AppLog
import app.messaging.FcmTokenListener
import com.dorlelor.alquran.AppHost
import com.dorlelor.alquran.R
import com.google.android.gms.tasks.Tasks
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MessagingTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun quiet() {
        // Runs after every test, whatever the test set.
        AppLog.debugEnabled = false
        AppLog.warningEnabled = false
    }

    /** A notification message as Play services broadcasts it to the app. */
    private fun message(id: String, title: String, body: String) = Intent("com.google.android.c2dm.intent.RECEIVE")
        .setPackage(app.packageName).putExtra("google.message_id", id).putExtra("gcm.n.e", "1")
        .putExtra("gcm.notification.title", title).putExtra("gcm.notification.body", body)

    @Test
    fun broadcastMessageBecomesTheServicesNotification() {
        // The host's part: the receiver binds the service that the MESSAGING_EVENT filter resolves to.
        val event = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
        // Found from the manifest through the intent filter, not by class name, so the test
        // follows whichever service the app declares for that action.
        val name = app.packageManager.resolveService(event, 0)!!.serviceInfo.name
        // Created by Robolectric and handed to bindService below, so the binding reaches a live
        // instance.
        val service = Robolectric.buildService(Class.forName(name).asSubclass(Service::class.java)).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(event, ComponentName(app, name), service.onBind(event))
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

        app.sendBroadcast(message("m1", "Jumu'ah", "Read Al-Kahf today"))
        // The first message must produce exactly one notification before the second is sent.
        AppHost.idle { notifications.size() == 1 }
        app.sendBroadcast(message("m2", "Ramadan", "The night prayers begin"))
        // single() fails if the second message added a notification, so it must replace the first.
        val title = { notifications.allNotifications.single().extras.getString(Notification.EXTRA_TITLE) }
        AppHost.idle { title() == "Ramadan" }
        val shown = notifications.allNotifications.single()
        assertEquals("Ramadan", title())
        assertEquals("The night prayers begin", shown.extras.getString(Notification.EXTRA_TEXT))
        // The small icon is the launcher icon, and the auto-cancel flag makes a tap dismiss the
        // notification.
        assertEquals(R.mipmap.ic_launcher, shown.smallIcon.resId)
        // Masked so that other flags on the notification do not affect the check.
        assertEquals(Notification.FLAG_AUTO_CANCEL, shown.flags and Notification.FLAG_AUTO_CANCEL)
    }

    @Test
    fun tokenListenerLogsTheFailedAndACompletedToken() {
        // Both levels are needed: the failure is logged as a warning and the token at debug.
        AppLog.debugEnabled = true
        AppLog.warningEnabled = true
        // MainApplication registered the listener on the real token request, which fails here (no valid API key).
        val logs = { ShadowLog.getLogsForTag("FirebaseCloudMessaging") }
        // Polls until the failure, which arrives later, reaches the log.
        AppHost.idle { logs().isNotEmpty() }
        // single() also proves that nothing else was logged under this tag before.
        val failed = logs().single()
        assertEquals(Log.WARN, failed.type)
        assertEquals("Fetching FCM registration token failed", failed.msg)
        assertTrue(failed.throwable.message!!.contains("API key"))

        // A completed task that carries a token makes the listener log it at debug level.
        FcmTokenListener.instance.onComplete(Tasks.forResult("token-123"))
        assertEquals(Log.DEBUG to "FCM registration token: token-123", logs().last().let { it.type to it.msg })
    }
}

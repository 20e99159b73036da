package com.dorlelor.alquran

import app.di.BaseApplication
import app.messaging.FcmTokenListener
import com.dorlelor.alquran.player.PlayerViewModel
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging

/** The application: keeps its instance for the code that reads it statically. */
class MainApplication : BaseApplication() {
    val playerViewModel = PlayerViewModel()

    override fun onCreate() {
        instance = this
        super.onCreate()
        // FirebaseInitProvider does this first on a device; a second call returns the same app.
        FirebaseApp.initializeApp(this)
        // Logs the messaging token, or a warning when it cannot be had.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(FcmTokenListener.instance)
    }

    companion object {
        @JvmField
        var instance: MainApplication? = null

        @JvmStatic
        fun getInstance(): MainApplication = instance!!
    }
}

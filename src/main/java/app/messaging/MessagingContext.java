/*
 * Captures the application Context from MainApplication once, on first class initialization, in a
 * static field that other code such as the FCM token listener reads.
 */
package app.messaging;

import app.log.AppLog;
import android.content.Context;

import com.dorlelor.alquran.MainApplication;

import kotlin.jvm.internal.Intrinsics;

public final class MessagingContext {
    public static final MessagingContext INSTANCE = null;
    public static final Context appContext;

    static {
        // MainApplication.getInstance() must already return the running application when this
        // class first loads.
        Context applicationContext = MainApplication.getInstance().getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "MainApplication.INSTANSE.applicationContext");
        appContext = applicationContext;
        AppLog.debug("FirebaseRealtimeDatabase", "FirebaseCloudMessaging class invoked.");
    }
}

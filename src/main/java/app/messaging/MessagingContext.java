package app.messaging;

import android.content.Context;

import com.dorlelor.alquran.MainApplication;

import m.k.b.i_2;

/**
 * The static block runs once on first use, so MainApplication must already have an instance by
 * then.
 */
public final class MessagingContext {
    /**
     * INSTANCE is always null; use the static appContext instead.
     */
    public static final MessagingContext INSTANCE = null;
    public static final Context appContext;

    static {
        Context applicationContext = MainApplication.getInstance().getApplicationContext();
        i_2.d(applicationContext, "MainApplication.INSTANSE.applicationContext");
        appContext = applicationContext;
        i.c.a.a.a.a("FirebaseRealtimeDatabase", "FirebaseCloudMessaging class invoked.");
    }
}

package app.messaging;

import android.util.Log;

import com.dorlelor.alquran.R;

import i.d.a.c.l.c;
import i.d.a.c.l.g_2;

import m.k.b.i_2;

/**
 * Callback for a task whose result is a String; the shared static instance holds no state.
 */
public final class FcmTokenListener<TResult> implements c<String> {
    public static final FcmTokenListener instance = new FcmTokenListener<>();

    // Logs the FCM registration token, or a warning when fetching it failed
    @Override
    public void a(g_2<String> task) {
        // When p() is false the token is never read, and the warning is logged only if the c flag
        // is set.
        if(!task.p()) {
            Exception exception = task.k();
            if (i.c.a.a.a.c) {
                Log.w(i.c.a.a.a.c("FirebaseCloudMessaging"), "Fetching FCM registration token failed", exception);
            }
            return;
        }

        String token = task.l();
        String message = MessagingContext.appContext.getString(R.string.msg_token_fmt, new Object[]{token});
        i_2.d(message, "context.getString(R.string.msg_token_fmt, token)");
        i.c.a.a.a.a("FirebaseCloudMessaging", message);
    }
}

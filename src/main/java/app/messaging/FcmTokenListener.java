package app.messaging;

import app.log.AppLog;
import android.util.Log;

import com.dorlelor.alquran.R;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;

/**
 * Callback for a task whose result is a String; the shared static instance holds no state.
 */
public final class FcmTokenListener<TResult> implements OnCompleteListener<String> {
    public static final FcmTokenListener instance = new FcmTokenListener<>();

    // Logs the FCM registration token, or a warning when fetching it failed
    @Override
    public void onComplete(Task<String> task) {
        // When isSuccessful() is false the token is never read, and the warning is logged only if
        // AppLog.warningEnabled is set.
        if(!task.isSuccessful()) {
            Exception exception = task.getException();
            if (AppLog.warningEnabled) {
                Log.w(AppLog.formatTag("FirebaseCloudMessaging"), "Fetching FCM registration token failed", exception);
            }
            return;
        }

        String token = task.getResult();
        String message = MessagingContext.appContext.getString(R.string.msg_token_fmt, new Object[]{token});
        Intrinsics.checkNotNullExpressionValue(message, "context.getString(R.string.msg_token_fmt, token)");
        AppLog.debug("FirebaseCloudMessaging", message);
    }
}

/*
 * Completion callback for an anonymous Firebase sign-in on the launch screen. Success is logged at
 * debug level and failure at warning level with its exception, but the flow continues either way.
 * After 200 ms on the main thread, LaunchRunnable opens the home screen and finishes the launch
 * activity.
 */
package app.nav;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.log.AppLog;
import com.dorlelor.alquran.ui.LaunchActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class SignInCompleteListener<TResult> implements OnCompleteListener<AuthResult> {
    public final LaunchActivity launchActivity;

    public final void onComplete(Task<AuthResult> task) {
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            AppLog.debug("LaunchActivity", "signInAnonymously:success");
            // Throws if the activity's auth property was never set, so a successful sign-in with
            // uninitialized auth stops here before navigation is scheduled.
            if (this.launchActivity.auth == null) {
                Intrinsics.throwUninitializedPropertyAccessException("auth");
            }
        } else {
            Exception e = task.getException();
            if (AppLog.warningEnabled) {
                Log.w(AppLog.formatTag("LaunchActivity"), "signInAnonymously:failure", e);
            }

            Objects.requireNonNull(this.launchActivity);
        }

        Objects.requireNonNull(this.launchActivity);
        LaunchActivity activity = this.launchActivity;
        Objects.requireNonNull(activity);
        (new Handler(Looper.getMainLooper())).postDelayed(new LaunchRunnable(activity), 200L);
    }

    public SignInCompleteListener(LaunchActivity launchActivity) {
        this.launchActivity = launchActivity;
    }
}

/*
 * Relays surah list callbacks to an optional downstream callback, logging each one through AppLog.
 * On success it also saves the received list by launching an insert coroutine in the view model's
 * scope. The wrapped callback may be null, and each forward checks for that. The tag for every log
 * line comes from the view model.
 */
package app.data.surah;

import app.database.SurahListCallback;
import androidx.lifecycle.ViewModelKt;

import app.log.AppLog;

import com.dorlelor.alquran.viewmodels.SurahViewModel;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SurahDataListener implements SurahListCallback {
    public final SurahViewModel viewModel;
    public final SurahListCallback listener;

    public SurahDataListener(SurahViewModel viewModel, SurahListCallback listener) {

        this.viewModel = viewModel;
        this.listener = listener;
    }

    @Override
    public void onError(String code, String message) {
        // Logged only when AppLog.debugEnabled is set; a too-long view model tag is cut by
        // AppLog.formatTag.
        AppLog.debug(viewModel.tag, "OnFirebaseRealDataBaseListener onFailure is called");
        if (listener != null) {
            listener.onError(code, message);
        }
    }

    @Override
    public void onComplete() {
        AppLog.debug(viewModel.tag, "OnFirebaseRealDataBaseListener onPostExecute is called");
        if (listener != null) {
            listener.onComplete();
        }
    }

    @Override
    public void onSuccess(List surah) {
        // A null list skips the insert but is still passed on to the downstream onSuccess.
        if (surah != null) {
            // Hand the received list to a coroutine in the view model's scope
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> new InsertAllSurahsCoroutine(viewModel, surah).invoke(continuation));
        }
        // launch returns without waiting, so this log and the downstream onSuccess can run before
        // the insert finishes.
        AppLog.debug(viewModel.tag, "OnFirebaseRealDataBaseListener onSuccess is called");
        if (listener != null) {
            listener.onSuccess(surah);
        }
    }


    /**
     * Logs and forwards completion just as onComplete does.
     */
    public void logPostExecute() {
        AppLog.debug(viewModel.tag, "OnFirebaseRealDataBaseListener onPostExecute is called");
        if (listener != null) {
            listener.onComplete();
        }
    }


}

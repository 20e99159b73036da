/*
 * Connects an OkHttp asynchronous Call to a suspended coroutine. As the call's Callback, it
 * resumes the continuation with either the Response or the IOException. As a Function1 of
 * Throwable, it cancels the call. Failures that arrive once the call is cancelled are dropped
 * instead of being resumed.
 */
package app.net.call;

import java.io.IOException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CancellableContinuation;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ContinuationCallback implements Callback, Function1<Throwable, Unit> {
    public final Call call;
    public final CancellableContinuation<Response> continuation;

    public ContinuationCallback(Call call, CancellableContinuation<? super Response> continuation) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(continuation, "continuation");
     
        this.call = call;
        // Unchecked cast: the continuation accepts a supertype of Response, so resuming it with a
        // Response matches what it takes.
        this.continuation = (CancellableContinuation<Response>) continuation;
    }

    @Override
    public void onResponse(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // Passing the Response as the raw result value resumes the coroutine normally.
        this.continuation.resumeWith(response);
    }

    @Override
    public Unit invoke(Throwable th) {
        // th is not read; any Throwable leads to call.cancel().
        // A failure inside cancel() is swallowed, so this always returns Unit.INSTANCE.
        try {
            call.cancel();
        } catch (Throwable unused) {
        }
        return Unit.INSTANCE;
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(iOException, "e");
        // The failure is passed on only while the call is not cancelled.
        if (!call.isCanceled()) {
            // createFailure wraps the exception, so the coroutine resumes by throwing it.
            this.continuation.resumeWith(ResultKt.createFailure(iOException));
        }
    }
}

package app.net.call;

import e.a.j_2;

import java.io.IOException;

import m.g_2;
import m.k.a.l_2;
import m.k.b.i_2;

import n.b0;
import n.e_2;
import n.f_2;
import n.x;

public final class ContinuationCallback implements f_2, l_2<Throwable, g_2> {
    public final e_2 call;
    public final j_2<b0> continuation;

    public ContinuationCallback(e_2 call, j_2<? super b0> continuation) {
        i_2.f(call, "call");
        i_2.f(continuation, "continuation");
     
        this.call = call;
        this.continuation = (j_2<b0>) continuation;
    }

    /**
     * The response goes to continuation unchanged.
     */
    @Override
    public void b(e_2 call, b0 response) {
        i_2.f(call, "call");
        i_2.f(response, "response");
        this.continuation.h(response);
    }

    @Override
    public Object a(Object obj) {
        // th is not read; any Throwable leads to call.cancel().
        Throwable th = (Throwable) obj;
        // A failure inside cancel() is swallowed, so this always returns g_2.a.
        try {
            call.cancel();
        } catch (Throwable unused) {
        }
        return g_2.a;
    }

    @Override
    public void c(e_2 call, IOException iOException) {
        i_2.f(call, "call");
        i_2.f(iOException, "e");
        // The failure is passed on only while h.d is false. A call that is not an x throws
        // ClassCastException here.
        if (!((x) call).h.d) {
            this.continuation.h(i.d.a.d.a.N(iOException));
        }
    }
}

package app.net.call;

import kotlin.Lazy;

import okhttp3.Call;
import okhttp3.Request;

public final class LazyCallFactory implements Call.Factory {
    public final Lazy lazyFactory;

    @Override
    public final Call newCall(Request request) {
        // Each request reads lazyFactory's value; one that is not a Call.Factory throws
        // ClassCastException.
        return ((Call.Factory) this.lazyFactory.getValue()).newCall(request);
    }

    public LazyCallFactory(Lazy lazyFactory) {
        this.lazyFactory = lazyFactory;
    }
}

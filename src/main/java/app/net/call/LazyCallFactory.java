package app.net.call;

import n.e_2;
import n.y;

public final class LazyCallFactory implements e_2.a {
    public final m.b lazyFactory;

    @Override
    public final e_2 a(y request) {
        // Each request reads lazyFactory's value; one that is not an e_2.a throws
        // ClassCastException.
        return ((e_2.a) this.lazyFactory.getValue()).a(request);
    }

    public LazyCallFactory(m.b lazyFactory) {
        this.lazyFactory = lazyFactory;
    }
}

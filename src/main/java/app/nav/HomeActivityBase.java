package app.nav;

import android.os.Bundle;

import com.dorlelor.alquran.ui.HomeActivity;

import g.p.p0;

/**
 * Injection runs in onCreate before super.onCreate, once per instance, through the object from
 * e().
 */
public abstract class HomeActivityBase extends i.d.c.b0.a.a.a implements j.a.b.b {
    public volatile j.a.a.c.c.a componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object e() {
        // Double-checked locking on the volatile field keeps one manager per activity across
        // threads.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new j.a.a.c.c.a(this);
                }
            }
        }
        return componentManager.e();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This object must be a HomeActivity, or the cast throws ClassCastException.
        if (!injected) {
            injected = true;
            ((HomeActivityCallback) e())
                    .acceptHomeActivity((HomeActivity) this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public p0.b z() {
        return i.d.a.d.a.a0(this);
    }
}

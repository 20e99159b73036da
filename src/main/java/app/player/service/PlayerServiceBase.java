package app.player.service;

import android.app.Service;

import com.dorlelor.alquran.player.service.SongPlayerService;

import j.a.a.c.c.f_2;

/**
 * Injection runs in onCreate before super.onCreate, and the injected flag keeps it to one call per
 * instance. This object must be a SongPlayerService, or the cast throws.
 */
public abstract class PlayerServiceBase extends Service implements j.a.b.b {
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object e() {
        // Double-checked locking on a volatile field keeps one manager per service even if e()
        // runs on several threads.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new f_2(this);
                }
            }
        }
        return componentManager.e();
    }

    @Override
    public void onCreate() {
        if (!injected) {
            injected = true;
            ((ServiceInjector) e())
                    .inject((SongPlayerService) this);
        }
        super.onCreate();
    }
}

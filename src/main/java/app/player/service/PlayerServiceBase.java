/*
 * Base for SongPlayerService that injects the service through a lazily created Hilt service
 * component before the service's own onCreate runs.
 */
package app.player.service;

import android.app.Service;

import com.dorlelor.alquran.player.service.SongPlayerService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class PlayerServiceBase extends Service implements GeneratedComponentManager<Object> {
    /**
     * Null until the first generatedComponent call, then kept for the life of the service.
     */
    public volatile ServiceComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field keeps one manager per service even if it
        // runs on several threads.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The flag limits injection to once per instance; the casts need a component implementing
        // ServiceInjector and a SongPlayerService subclass, or onCreate throws.
        if (!injected) {
            injected = true;
            ((ServiceInjector) generatedComponent())
                    .inject((SongPlayerService) this);
        }
        super.onCreate();
    }
}

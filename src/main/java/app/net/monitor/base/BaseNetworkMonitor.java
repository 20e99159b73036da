/*
 * Shared base for the network monitors. It keeps the listener set and a main-looper handler for
 * posting updates. It registers with the system only while at least one listener exists.
 * Subclasses provide currentState plus register and unregister, which are called only through
 * updateRegistration.
 */
package app.net.monitor.base;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.Set;

public abstract class BaseNetworkMonitor implements NetworkMonitor {
    /**
     * LinkedHashSet ignores duplicate listeners and notifies them in the order they were added.
     */
    public final Set<StateListener> listeners = new LinkedHashSet<StateListener>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Tracks whether register has been called without a matching unregister, so neither runs twice
     * in a row.
     */
    public boolean registered;

    public abstract void register();

    public abstract void unregister();

    @Override
    public void removeListener( NetworkMonitor.StateListener listener) {
        this.listeners.remove(listener);
        this.updateRegistration();
    }

    @Override
    public void addListener( StateListener listener) {
        this.listeners.add(listener);
        // The new listener gets the current state at once, on the caller's thread, before system
        // registration starts. Re-adding a listener already present still triggers this call.
        listener.onStateChanged(this.currentState());
        this.updateRegistration();
    }

    // Stays registered for system updates only while there are listeners
    public final void updateRegistration() {
        // Example: the first addListener finds registered false and one listener, so it registers.
        // Removing the last listener unregisters. Adding or removing while the set stays non-empty
        // does nothing.
        if (!this.registered && !this.listeners.isEmpty()) {
            this.register();
            this.registered = true;
        } else if (this.registered && this.listeners.isEmpty()) {
            this.unregister();
            this.registered = false;
        }

    }
}

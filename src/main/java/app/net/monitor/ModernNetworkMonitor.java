/*
 * Follows the system default network through a NetworkCallback on API-level connectivity calls.
 * Capability changes become Connected states and loss becomes Disconnected. Both are posted to the
 * base class's main-thread handler. currentState reads the active network's capabilities on
 * demand, and the base class registers and unregisters the callback according to its listener
 * count.
 */
package app.net.monitor;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import app.net.monitor.base.BaseNetworkMonitor;
import app.net.monitor.base.StateNotifier;

public final class ModernNetworkMonitor extends BaseNetworkMonitor {
    public final ConnectivityManager connectivityManager;
    /**
     * A single callback instance, so unregisterNetworkCallback removes exactly the one registered.
     */
    public final CapabilityCallback callback = new CapabilityCallback();

    public ModernNetworkMonitor( ConnectivityManager cm) {
        super();
        this.connectivityManager = cm;
    }

    @Override
    public NetworkState currentState() {
        ConnectivityManager manager = this.connectivityManager;
        Network activeNetwork = this.connectivityManager.getActiveNetwork();
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(activeNetwork);
        NetworkState state;
        // When no capabilities come back for the active network, the monitor reports Disconnected.
        if (capabilities != null) {
            state = new NetworkState.Connected.ConnectedCapabilities(capabilities);
        } else {
            state = NetworkState.Disconnected.INSTANCE;
        }
        return state;
    }

    @Override
    public void register() {
        // A default-network callback follows whichever network the system currently uses by
        // default, not all networks.
        this.connectivityManager.registerDefaultNetworkCallback(this.callback);
    }

    @Override
    public void unregister() {
        this.connectivityManager.unregisterNetworkCallback(this.callback);
    }

    public final class CapabilityCallback extends ConnectivityManager.NetworkCallback {

        @Override
        public void onCapabilitiesChanged( Network network,  NetworkCapabilities capabilities) {
            BaseNetworkMonitor monitor = ModernNetworkMonitor.this;
            // Every capability update posts a fresh state, even if connectivity did not change.
            // isConnected comes from the INTERNET capability.
            NetworkState state = new NetworkState.Connected.ConnectedCapabilities(capabilities);
            monitor.handler.post(new StateNotifier(monitor, state));
        }

        @Override
        public void onLost( Network network) {
            BaseNetworkMonitor monitor = ModernNetworkMonitor.this;
            // Losing the default network is reported as the shared Disconnected instance.
            NetworkState state = NetworkState.Disconnected.INSTANCE;
            monitor.handler.post(new StateNotifier(monitor, state));
        }
    }
}

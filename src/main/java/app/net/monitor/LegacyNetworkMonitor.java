/*
 * Tracks connectivity through NetworkInfo and the CONNECTIVITY_CHANGE broadcast.
 * BaseNetworkMonitor calls register and unregister as its listener set fills and empties.
 * currentState serves synchronous queries. The receiver works out a state on each broadcast and
 * posts it to the main-thread handler for delivery to all listeners. Any non-null NetworkInfo
 * produces a Connected state, whose isConnected flag may still be false.
 */
package app.net.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.net.monitor.base.BaseNetworkMonitor;
import app.net.monitor.base.StateNotifier;

public final class LegacyNetworkMonitor extends BaseNetworkMonitor {

    public final Context context;
    public final ConnectivityManager connectivityManager;
    /**
     * One receiver instance lives for the monitor's lifetime, so unregister removes the same
     * object register added.
     */
    public final ConnectivityReceiver receiver = new ConnectivityReceiver();

    public LegacyNetworkMonitor( Context context,  ConnectivityManager cm) {
        super();
        this.context = context;
        this.connectivityManager = cm;
    }

    @Override
    public NetworkState currentState() {
        NetworkInfo activeInfo = this.connectivityManager.getActiveNetworkInfo();
        NetworkState state;
        if (activeInfo != null) {
            // A present but disconnected network still yields ConnectedLegacy, with isConnected
            // false.
            state = new NetworkState.Connected.ConnectedLegacy(activeInfo);
        } else {
            state = NetworkState.Disconnected.INSTANCE;
        }
        return state;
    }

    @Override
    public void register() {
        this.context.registerReceiver(this.receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    @Override
    public void unregister() {
        this.context.unregisterReceiver(this.receiver);
    }

    public final class ConnectivityReceiver extends BroadcastReceiver {

        @Override
        public void onReceive( Context c,  Intent intent) {
            NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();
            NetworkInfo extraInfo = (NetworkInfo) intent.getParcelableExtra("networkInfo");
            NetworkState state;
            // First case: an active network that is connected or connecting wins. If it is not,
            // but the broadcast's info disagrees with it, the broadcast's info is used. Otherwise,
            // for example when both report not connecting, the active info is kept and the state
            // has isConnected false.
            if (activeInfo != null && activeInfo.isConnectedOrConnecting()) {
                state = new NetworkState.Connected.ConnectedLegacy(activeInfo);
            } else if (activeInfo != null && extraInfo != null
                    && activeInfo.isConnectedOrConnecting() != extraInfo.isConnectedOrConnecting()) {
                state = new NetworkState.Connected.ConnectedLegacy(extraInfo);
            } else {
                // Fall back to the broadcast's network info when there is no active network
                if (activeInfo == null) {
                    activeInfo = extraInfo;
                }
                // Disconnected is produced only when both the active info and the broadcast extra
                // are null.
                if (activeInfo != null) {
                    state = new NetworkState.Connected.ConnectedLegacy(activeInfo);
                } else {
                    state = NetworkState.Disconnected.INSTANCE;
                }
            }

            BaseNetworkMonitor monitor = LegacyNetworkMonitor.this;
            // Posting to the main-looper handler means listeners run on the main thread, after
            // onReceive returns.
            monitor.handler.post(new StateNotifier(monitor, state));
        }
    }
}

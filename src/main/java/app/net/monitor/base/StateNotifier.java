/*
 * Runnable that delivers one state to the monitor's listeners. The monitors post it to their
 * main-looper handler. It reads monitor.listeners when it runs, not when it is created, so a
 * listener added between posting and running also receives the state.
 */
package app.net.monitor.base;

public final class StateNotifier implements Runnable {
    public final BaseNetworkMonitor monitor;
    public final NetworkMonitor.NetworkState state;

    public final void run() {
        for (NetworkMonitor.StateListener listener : monitor.listeners) {
            listener.onStateChanged(state);
        }
    }

    public StateNotifier(BaseNetworkMonitor monitor, NetworkMonitor.NetworkState state) {
        this.monitor = monitor;
        this.state = state;
    }
}

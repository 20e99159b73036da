/*
 * Contract for connectivity monitors: add or remove state listeners and query the current state.
 * NetworkState is a closed-style hierarchy. Disconnected is a single shared instance. Connected
 * has one variant wrapping NetworkCapabilities and one wrapping legacy NetworkInfo, and each
 * carries an isConnected flag. The two variants compare and hash by their wrapped object.
 */
package app.net.monitor.base;

import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public interface NetworkMonitor {
    int DEFAULT_STATE = beginDefaultState();

    static int beginDefaultState() {
        return 0;
    }

    void addListener( NetworkMonitor.StateListener listener);

    NetworkMonitor.NetworkState currentState();

    void removeListener( NetworkMonitor.StateListener listener);

    public interface StateListener {
        void onStateChanged( NetworkMonitor.NetworkState state);
    }

    /**
     * Every subclass shown passes null for the marker argument. The constructor ignores it.
     */
    public abstract static class NetworkState {

        public NetworkState(DefaultConstructorMarker constructorMarker) {
        }

        public static final class Disconnected extends NetworkState {
            /**
             * Shared singleton; monitors use INSTANCE rather than creating new Disconnected
             * objects.
             */
            public static final Disconnected INSTANCE = new Disconnected();

            public Disconnected() {
                super(null);
            }
        }

        public abstract static class Connected extends NetworkState {
            /**
             * Set once in the constructor by each variant, from its wrapped object.
             */
            public final boolean isConnected;

            public Connected(boolean isConnected, DefaultConstructorMarker constructorMarker) {
                super(null);
                this.isConnected = isConnected;
            }

            public final static class ConnectedCapabilities extends Connected {
                public final NetworkCapabilities capabilities;

                public ConnectedCapabilities( NetworkCapabilities capabilities) {
                    // isConnected is whether the capabilities include NET_CAPABILITY_INTERNET, so
                    // a ConnectedCapabilities state can still report false.
                    super(capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET), null);
                    this.capabilities = capabilities;
                }

                /**
                 * Equal when it is the same object, or when the other object is
                 * ConnectedCapabilities with equal capabilities by a null-tolerant equals.
                 * isConnected is not compared, since it is derived from capabilities.
                 */
                public boolean equals(Object other) {
                    if (this != other) {
                        if (!(other instanceof NetworkMonitor.NetworkState.Connected.ConnectedCapabilities) || !Intrinsics.areEqual(this.capabilities, ((NetworkMonitor.NetworkState.Connected.ConnectedCapabilities)other).capabilities)) {
                            return false;
                        }
                    }

                    return true;
                }

                public int hashCode() {
                    NetworkCapabilities value = this.capabilities;
                    // Agrees with equals by hashing only capabilities. A null value would hash to
                    // 0.
                    return value != null ? value.hashCode() : 0;
                }

                public String toString() {
                    return "Connected(capabilities=" + this.capabilities + ")";
                }
            }

            public final static class ConnectedLegacy extends Connected {
                public final NetworkInfo networkInfo;

                public ConnectedLegacy( NetworkInfo networkInfo) {
                    // isConnectedOrConnecting counts a network still connecting as connected. A
                    // null networkInfo throws here.
                    super(networkInfo.isConnectedOrConnecting(), null);
                    this.networkInfo = networkInfo;
                }

                /**
                 * Equality depends only on networkInfo, compared through the same null-tolerant
                 * check as the capabilities variant.
                 */
                public boolean equals(Object other) {
                    if (this != other) {
                        if (!(other instanceof NetworkMonitor.NetworkState.Connected.ConnectedLegacy) || !Intrinsics.areEqual(this.networkInfo, ((NetworkMonitor.NetworkState.Connected.ConnectedLegacy)other).networkInfo)) {
                            return false;
                        }
                    }

                    return true;
                }

                public int hashCode() {
                    NetworkInfo value = this.networkInfo;
                    return value != null ? value.hashCode() : 0;
                }

                public String toString() {
                    return "ConnectedLegacy(networkInfo=" + this.networkInfo + ")";
                }
            }
        }
    }
}

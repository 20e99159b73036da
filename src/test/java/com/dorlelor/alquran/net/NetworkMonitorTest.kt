/*
 * Tests the two network monitors on their own against Robolectric's ConnectivityManager. The
 * legacy monitor is fed connectivity broadcasts straight through its receiver. The active network
 * info and the intent's networkInfo extra are varied to show which one becomes the reported state.
 * The modern monitor must hold one network callback exactly while it has listeners, and it must
 * give each new listener the current state at once.
 */
package com.dorlelor.alquran.net

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import app.net.monitor.LegacyNetworkMonitor
import app.net.monitor.ModernNetworkMonitor
import app.net.monitor.base.NetworkMonitor
import app.net.monitor.base.NetworkMonitor.NetworkState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class NetworkMonitorTest {
    private val app = RuntimeEnvironment.getApplication()
    private val cm = app.getSystemService(ConnectivityManager::class.java)

    /**
     * Builds a Wi-Fi NetworkInfo whose detailed and coarse states are both CONNECTED or both
     * DISCONNECTED, so each instance has one clear meaning.
     */
    private fun info(connected: Boolean): NetworkInfo = ShadowNetworkInfo.newInstance(
        if (connected) NetworkInfo.DetailedState.CONNECTED else NetworkInfo.DetailedState.DISCONNECTED,
        ConnectivityManager.TYPE_WIFI, 0, true,
        if (connected) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED
    )

    @Test
    fun legacyReceiverChoosesTheState() {
        val monitor = LegacyNetworkMonitor(app, cm)
        val states = mutableListOf<NetworkState>()
        monitor.listeners.add(NetworkMonitor.StateListener { states.add(it) })
        // Sets the active network and delivers a broadcast carrying the extra. It then drains the
        // main looper so the listener runs and returns the last state heard.
        fun receive(active: NetworkInfo?, extra: NetworkInfo?): NetworkState {
            shadowOf(cm).setActiveNetworkInfo(active)
            monitor.receiver.onReceive(app, Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra("networkInfo", extra))
            shadowOf(Looper.getMainLooper()).idle()
            return states.last()
        }
        val connected = info(true)
        val disconnected = info(false)
        // A connected info wins from either side, active or extra, and the monitor must pass on
        // that exact instance, not a copy.
        assertSame(connected, (receive(connected, disconnected) as NetworkState.Connected.ConnectedLegacy).networkInfo)
        assertSame(connected, (receive(disconnected, connected) as NetworkState.Connected.ConnectedLegacy).networkInfo)
        assertSame(connected, (receive(null, connected) as NetworkState.Connected.ConnectedLegacy).networkInfo)
        // With only a disconnected active info, the state is still a Connected subtype, with
        // isConnected false. Only when both infos are null is the Disconnected singleton reported.
        val stillDown = receive(disconnected, null) as NetworkState.Connected
        assertEquals(false, stillDown.isConnected)
        assertSame(NetworkState.Disconnected.INSTANCE, receive(null, null))
    }

    @Test
    fun registeredExactlyWhileThereAreListeners() {
        val monitor = ModernNetworkMonitor(cm)
        val states = mutableListOf<NetworkState>()
        val first = NetworkMonitor.StateListener { states.add(it) }
        val second = NetworkMonitor.StateListener { }
        monitor.addListener(first)
        assertEquals("a new listener hears the current state at once", 1, states.size)
        monitor.addListener(second)
        // The second listener shares the single callback instead of registering another.
        assertEquals(1, shadowOf(cm).networkCallbacks.size)
        monitor.removeListener(first)
        assertEquals(1, shadowOf(cm).networkCallbacks.size)
        // The callback goes away only when the last listener leaves, and it comes back when a
        // listener is added again.
        monitor.removeListener(second)
        assertTrue(shadowOf(cm).networkCallbacks.isEmpty())
        monitor.addListener(first)
        assertEquals(1, shadowOf(cm).networkCallbacks.size)
    }
}

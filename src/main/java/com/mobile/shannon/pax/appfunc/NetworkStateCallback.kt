/*
 * Listens for connectivity changes, broadcasts them on the default EventBus as NetworkStateEvent,
 * and keeps AppGlobals.networkState in step. onAvailable and onLost post the old and new state and
 * then store the new one, while onCapabilitiesChanged only logs.
 */
package com.mobile.shannon.pax.appfunc

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.util.Log
import global.AppGlobals
import org.greenrobot.eventbus.EventBus

class NetworkStateCallback : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        Log.e("pitaya", "网络连接了")
        // The event carries the previous state and the new one (0 connected, 1 lost). networkState
        // is updated only after posting.
        EventBus.getDefault().post(NetworkStateEvent(AppGlobals.networkState, 0))
        AppGlobals.networkState = 0
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        Log.e("pitaya", "网络断开了")
        // Example: after onAvailable has stored 0, a loss posts NetworkStateEvent(0, 1) and then
        // stores 1.
        EventBus.getDefault().post(NetworkStateEvent(AppGlobals.networkState, 1))
        AppGlobals.networkState = 1
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        // Logs only once the network is validated, and neither posts an event nor changes
        // networkState.
        if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) Log.e("pitaya", "wifi网络已连接")
            else Log.e("pitaya", "移动网络已连接")
        }
    }
}

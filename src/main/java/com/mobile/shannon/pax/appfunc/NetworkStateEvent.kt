package com.mobile.shannon.pax.appfunc

/** Posted when the network comes or goes: the state before and after (0 connected, 1 lost). */
class NetworkStateEvent(val lastState: Int, val state: Int)

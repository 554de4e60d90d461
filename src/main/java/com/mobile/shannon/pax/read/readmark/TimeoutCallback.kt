package com.mobile.shannon.pax.read.readmark

import java.util.concurrent.ThreadFactory

/**
 * Makes the daemon worker threads of a timed task, named after kind (kind 10: the network
 * type look-up of AppHelper.getNetworkType).
 */
class TimeoutCallback(private val kind: Int) : ThreadFactory {
    override fun newThread(r: Runnable): Thread = Thread(r, "pax-task-$kind").apply { isDaemon = true }
}

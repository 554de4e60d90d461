package com.mobile.shannon.pax.user.my

import kotlinx.coroutines.delay

suspend fun refreshDelayCoroutine(receiver: MyFragment) {
    delay(1000)
    // This throws if the binding was cleared during the one-second delay.
    receiver.binding!!.refreshLayout.isRefreshing = false
}

/** The same, on the fragment as receiver (MultiCallbackListener's pull to refresh). */
@JvmName("refreshDelayCoroutineOnFragment")
suspend fun MyFragment.refreshDelayCoroutine() = refreshDelayCoroutine(this)

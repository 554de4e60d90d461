/*
 * Counts reading time in one-second ticks: each call waits a second and adds 1000 ms to
 * readTimeMillis. It then either relaunches itself on the main dispatcher or, at the cap, shows a
 * hint and stops.
 */
package com.mobile.shannon.pax.read

import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun ReadBaseActivity.countReadTime() {
    delay(1000)
    readTimeMillis += 1000
    // For example, after 1800 ticks readTimeMillis is 1,800,000, which equals the cap, so the
    // toast shows and no further tick is launched.
    if (readTimeMillis >= maxReadTimeMillis) {
        SharedPrefsUtils.showToast(getString(R.string.today_read_time_hint))
    } else {
        launch(Dispatchers.Main) {
            countReadTime()
        }
    }
}

/** The counter as a coroutine body (aigc/CaseDispatcher's case 23 launches it). */
class ReadTimeCounterLambda(private val activity: ReadBaseActivity, @Suppress("UNUSED_PARAMETER") completion: Any?) : suspend CoroutineScope.() -> Unit {
    /**
     * Each invocation starts one tick for the given activity, and the chain continues from there.
     */
    override suspend fun invoke(scope: CoroutineScope) = activity.countReadTime()
}

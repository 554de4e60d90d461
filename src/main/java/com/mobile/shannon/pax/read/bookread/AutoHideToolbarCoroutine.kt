/*
 * Waits three seconds, then hides the activity's toolbar only if it exists and is still visible.
 */
package com.mobile.shannon.pax.read.bookread

import android.view.View
import kotlinx.coroutines.delay

suspend fun autoHideToolbar(
    activity: BookReadBaseActivity
) {
    delay(3000)
    val toolbar = activity.toolbarView()
    if (toolbar != null && toolbar.visibility == View.VISIBLE) {
        activity.showToolbar(false)
    }
}

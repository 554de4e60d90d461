/*
 * Closes the loading dialog and opens the discover item's metadata as a readable file.
 * OpenDiscoverItemCoroutine2 wraps this in a suspend lambda over a CoroutineScope and does nothing
 * when the item is null.
 */
package com.mobile.shannon.pax.user.notification

import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.entity.discover.infoflow.DiscoverItem
import com.mobile.shannon.pax.read.ReadHelper
import com.mobile.shannon.pax.util.dialog.DialogHelper

class OpenDiscoverItemCoroutine(private val activity: PaxBaseActivity, private val item: DiscoverItem) {
    suspend fun invoke() {
        // Dismissal comes before the open, so the dialog closes regardless of what
        // openReadableFile does.
        DialogHelper.dismissLoading()
        ReadHelper.openReadableFile(activity, item.metadata)
    }
}


/** A system notice's discover item opened (read/bookread/BookReadLambda's default case). */
@Suppress("UNUSED_PARAMETER")
fun OpenDiscoverItemCoroutine2(activity: SystemNotificationActivity, item: DiscoverItem?, continuation: kotlin.coroutines.Continuation<*>?):
    suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { item?.let { OpenDiscoverItemCoroutine(activity, it).invoke() } }

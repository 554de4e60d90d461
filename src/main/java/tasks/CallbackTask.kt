package tasks

import com.mobile.shannon.pax.controllers.WorkDocManager

/** The end of a full sync (type 9): the sync flag is cleared, so a later account change syncs again, and callback runs. */
class CallbackTask(val type: Int, private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        WorkDocManager.isSyncing = false
        callback()
    }
}

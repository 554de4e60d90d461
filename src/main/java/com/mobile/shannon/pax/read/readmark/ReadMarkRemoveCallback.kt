/*
 * Removes the user's own thought in two steps. Kind 0 launches readMarkRemoveCoroutine on the
 * adapter's activity. Kind 1 toasts, drops the mark's row and posts a delete event carrying the
 * mark's type and markId.
 */
package com.mobile.shannon.pax.read.readmark

import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.event.ReadMarkListUpdateEvent
import com.mobile.shannon.pax.entity.read.ReadMark
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/** Kind 0: the user confirmed deleting their thought mark (readMarkRemoveCoroutine); kind 1: it was deleted, its row goes. */
class ReadMarkRemoveCallback(private val adapter: OpenThoughtListAdapter, private val mark: ReadMark, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (kind) {
            // If the context is not a PaxBaseActivity, nothing is launched and the mark stays.
            0 -> (adapter.context as? PaxBaseActivity)?.launch { readMarkRemoveCoroutine(mark, adapter) }
            else -> {
                SharedPrefsUtils.showToast(adapter.context.getString(R.string.delete_success))
                // If the mark is not in data, nothing is removed, but the refresh and the event
                // still happen.
                adapter.data.remove(mark)
                adapter.notifyDataSetChanged()
                EventBus.getDefault().post(ReadMarkListUpdateEvent("delete", mark.type, mark.markId))
            }
        }
    }
}

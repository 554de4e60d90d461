/*
 * Sends both taps and long presses on a trash box row to TrashBoxActivity.handleDocClick, which
 * offers the restore and delete-forever choices for that file.
 */
package com.mobile.shannon.pax.trashbox

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mobile.shannon.pax.file.PaxFileMultipleItemAdapter

/** A deleted file tapped or long pressed: its actions (restore, delete for good) show. */
class TrashBoxClickListener(
    private val activity: TrashBoxActivity,
    private val fileAdapter: PaxFileMultipleItemAdapter
) : BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // getOrNull ignores a position beyond the list's data, such as one left over from a
        // reload.
        fileAdapter.data.getOrNull(position)?.let { activity.handleDocClick(position, it) }
    }

    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int): Boolean {
        onItemClick(adapter, view, position)
        return true
    }
}

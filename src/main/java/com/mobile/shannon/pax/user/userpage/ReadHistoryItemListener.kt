/*
 * Handles taps on read-history rows: a tap opens the item's readable file, and a long tap asks for
 * delete confirmation. On confirm, a deferred action built with the list, the position and code 9
 * runs.
 */
package com.mobile.shannon.pax.user.userpage

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.discover.DiscoverDeferredAction
import com.mobile.shannon.pax.entity.discover.infoflow.DiscoverItem
import com.mobile.shannon.pax.read.ReadHelper
import com.mobile.shannon.pax.util.dialog.DialogHelper

class ReadHistoryItemListener(
    val fragment: UserReadHistoryFragment,
    val items: ArrayList<DiscoverItem>
) : BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position indexes items directly, so items must stay in step with the adapter's rows.
        ReadHelper.openReadableFile(fragment.requireActivity(), items[position].metadata)
    }

    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        DialogHelper.showConfirmDialog(
            fragment.requireContext(),
            fragment.getString(R.string.delete),
            fragment.getString(R.string.confirm_delete_this_history),
            fragment.getString(R.string.confirm),
            null,
            null,
            DiscoverDeferredAction(fragment, items, position, 9)
        )
        // Returning true marks the long press as handled.
        return true
    }
}

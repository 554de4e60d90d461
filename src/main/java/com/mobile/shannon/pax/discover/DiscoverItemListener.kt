/*
 * Handles taps and long presses on the item list of DiscoverCustomContentActivity. A tap opens the
 * item's readable file and logs an analytics event that depends on the content type. A long press
 * asks for confirmation, then launches DiscoverItemDeleteCoroutine, which uploads the id and calls
 * activity.onDeleted. Positions index straight into items, so items must keep the adapter's order.
 */
package com.mobile.shannon.pax.discover

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.AnalyticsReporter
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.discover.infoflow.DiscoverItem
import com.mobile.shannon.pax.read.ReadHelper
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.coroutines.launch

class DiscoverItemListener(
    private val items: ArrayList<DiscoverItem>,
    private val activity: DiscoverCustomContentActivity
) : BaseQuickAdapter.OnItemLongClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Argument order swapped; forwards to the primary constructor.
     */
    constructor(activity: DiscoverCustomContentActivity, items: ArrayList<DiscoverItem>) : this(items, activity)

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        ReadHelper.openReadableFile(activity, items[position].metadata)
        val doc = items[position]
        // Any content type other than the two history types, such as "by_set_id", logs the by-tag
        // event.
        val event = when (activity.getContentType()) {
            "browse_history" -> AnalysisEvent.DISCOVER_BROWSE_HISTORY_ITEM_CLICK
            "like_history" -> AnalysisEvent.DISCOVER_LIKE_HISTORY_ITEM_CLICK
            else -> AnalysisEvent.DISCOVER_BY_TAG_ITEM_CLICK
        }
        // When metadata is null, the id and title entries become the string "null".
        val params = arrayListOf(
            doc.type.toString(),
            doc.metadata?.id().toString(),
            doc.metadata?.title().toString()
        )
        AnalyticsReporter.logEvent(AnalysisCategory.DISCOVER, event, params)
    }

    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        // Items with an id of 0 or less get no dialog.
        if (items[position].id > 0) {
            DialogHelper.showConfirmDialog(
                activity,
                activity.getString(R.string.delete),
                activity.getString(R.string.confirm_delete_this_history),
                activity.getString(R.string.confirm)
            ) {
                // The item at this position is deleted once the user confirms.
                activity.launch { DiscoverItemDeleteCoroutine(items, position, activity) }
            }
        }
        // The long press counts as consumed even when no dialog was shown.
        return true
    }
}

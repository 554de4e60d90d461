/*
 * Binds each SystemNotification to a swipeable row: read items are dimmed, the timestamp is
 * formatted, and row taps and delete taps are forwarded as adapter positions to callbacks that the
 * activity assigns.
 */
package com.mobile.shannon.pax.user

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.daimajia.swipe.SwipeLayout
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.SystemNotification
import com.mobile.shannon.pax.widget.BaseSwipeRecyclerAdapter

class NotificationListAdapter(dataSet: List<SystemNotification>) : BaseSwipeRecyclerAdapter(R.layout.notification_item_layout, dataSet) {

    override fun getSwipeLayoutResourceId(position: Int) = R.id.mSwipeLayout

    override fun convert(helper: BaseViewHolder, item: Any) {
        // Any item that is not a SystemNotification throws a ClassCastException here.
        item as SystemNotification
        val titleView = helper.getView<TextView>(R.id.mTitleTv)
        titleView.text = item.title
        // Read items get the light gray color and unread items the dark gray; the content line
        // below follows the same rule.
        titleView.setTextColor(titleView.context.resources.getColor(if (item.read) R.color.common_text_gray_light else R.color.common_text_gray_dark))
        val contentView = helper.getView<TextView>(R.id.mContent)
        contentView.text = item.content
        contentView.setTextColor(contentView.context.resources.getColor(if (item.read) R.color.common_text_gray_light else R.color.common_text_gray_dark))

        // The stored time is in seconds and is scaled to milliseconds, e.g. 90 becomes 90000.
        val dateStr = TimeUtils.millis2String(item.time * 1000, "yyyy-MM-dd HH:mm")
        helper.setText(R.id.mDate, dateStr)

        val swipeLayout = helper.getView<SwipeLayout>(R.id.mSwipeLayout)
        swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut)
        swipeLayout.c(SwipeLayout.DragEdge.Right, swipeLayout.findViewById<View>(R.id.bottom_wrapper))
        bindSwipeLayout(helper.itemView, helper.adapterPosition, swipeLayout)

        swipeLayout.findViewById<View>(R.id.mDelete).setOnClickListener {
            // The position is read at click time, so it reflects where the row is now; the tap
            // does nothing until the callback is set.
            onDeleteClick?.invoke(helper.adapterPosition)
        }

        helper.getView<LinearLayout>(R.id.item_layout).setOnClickListener {
            onItemClick?.invoke(helper.adapterPosition)
        }
    }

    /**
     * Set by NotificationActivity right after it builds the adapter; receives the tapped row's
     * adapter position.
     */
    var onItemClick: ((Int) -> Unit)? = null

    var onDeleteClick: ((Int) -> Unit)? = null
}

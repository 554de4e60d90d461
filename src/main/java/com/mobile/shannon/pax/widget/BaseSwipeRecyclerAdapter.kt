package com.mobile.shannon.pax.widget

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daimajia.swipe.SwipeLayout
import ui.swipe.SwipeAdapterGroup

/**
 * A list whose rows are swipe layouts (a surface over action views). The rows' swipe layouts are
 * kept in one group, so all of them can be closed at once. Written from its callers
 * (WordListAdapter, NotificationListAdapter).
 */
abstract class BaseSwipeRecyclerAdapter(layoutResId: Int, data: List<Any?>?) :
    BaseQuickAdapter<Any?, BaseViewHolder>(layoutResId, data) {

    val swipeGroup = SwipeAdapterGroup().apply {
        openPosition = -1
        swipeLayouts = HashSet<SwipeLayout>()
        adapter = this@BaseSwipeRecyclerAdapter
    }

    abstract fun getSwipeLayoutId(): Int

    /** Records the row's swipe layout in the group; [surfaceId] is the row's action view. */
    fun setSwipeRevealListener(itemView: View, position: Int, swipeLayout: SwipeLayout, surfaceId: Int) {
        @Suppress("UNCHECKED_CAST")
        (swipeGroup.swipeLayouts as HashSet<SwipeLayout>).add(swipeLayout)
    }

    fun closeAllItems() {
        swipeGroup.closeOthers(null)
        swipeGroup.openPosition = -1
    }
}

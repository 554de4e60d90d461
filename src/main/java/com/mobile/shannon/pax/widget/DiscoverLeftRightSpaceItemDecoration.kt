package com.mobile.shannon.pax.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of a horizontal list: space between items, startSpace before the first, endSpace after
 * the last (pixels).
 */
class DiscoverLeftRightSpaceItemDecoration(val space: Int, val startSpace: Int, val endSpace: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.left = if (position == 0) startSpace else space
        outRect.right = if (position == last) endSpace else 0
    }
}

package com.mobile.shannon.pax.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of a horizontal list: `space` left and right of each item, with `firstLeft` before the
 * first and `lastRight` after the last instead.
 */
class LeftRightSpaceItemDecoration(
    private val left: Int,
    private val right: Int,
    private val firstLeft: Int,
    private val lastRight: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.left = if (position == 0) firstLeft else left
        outRect.right = if (position == (parent.adapter?.itemCount ?: 0) - 1) lastRight else right
    }
}

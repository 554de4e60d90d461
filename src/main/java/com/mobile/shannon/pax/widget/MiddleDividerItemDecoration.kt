/*
 * Replaces DividerItemDecoration's drawing: under each attached child but the last it draws the
 * divider drawable, as wide as the list inside its padding.
 */
package com.mobile.shannon.pax.widget

import android.content.Context
import android.graphics.Canvas
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/** A vertical list's divider between its rows only: none after the last row. */
class MiddleDividerItemDecoration(context: Context) : DividerItemDecoration(context, VERTICAL) {
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = drawable ?: return
        // Stopping one short of childCount leaves the last attached row without a divider.
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val top = child.bottom
            // The divider starts at the child's bottom edge and is as tall as the drawable's
            // intrinsic height.
            drawable.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + drawable.intrinsicHeight)
            drawable.draw(c)
        }
    }
}

/*
 * Swaps the default snap for a one-off LinearSmoothScroller whose offset aims the item's middle at
 * the list's middle, so a call centres the target item.
 */
package com.mobile.shannon.pax.media.audioplay

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/** A vertical list whose smooth scroll brings the item to the middle of the list. */
class CenterLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        // A negative position, such as -1 for no line, returns without scrolling.
        if (position < 0) return
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            // Returns box middle minus view middle, ignoring snapPreference: with a box of 0..1000
            // (middle 500) and a view at 800..900 (middle 850), dt is -350, moving the item up 350
            // px.
            override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int) =
                (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}

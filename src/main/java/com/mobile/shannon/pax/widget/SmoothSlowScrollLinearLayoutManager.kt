package com.mobile.shannon.pax.widget

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/** A vertical list whose smooth scroll runs slower than the default (chat answers follow it). */
class SmoothSlowScrollLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val last = itemCount - 1
        if (last < 0) return
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float = 100f / displayMetrics.densityDpi
        }
        // Int.MAX_VALUE, as the chats pass it, means the last row.
        scroller.targetPosition = position.coerceAtMost(last)
        startSmoothScroll(scroller)
    }
}

/*
 * Smooth-scrolls the reading list so a target row's top sits a fixed offset below the list top,
 * and times the final move by how far the row still is. onTargetFound must set snapLevel before
 * calling the superclass, because the superclass reads calculateSpeedPerPixel when it times that
 * move.
 */
package com.mobile.shannon.pax.read.bookread

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import kotlin.math.abs

class BookSmoothScroller(context: Context, val offset: Int) :
    LinearSmoothScroller(context) {

    val screenHeight = ScreenUtils.getScreenHeight()

    val halfScreenHeight = screenHeight / 2

    val quarterScreenHeight = screenHeight / 4

    val eighthScreenHeight = screenHeight / 8

    var snapLevel = 0

    override fun calculateDtToFit(
        viewStart: Int,
        viewEnd: Int,
        boxStart: Int,
        boxEnd: Int,
        snapPreference: Int
    ): Int {
        // Snap preference and box end are ignored, so rows are always start-aligned.
        return boxStart - viewStart + offset
    }

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        return when (snapLevel) {
            0 -> super.calculateSpeedPerPixel(displayMetrics) * 0.3F
            1 -> super.calculateSpeedPerPixel(displayMetrics) * 5F
            2 -> super.calculateSpeedPerPixel(displayMetrics) * 10F
            3 -> super.calculateSpeedPerPixel(displayMetrics) * 20F
            4 -> super.calculateSpeedPerPixel(displayMetrics) * 40F
            else -> super.calculateSpeedPerPixel(displayMetrics)
        }
    }

    override fun onTargetFound(
        targetView: View,
        state: RecyclerView.State,
        action: RecyclerView.SmoothScroller.Action
    ) {
        val dy = abs(calculateDyToMakeVisible(targetView, verticalSnapPreference))
        snapLevel = when {
            // With a 2000 px screen the bands end at 250, 500 and 1000. A dy of 300 gives level 3,
            // so each pixel takes 20 times the base time, while a dy above 2000 gives level 0 at
            // 0.3 times.
            dy in 0..eighthScreenHeight -> 4
            dy in eighthScreenHeight..quarterScreenHeight -> 3
            dy in (quarterScreenHeight + 1)..halfScreenHeight -> 2
            dy in (halfScreenHeight + 1)..screenHeight -> 1
            dy <= screenHeight -> 1
            else -> 0
        }
        super.onTargetFound(targetView, state, action)
    }
}

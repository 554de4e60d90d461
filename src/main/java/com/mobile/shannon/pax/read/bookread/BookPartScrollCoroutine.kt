/*
 * Jumps to a position inside a book part by scrolling that part's row to the top, then scrolling
 * further by the position's share of the row's height.
 */
package com.mobile.shannon.pax.read.bookread

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.mobile.shannon.pax.entity.event.JumpBookPositionEvent
import com.mobile.shannon.pax.entity.read.BookPart
import kotlinx.coroutines.delay

suspend fun BookReadActivity_scrollToBookPart(activity: BookReadActivity, it: BookPart, event: JumpBookPositionEvent) {
    activity.pageNo = it.pageNo
    (activity.binding.recyclerView.layoutManager as BookLinearLayoutManager).scrollToPositionWithOffset(it.pageNo + 1,
            0)
    // The pause gives the row time to appear so its height can be read; if no row is found, the
    // height is 0.
    delay(100)
    val itemView = activity.binding.recyclerView.findChildViewUnder(1f, 1f)
    val pageHeight: Float = itemView?.height?.toFloat() ?: 0f
    // For example, 50 of 200 characters into a 2000px row scrolls 500px, minus half the screen
    // height less 48dp.
    activity.binding.recyclerView.scrollBy(0, ((event.position - it.partStart).toFloat() / it.length() * pageHeight -
            (ScreenUtils.getScreenHeight() / 2 - SizeUtils.dp2px(48f))).toInt())
}

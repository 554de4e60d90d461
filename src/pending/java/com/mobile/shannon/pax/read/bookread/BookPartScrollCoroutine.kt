package com.mobile.shannon.pax.read.bookread

import com.blankj.utilcode.util.d_2
import com.blankj.utilcode.util.t_2
import com.mobile.shannon.pax.entity.event.JumpBookPositionEvent
import com.mobile.shannon.pax.entity.read.BookPart
import kotlinx.coroutines.delay

private suspend fun BookReadActivity_scrollToBookPart(activity: BookReadActivity, it: BookPart, event: JumpBookPositionEvent) {
    activity.pageNo = it.pageNo
    (activity.binding.recyclerView.layoutManager as BookLinearLayoutManager).scrollToPositionWithOffset(it.pageNo + 1,
            0)
    // Gives layout time to settle before measuring the page now at the top.
    delay(100)
    val itemView = activity.binding.recyclerView.findChildViewUnder(1f, 1f)
    // If no view is found, the height is 0 and only the fixed term remains in the scroll amount.
    val pageHeight: Float = itemView?.height?.toFloat() ?: 0f
    activity.binding.recyclerView.scrollBy(0, ((event.position - it.partStart).toFloat() / it.length() * pageHeight -
            (d_2.e() / 2 - t_2.b(48f))).toInt())
}

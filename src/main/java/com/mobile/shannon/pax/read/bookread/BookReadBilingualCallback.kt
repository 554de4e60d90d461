/*
 * Callback with one untyped argument whose meaning depends on type. Type 0 takes a sentence index,
 * scrolls to it and refreshes the progress label. Type 1 takes the chosen word category labels,
 * puts them into the bilingual adapter and logs them. Any other type takes a BookInfo and shows
 * it.
 */
package com.mobile.shannon.pax.read.bookread

import com.mobile.shannon.pax.controllers.AnalyticsReporter
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.read.BookInfo

class BookReadBilingualCallback(private val activity: BookReadBilingualActivity, private val type: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                val i = p1 as Int
                // The offset is half the screen height minus 64dp, which puts the item near the
                // middle; for a 2000px screen at density 3 it is 1000 - 192 = 808px.
                activity.layoutManager?.scrollToPositionWithOffset(
                    i,
                    com.blankj.utilcode.util.ScreenUtils.getScreenHeight() / 2 - com.blankj.utilcode.util.SizeUtils.dp2px(64F)
                )
                // The label is refreshed from readProgress after the scroll is requested.
                activity.binding.mProgressTv.text = activity.progressText(activity.readProgress)
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val labels = p1 as List<String>
                with(activity) {
                    val fragment = bilingualAdapter
                    fragment?.run {
                        categories = labels
                        notifyDataSetChanged()
                    }

                    AnalyticsReporter.logEvent(
                        AnalysisCategory.READ,
                        AnalysisEvent.READ_WORD_CATEGORY_LABEL_CHOOSE,
                        listOf(labels.toString())
                    )
                }
            }

            else -> {
                (p1 as BookInfo?)?.run {
                    // A null BookInfo shows nothing.
                    activity.showBookInfo(this)
                }
            }
        }
    }
}

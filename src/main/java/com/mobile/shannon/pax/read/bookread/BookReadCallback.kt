/*
 * Handles one kind of reader event, picked by kind when built: 1 applies chosen word-category
 * highlights and logs them, 0 jumps to a list index and refreshes the progress label, and any
 * other value shows book details. Each branch casts the argument to the type it expects, so a
 * mismatched argument throws ClassCastException.
 */
package com.mobile.shannon.pax.read.bookread

import com.mobile.shannon.pax.controllers.AnalyticsReporter
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.read.BookInfo

class BookReadCallback(
    val activity: BookReadActivity,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(arg: Any?) {
        when (kind) {
            1 -> {
                val selectedCategories = arg as List<String>
                // With no adapter yet nothing is redrawn, but the choice is still logged.
                activity.readAdapter?.apply {
                    highlightCategories = selectedCategories
                    notifyDataSetChanged()
                }
                // Report the category label choice
                AnalyticsReporter.logEvent(
                    AnalysisCategory.READ,
                    AnalysisEvent.READ_WORD_CATEGORY_LABEL_CHOOSE,
                    arrayListOf(selectedCategories.toString())
                )
            }

            0 -> {
                val targetIndex = arg as Int
                (activity.binding.recyclerView.layoutManager as BookLinearLayoutManager).scrollToPositionWithOffset(
                    targetIndex,
                    0
                )
                // The label is built from currentPosition, not from targetIndex.
                activity.binding.progressText.text = activity.getProgressText(activity.currentPosition)
            }

            else -> {
                // A null summary is ignored and nothing is shown.
                val summary = arg as BookInfo?
                if (summary != null) {
                    activity.showBookInfo(summary)
                }
            }
        }
    }
}

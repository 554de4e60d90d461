/*
 * Applies one value to a text view, choosing the handling by type. Progress types show a percent
 * or hide the view. Share-card text types set the text and log an edit event with
 * AnalyticsReporter.
 */
package com.mobile.shannon.pax.file

import com.mobile.shannon.pax.controllers.AnalyticsReporter
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.widget.QuickSandFontTextView
import ui.extensions.setGoneIf
import ui.extensions.setVisibleIf

/**
 * Implements (Any) -> Unit, so an instance can be passed straight to any API that takes such a
 * callback, as ProgressUpdater does with toIntOrNull()?.let.
 */
class TextViewUpdater(
    private val view: QuickSandFontTextView,
    private val type: Int
) : Function1<Any, Unit> {
    /**
     * @param value An Int progress when type is 0 or not listed; a String when type is 1, 2 or 3
     */
    override fun invoke(value: Any) {
        when (type) {
            0 -> {
                // A value that is not an Int throws ClassCastException here. For example, 42 shows
                // "42%", 0 shows "0%" and -1 hides the view.
                val p = value as Int
                if (p >= 0) {
                    view.setVisibleIf(true)
                    view.text = "$p%"
                } else {
                    view.setGoneIf(true)
                }
            }

            // Type 2 logs the main-text edit event, while types 1 and 3 both log the sub-text
            // event.
            2 -> {
                val subLeftEdit = value as String
                view.text = subLeftEdit
                AnalyticsReporter.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_MAIN_TEXT_EDIT)
            }

            1 -> {
                val subTitleEdit = value as String
                view.text = subTitleEdit
                AnalyticsReporter.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_SUB_TEXT_EDIT)
            }

            3 -> {
                val subRightEdit = value as String
                // Type 3 wraps the text in curly quotes, so abc is shown as “abc”.
                view.text = "“$subRightEdit”"
                AnalyticsReporter.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_SUB_TEXT_EDIT)
            }

            else -> {
                // Every type other than 1, 2 or 3 is handled the same way as type 0.
                val p = value as Int
                if (p >= 0) {
                    view.setVisibleIf(true)
                    view.text = "$p%"
                } else {
                    view.setGoneIf(true)
                }
            }
        }
    }
}

/*
 * Handles the exam screen's buttons, choosing the action by the type fixed at construction: 0
 * closes, 1 opens page 0, 2 toggles answers, any other value clears. The toggle and the clear both
 * flip flags on the question adapter and on each item adapter, then redraw both levels. Revealing
 * answers also feeds per-question markers to the adapter's onChange, and clearing saves the
 * emptied record.
 */
package com.mobile.shannon.pax.study.examination.multiplechoice

import android.view.View
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.AnalyticsReporter
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent

internal class MultipleChoiceClickListener(
    private val activity: MultipleChoiceActivity,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> { // 退出
                activity.finish()
            }
            1 -> {
                // The thoughts on the exam, in the side panel.
                activity.selectPage(0)
            }
            2 -> { // 显示答案/隐藏答案
                AnalyticsReporter.logEvent(AnalysisCategory.STUDY, AnalysisEvent.MULTIPLE_CHOICE_SHOW_ANSWER_CLICK, listOf(activity.mEntity.title.toString()))
                // The event is logged before the access check, so a denied click still counts as a
                // click.
                if (!activity.checkExamAccess()) return
                val questionAdapter = activity.questionAdapter
                if (questionAdapter != null) {
                    val wasShowing = questionAdapter.showAnswer
                    questionAdapter.showAnswer = !wasShowing
                    questionAdapter.itemAdapters.forEach {
                        it.answerMode = if (!wasShowing) "SHOW_ANSWER" else "HIDE_ANSWER"
                        it.notifyDataSetChanged()
                    }
                    // Only the reveal sends markers; hiding the answers again sends nothing.
                    if (!wasShowing) {
                        // 显示答案时回传每道题的对错标记：Pair<题目序号，标记类型>
                        questionAdapter.onChange?.invoke(questionAdapter.itemAdapters.mapIndexed { index, item ->
                            Pair(index, item.answerIndicator())
                        })
                    }
                    questionAdapter.notifyDataSetChanged()
                }
                // The label is read back from the adapter, so with no adapter it falls back to the
                // show label.
                activity.binding.showAnswerBtn.text =
                    if (activity.questionAdapter?.showAnswer == true) PaxApplication.getPaxApplication().getString(R.string.hide_answer) else PaxApplication.getPaxApplication().getString(
                        R.string.show_answer
                    )
            }
            else -> { // 清除所选
                // Clearing also resets showAnswer and lastChecked, so a later toggle starts from
                // hidden.
                activity.questionAdapter?.let { questionAdapter ->
                    questionAdapter.showAnswer = false
                    questionAdapter.lastChecked = null
                    questionAdapter.itemAdapters.forEach {
                        it.answerMode = "HIDE_ANSWER"
                        it.selectedText = null
                        it.notifyDataSetChanged()
                    }
                    questionAdapter.notifyDataSetChanged()
                }
                activity.binding.showAnswerBtn.text = PaxApplication.getPaxApplication().getString(R.string.show_answer)
                // Saved after all selections are nulled, so the stored record holds the cleared
                // state.
                activity.saveExamRecord()
            }
        }
    }
}

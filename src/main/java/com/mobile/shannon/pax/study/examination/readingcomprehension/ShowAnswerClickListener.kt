/*
 * Toggles the reading paper's answers on a click. It reports the click to analytics, and then acts
 * only when canShowAnswer allows. In that case it flips the pager's answer marks, recomputes the
 * indicator states and sets the indicator adapter's isShowAnswer. Last, it relabels the clicked
 * text view, passed in as argument, with the next action.
 */
package com.mobile.shannon.pax.study.examination.readingcomprehension

import android.view.View
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.AnalyticsReporter
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.widget.QuickSandFontTextView

/** Shows or hides the reading paper's answers (read/newsread/ActionClickListener's case 7, moved out). */
class ShowAnswerClickListener(val target: ReadingComprehensionActivity, val argument: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
                listOf(target.mReadingComprehensionEntity.title.toString())
                // The click is reported even when the membership lock then blocks the answers.
                AnalyticsReporter.report(AnalysisCategory.STUDY, AnalysisEvent.COMPREHENSION_SHOW_ANSWER_CLICK)
                if (target.canShowAnswer()){
                    val pagerAdapter = target.mQuestionPagerAdapter
                    val text: String
                    // With no pager adapter this test is always false, so every click takes the
                    // show branch.
                    if (pagerAdapter != null && pagerAdapter.isAnswerShown){
                        // Pages repaint first, then the indicator types are recomputed from
                        // inputAnswers, since state() reads only the choices and not
                        // isAnswerShown.
                        pagerAdapter.showAnswers(false)
                        pagerAdapter.refreshIndicators(target.mIndicatorInfoList)
                        target.mIndicatorListAdapter.notifyDataSetChanged()
                        target.mIndicatorListAdapter.isShowAnswer = false
                        target.mIndicatorListAdapter.notifyDataSetChanged()
                        // The label names the next action: hiding sets it to show_answer, showing
                        // to hide_answer.
                        text = PaxApplication.getPaxApplication().getString(R.string.show_answer)
                    } else {
                        if (pagerAdapter != null) {
                            pagerAdapter.showAnswers(true)
                            pagerAdapter.refreshIndicators(target.mIndicatorInfoList)
                            target.mIndicatorListAdapter.notifyDataSetChanged()
                        }
                        // The indicator row enters answer mode here even when no pager adapter
                        // exists yet.
                        target.mIndicatorListAdapter.isShowAnswer = true
                        target.mIndicatorListAdapter.notifyDataSetChanged()
                        text = PaxApplication.getPaxApplication().getString(R.string.hide_answer)
                    }
                    (argument as QuickSandFontTextView).text = text
                }
    }
}

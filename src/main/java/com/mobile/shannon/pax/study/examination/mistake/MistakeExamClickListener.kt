/*
 * Opens a tapped notebook exam with its mistakes only, passing the activity, the tapped row and
 * that row's mistake_questions to PaxUtils.openExam.
 */
package com.mobile.shannon.pax.study.examination.mistake

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mobile.shannon.pax.study.examination.ExamNavigator as PaxUtils

/** A tapped exam of the notebook opens with its mistakes only (MultiTypeClickListener's case 22, moved out). */
class MistakeExamClickListener(private val _helper: MistakeExamListActivity) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(_param: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // The adapter must be a MistakeExamAdapter, as MistakeExamsCallback sets it; any
                // other adapter makes this cast throw.
                val info = (_param as MistakeExamAdapter).data[position]
                val thisAdapterInstance = _param as MistakeExamAdapter
                (_helper as MistakeExamListActivity).let {
                    PaxUtils.openExam(
                        it,
                        info, thisAdapterInstance.data[position].mistake_questions
                    )
                }
    }
}

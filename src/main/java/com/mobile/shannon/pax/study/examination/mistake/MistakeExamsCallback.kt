/*
 * Shows the fetched exams with mistakes in the notebook's list. The refresh spinner stops first.
 * The first result builds the adapter with its empty view and tap handler; later results only
 * replace its data.
 */
package com.mobile.shannon.pax.study.examination.mistake

import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.exam.ExamInfo
import ui.extensions.removeFromParent

/** The exams with mistakes left (read/comment/ResultCallback's case 8, moved out): shown in the notebook. */
class MistakeExamsCallback(private val target: MistakeExamListActivity) : (List<ExamInfo>) -> Unit {
    override fun invoke(o: List<ExamInfo>) {
                val list = o
                val activity = target
                // The spinner stops before the list is built, also when the result is empty.
                activity.binding.refreshLayout.isRefreshing = false
                val currentAdapter = activity.adapter
                if (currentAdapter == null) {
                    val rv0 = activity.binding.recyclerView
                    val adapter = MistakeExamAdapter(
                        R.layout.item_mistake_exam_list,
                        list.toMutableList()
                    )
                    activity.adapter = adapter
                    val emptyView = activity.emptyView.value
                    // The empty view is detached from any parent first, since Android lets a view
                    // have only one parent when the adapter adds it.
                    emptyView.removeFromParent()
                    adapter.setEmptyView(emptyView)
                    adapter.setOnItemClickListener(MistakeExamClickListener(activity))
                    rv0.adapter = adapter
                } else {
                    currentAdapter.setNewData(list.toMutableList())
                }
    }
}

package com.mobile.shannon.pax.study.examination

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.StudyController
import com.mobile.shannon.pax.entity.exam.ExamEntity
import com.mobile.shannon.pax.util.dialog.DialogHelper

/**
 * The cached exams' load: the downloaded exams into the activity's adapter (a tap on one offers
 * start and delete); the delete-all button shows while there is one.
 */
suspend fun LoadExamCacheJob(activity: ExamCacheListActivity) {
    val exams = StudyController.queryExamCache()
    val adapter = activity.adapter
    if (adapter == null) {
        activity.adapter = ExamCacheListAdapter(R.layout.item_exam_cache, exams).apply {
            setOnItemClickListener { _, _, position -> activity.showItemActions(data[position] as ExamEntity) }
        }
        activity.findViewById<RecyclerView>(R.id.mContentList).adapter = activity.adapter
    } else {
        adapter.setNewData(exams)
    }
    activity.findViewById<View>(R.id.mEditBtn).isVisible = exams.isNotEmpty()
    activity.applyLayoutManager()
    DialogHelper.dismissLoading()
}

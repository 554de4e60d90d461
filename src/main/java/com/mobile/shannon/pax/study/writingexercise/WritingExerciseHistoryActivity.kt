package com.mobile.shannon.pax.study.writingexercise

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.controllers.StudyDataRepository
import com.mobile.shannon.pax.discover.transcript.MultiTypeClickListener
import kotlinx.coroutines.launch

/**
 * 写作练习记录 (job 178; no source: written from MultiTypeClickListener's last long press and
 * DiscoverDeferredAction's case 6): the user's saved writing answers (write_exercise/subjects/history);
 * one pressed long is deleted once confirmed.
 */
class WritingExerciseHistoryActivity : PaxBaseActivity() {

    override val pageTitle = "写作练习记录页"

    val list by lazy { RecyclerView(this).apply { layoutManager = LinearLayoutManager(this@WritingExerciseHistoryActivity) } }

    var adapter: WritingExerciseHistoryAdapter? = null

    override fun getViewBinding() = ViewBinding { list }

    override fun initData() {
        launch {
            val result = StudyDataRepository.executeRequest { StudyDataRepository.dataStore.getWritingHistory(null) }
            if (result !is SuccessResult) return@launch
            adapter = WritingExerciseHistoryAdapter(result.data).also {
                it.setOnItemLongClickListener(MultiTypeClickListener(26, this@WritingExerciseHistoryActivity, it))
                list.adapter = it
            }
        }
    }
}

/** DiscoverDeferredAction's case 6: the record's subject is deleted from the history and the list. */
suspend fun deleteWritingExerciseRecord(adapter: WritingExerciseHistoryAdapter, position: Int, activity: WritingExerciseHistoryActivity) {
    val id = adapter.data[position].subject?.id ?: return
    if (StudyDataRepository.executeRequest { StudyDataRepository.dataStore.deleteWritingSubject(id) } is SuccessResult) {
        adapter.remove(position)
    }
}

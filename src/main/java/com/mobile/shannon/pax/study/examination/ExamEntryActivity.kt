/*
 * Lists the exams the user has not selected yet, choosing the source from the "type" intent extra.
 * The value "other_exam_resource" loads unselected exam resources from ExamResourceHelper and
 * handles clicks with ExamResourceSelectListener. Any other value, including a missing extra,
 * loads unselected exams from ExamHelper and handles clicks with ExamSelectListener. Both paths
 * fill the same RecyclerView through an ExamTypeListAdapter inside a coroutine started from
 * initData. Every onResume reports an exposure event.
 */
package com.mobile.shannon.pax.study.examination

import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mobile.shannon.pax.controllers.AnalyticsReporter as AnalysisTracker
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.pax.study.examination.ExamSelectListener
import com.mobile.shannon.pax.study.examination.ExamResourceSelectListener
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.study.ExamHelper
import com.mobile.shannon.pax.entity.study.ExamResourceHelper
import kotlinx.coroutines.launch

class ExamEntryActivity : PaxBaseActivity() {

    companion object {
        const val defaultValue = 0
    }

    /**
     * The extra is read once, on first access, and is null when the intent does not carry it.
     */
    private val typeExtra: String? by lazy { intent.getStringExtra("type") }
    fun getType() = typeExtra

    /**
     * The layout is inflated once, and the binding returns that same root.
     */
    private val root by lazy { layoutInflater.inflate(R.layout.activity_exam_entry, null) }
    override fun getViewBinding() = ViewBinding { root }

    override fun initView() {
        findViewById<ImageView>(R.id.mBackBtn).setOnClickListener { finish() }
    }

    override fun initData() {
        // The list is fetched and the RecyclerView is set up inside this coroutine, so the list
        // stays empty until the helper call returns.
        launch {
            if(getType() == "other_exam_resource") {
                val choosableExamList = ExamResourceHelper.getUnSelectedExamResources()
                val examList = findViewById<RecyclerView>(R.id.mExamList)
                examList.setHasFixedSize(true)
                examList.layoutManager = LinearLayoutManager(this@ExamEntryActivity)
                val examTypeListAdapter = ExamTypeListAdapter(choosableExamList)
                // The listener receives the adapter, the activity and the same list the adapter
                // shows, so it can resolve a clicked position to its entity.
                examTypeListAdapter.setOnItemClickListener(
                    ExamResourceSelectListener(examTypeListAdapter, this@ExamEntryActivity, choosableExamList)
                )
                examList.adapter = examTypeListAdapter

            } else {
                val choosableExamList = ExamHelper.getUnSelectedExams()
                val examList = findViewById<RecyclerView>(R.id.mExamList)
                examList.setHasFixedSize(true)
                examList.layoutManager = LinearLayoutManager(this@ExamEntryActivity)
                val examTypeListAdapter = ExamTypeListAdapter(choosableExamList)
                examTypeListAdapter.setOnItemClickListener(
                    ExamSelectListener(examTypeListAdapter, this@ExamEntryActivity, choosableExamList)
                )
                examList.adapter = examTypeListAdapter
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The event is sent on every resume, including when the user returns from another screen.
        AnalysisTracker.report(AnalysisCategory.DISCOVER, AnalysisEvent.DISCOVER_EXAM_ENTRY_ACTIVITY_EXPOSE, null, true)
    }
}

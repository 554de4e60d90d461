/*
 * Shows the exam categories. On each resume it logs an exposure event. On data load it shows a
 * loading dialog, fetches the category list, builds the RecyclerView with a click handler, then
 * dismisses the dialog. Tapping a row opens ExaminationListActivity with that category's tag and
 * title.
 */
package com.mobile.shannon.pax.examination

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.pax.controllers.AnalyticsReporter as AnalysisReporter
import base.app.common.core.manager.ReadingRepository
import com.mobile.shannon.pax.util.dialog.DialogHelper as LoadingDialogHelper
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import kotlinx.android.synthetic.main.activity_examination_tag_list.*
import kotlinx.coroutines.launch

class ExaminationEntryActivity : PaxBaseActivity() {

    override fun getViewBinding() = ViewBinding { layoutInflater.inflate(R.layout.activity_examination_tag_list, null) }

    override fun initView() {
        mBackBtn.setOnClickListener {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning from a list screen reports another exposure.
        AnalysisReporter.report(AnalysisCategory.DISCOVER, AnalysisEvent.DISCOVER_EXAM_ENTRY_ACTIVITY_EXPOSE, null, true)
    }

    override fun initData() {
        launch {
            LoadingDialogHelper.showLoading(this@ExaminationEntryActivity)
            // The list, layout manager and adapter are set up inside the callback, once the data
            // has arrived.
            ReadingRepository.queryExamTypeList { examTypeList ->
                mExamList.apply {
                    setHasFixedSize(true)
                    layoutManager = LinearLayoutManager(this@ExaminationEntryActivity)
                    adapter = ExamTypeListAdapter(examTypeList).apply {
                        setOnItemClickListener { _, _, position ->
                            val intent = Intent(this@ExaminationEntryActivity, ExaminationListActivity::class.java)
                            // ExaminationListActivity reads these extras under the same "tag" and
                            // "title" keys.
                            intent.putExtra("tag", examTypeList[position].tag)
                            intent.putExtra("title", examTypeList[position].title)
                            startActivity(intent)
                        }
                    }
                }

                // Dismissed only after the adapter is attached.
                LoadingDialogHelper.dismissLoading()
            }
        }
    }
}

package com.mobile.shannon.pax.study.examination

import androidx.viewbinding.ViewBinding
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.StudyDataRepository
import com.mobile.shannon.pax.databinding.ActivityExamListBinding
import com.mobile.shannon.pax.entity.exam.ExamInfo
import com.mobile.shannon.pax.read.readmark.MultiCallbackListener
import com.mobile.shannon.pax.study.showRows
import kotlinx.coroutines.launch

/**
 * The exams of one tag (extras tag, title, type), PAGE_SIZE a page from the server, newest first;
 * a full page ends with a row that loads the next. A tapped exam opens on its screen.
 */
class ExamListActivity : PaxBaseActivity() {

    companion object {
        const val DEFAULT_FLAG = 0
        const val PAGE_SIZE = 20
    }

    /** Papers tagged from the list (read/bookread/BookReadLambda's case 13 counts them). */
    var tagCount = 0

    val binding by lazy { ActivityExamListBinding.inflate(layoutInflater) }

    /** The sort picked: "time_desc" or "time_asc" (PageActionHandler's kind 13 sets it). */
    var sortType = "time_desc"

    private val tag by lazy { intent.getStringExtra("tag") }

    private val exams = ArrayList<ExamInfo>()

    override fun getViewBinding(): ViewBinding = binding

    override fun initView() {
        binding.backBtn.setOnClickListener { finish() }
        binding.titleTv.text = intent.getStringExtra("title")
    }

    override fun initData() {
        loadMore()
    }

    /** The list again from its first page. */
    fun reloadExams() {
        exams.clear()
        loadMore()
    }

    /** Loads the page after the exams shown. */
    fun loadMore() {
        launch {
            StudyDataRepository.fetchExamList(tag, exams.size, PAGE_SIZE) { page ->
                exams.addAll(page)
                val rows = exams.map<ExamInfo, Pair<String, (() -> Unit)?>> { exam ->
                    exam.title() to { ExamNavigator.openExam(this@ExamListActivity, exam) }
                }
                binding.listLayout.showRows(if (page.size < PAGE_SIZE) rows else rows + (getString(R.string.load_more) to MultiCallbackListener(2, this@ExamListActivity)::onLoadMoreRequested))
            }
        }
    }
}

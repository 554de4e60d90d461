package com.mobile.shannon.pax.study.examination

import androidx.recyclerview.widget.LinearLayoutManager
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.StudyDataRepository
import com.mobile.shannon.pax.databinding.ActivityExamSelectBinding
import com.mobile.shannon.pax.entity.exam.ExamTypeEntity
import kotlinx.coroutines.launch

/**
 * Exams or listening resources to choose from (not in the sources; written from its callers). The
 * "type" extra decides: "Listening" lists the exercise index's listening resources, a chosen one
 * goes on the study board; "TranslateExam" lists the translation exams, a chosen one opens its
 * exam list; anything else lists all exams under their section dividers, a chosen one goes on the
 * board.
 */
class ExamSelectActivity : PaxBaseActivity() {

    val binding by lazy { ActivityExamSelectBinding.inflate(layoutInflater) }
    val examType: String? by lazy { intent.getStringExtra("type") }
    private val adapter = ExamSelectAdapter(mutableListOf())

    override fun getViewBinding() = binding

    override fun getPageName() = "真题选择页"

    override fun initView() {
        binding.mBackBtn.setOnClickListener { finish() }
        binding.mTitleTv.setText(when (examType) {
            "Listening" -> R.string.listening_resources
            "TranslateExam" -> R.string.translate_exam
            else -> R.string.exam
        })
        binding.mContentList.setHasFixedSize(true)
        binding.mContentList.layoutManager = LinearLayoutManager(this)
        adapter.setOnItemClickListener(ExamSelectClickListener(adapter, this))
        binding.mContentList.adapter = adapter
        refreshView()
    }

    /** The index is loaded again; the list follows it (read/comment/ResultCallback's case 4). */
    override fun initData() {
        launch { StudyDataRepository.fetchExerciseCollection { refreshView() } }
    }

    /** Shows the entries of the exercise index the type names. */
    fun refreshView() {
        val collection = StudyDataRepository.exerciseCollection
        val list: List<ExamTypeEntity> = when (examType) {
            "Listening" -> collection?.listen.orEmpty()
            "TranslateExam" -> collection?.translate.orEmpty()
            else -> collection?.getAllExamsWithDivider().orEmpty()
        }
        adapter.setNewData(list.toMutableList())
    }
}

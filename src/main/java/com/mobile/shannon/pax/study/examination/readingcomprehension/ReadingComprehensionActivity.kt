package com.mobile.shannon.pax.study.examination.readingcomprehension

import androidx.viewbinding.ViewBinding
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.databinding.ActivityReadingComprehensionBinding
import com.mobile.shannon.pax.entity.exam.ExamInputData
import com.mobile.shannon.pax.entity.exam.QuestionChoiceSelectedEvent
import com.mobile.shannon.pax.entity.exam.QuestionIndicatorInfo
import com.mobile.shannon.pax.entity.exam.ReadingComprehensionEntity
import com.mobile.shannon.pax.study.examination.ExamBaseActivity
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.extensions.setVisibleIf

/**
 * 练习 ：阅读理解. The exam screen of a reading paper (not in the sources; written from this
 * package's helpers, which load and show the paper, and the other version's
 * examination/readingcomprehension screen): the passage with its key sentences underlined, and a
 * bottom sheet with the questions (a pager) and their indicator row. Choices are kept per exam;
 * "submit" sends the questions not answered right as the exam's mistakes; "show answers" (the
 * membership lock of ExamBaseActivity) marks each question.
 */
class ReadingComprehensionActivity : ExamBaseActivity() {

    private val bindingLazy = lazy { ActivityReadingComprehensionBinding.inflate(layoutInflater) }

    fun getBinding() = bindingLazy.value

    override fun getViewBinding(): ViewBinding = getBinding()

    override fun getPageName() = "阅读理解页"

    lateinit var mReadingComprehensionEntity: ReadingComprehensionEntity
    var mQuestionPagerAdapter: ReadingComprehensionQuestionPagerAdapter? = null
    lateinit var mIndicatorInfoList: ArrayList<QuestionIndicatorInfo>
    lateinit var mIndicatorListAdapter: QuestionIndicatorAdapter

    /** The exam's kind, as mistakes are reported. */
    fun examType() = "reading_comprehension"

    fun getReadId(): String = examInfo.id

    fun getReadTitle(): String = titleText

    /** Answers show only where the membership lock lets them. */
    fun canShowAnswer() = checkExamAccess()

    /** The title bar: back and the completion mark. */
    fun initTitleBar() {
        setupCompletionIcon(getBinding().ivCompletion)
    }

    /** The bar above the questions: show answers and submit. */
    fun initBottomBar() {
        getBinding().bottomBar.setVisibleIf(true)
    }

    override fun initView() {
        DialogHelper.showLoading(this)
    }

    override fun initData() {
        launch(block = ReadingComprehensionLoadContinuation(this))
    }

    /** A choice made: the indicators follow, and the paper's choices are kept until it is cleared. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveQuestionChoiceSelectedEvent(event: QuestionChoiceSelectedEvent) {
        val adapter = mQuestionPagerAdapter ?: return
        adapter.refreshIndicators(mIndicatorInfoList)
        mIndicatorListAdapter.notifyDataSetChanged()
        if (isVip) return
        val choices = ArrayList(adapter.inputAnswers.map { it ?: "" })
        PaxPrefs.saveExamInputData(examInfo.tag, examInfo.id, ExamInputData(examInfo.tag, examInfo.id, choices))
    }
}

package com.mobile.shannon.pax.study.examination.readingcomprehension

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.mobile.shannon.pax.entity.exam.MultipleChoiceQuestionEntity
import com.mobile.shannon.pax.entity.exam.QuestionIndicatorInfo

/**
 * The questions of a reading paper, a page each (not in the sources; written from its callers).
 * It keeps the choices; selectCallback gets each question's state (position, QUESTION_INDICATOR_*)
 * when the paper is submitted.
 */
class ReadingComprehensionQuestionPagerAdapter(
    val activity: ReadingComprehensionActivity,
    val questions: List<MultipleChoiceQuestionEntity>
) : FragmentStateAdapter(activity) {

    /** The pages, by position. */
    val fragments = SparseArray<MultipleChoiceQuestionFragment>()

    /** The choice made for each question, null while none. */
    val inputAnswers = arrayOfNulls<String>(questions.size)

    var selectCallback: ((Any?) -> Unit)? = null

    var isAnswerShown = false
        private set

    // Every page is made at once, so the choices kept for the paper reach them all (ReadingComprehensionDataCallback).
    init {
        questions.indices.forEach { createFragment(it) }
    }

    override fun getItemCount() = questions.size

    override fun createFragment(position: Int): Fragment =
        fragments[position] ?: MultipleChoiceQuestionFragment().also {
            it.pagerAdapter = this
            it.position = position
            fragments.put(position, it)
        }

    fun state(position: Int): String {
        val input = inputAnswers[position]
        return when {
            input.isNullOrBlank() -> "QUESTION_INDICATOR_UNFINISHED"
            input == questions[position].answer -> "QUESTION_INDICATOR_RIGHT"
            else -> "QUESTION_INDICATOR_ERROR"
        }
    }

    fun showAnswers(show: Boolean) {
        isAnswerShown = show
        for (i in 0 until fragments.size()) fragments.valueAt(i).refresh()
    }

    fun refreshIndicators(list: List<QuestionIndicatorInfo>) {
        list.forEachIndexed { i, info -> if (i < questions.size) info.type = state(i) }
    }

    /** Hands every question's state to selectCallback. */
    fun submit() {
        selectCallback?.invoke(questions.indices.map { it to state(it) })
    }
}

package com.mobile.shannon.pax.study.word.wordrecite.multiplechoices

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.dictionary.WordStudy
import com.mobile.shannon.pax.entity.exam.MultipleChoiceQuestionEntity
import com.mobile.shannon.pax.study.word.wordrecite.base.WordReciteBaseActivity
import com.mobile.shannon.pax.study.word.wordrecite.base.WordReciteBaseAdapter

/**
 * The pages of the multiple-choice recite screens: a question on each word (its sentence with the
 * word blanked, or its English definition) with the choices, and the summary page last. A right
 * pick goes on to the next page; a wrong one is locked and the right choice is shown.
 */
class WordMultipleChoicesPagerAdapter(private val host: WordReciteBaseActivity?, questions: MutableList<WordStudy>) :
    WordReciteBaseAdapter(questions) {

    /**
     * The questions alone (read/comment/ResultCallback's cases 17-19, which set [listId] and
     * [group]): the screen is the pager's context.
     */
    constructor(questions: List<Any>) : this(null, questions.map { it as WordStudy }.toMutableList())

    private val activity: WordReciteBaseActivity? get() = host ?: mContext as? WordReciteBaseActivity

    /** The question kind the cases give ("cloze": a sentence with the word left out; "normal"). */
    var type = ""

    /** Goes to the page of the given index (read/bookread/BookReadLambda's cases 22-24); unset, the pager is moved here. */
    var onFinishListener: ((Any?) -> Unit)? = null

    /** Runs on "again" (PaxActionLambda's cases 27-29: the questions from the start). */
    var onAnswerListener: (() -> Any?)? = null
        set(value) {
            field = value
            callback = value?.let { { it.invoke(); Unit } }
        }

    /** New questions in place of the pages (the cases hand them untyped). */
    @JvmName("setNewQuestions")
    fun setNewData(questions: List<Any>) = setNewData(questions.map { it as WordStudy })

    /** The choice picked on each page, by position. */
    val selectedAnswers = HashMap<Int, String>()

    init {
        addItemType(0, R.layout.item_word_multiple_choice_page)
        addItemType(1, R.layout.item_word_recite_summary)
        host?.let {
            groupId = it.intent.getIntExtra("word_table_id", -1)
            groupIndex = it.currentRecitePos
        }
    }

    /** The questions from the start again (PaxActionLambda's cases 27-29): no choice picked. */
    fun resetPages() {
        selectedAnswers.clear()
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: WordStudy?) {
        val question = item as? MultipleChoiceQuestionEntity
        if (question == null) {
            convertSummary(helper)
            return
        }
        val position = helper.adapterPosition
        helper.getView<TextView>(R.id.mIndexTv).text = "${position + 1}/${data.size - 1}"
        val word = question.word.orEmpty()
        helper.getView<TextView>(R.id.mQuestionTv).text =
            if (word.isBlank()) question.question else question.question?.replace(Regex("(?i)\\b" + Regex.escape(word) + "\\w*"), "____")
        val choices = WordMultipleChoiceAdapter(R.layout.item_word_multiple_choice, question.choiceList?.toMutableList())
        choices.correctAnswer = question.answer
        choices.selectedAnswer = selectedAnswers[position]
        choices.isLocked = choices.selectedAnswer != null && choices.selectedAnswer != question.answer
        choices.answerRevealed = choices.isLocked
        choices.answerListener = { right ->
            selectedAnswers[position] = choices.selectedAnswer.orEmpty()
            if (right) {
                onFinishListener?.invoke(position + 1) ?: activity?.pager?.setCurrentItem(position + 1, false)
            } else {
                choices.answerRevealed = true
                choices.notifyDataSetChanged()
            }
        }
        val list = helper.getView<RecyclerView>(R.id.mChoiceList)
        list.layoutManager = LinearLayoutManager(mContext)
        list.adapter = choices
    }
}

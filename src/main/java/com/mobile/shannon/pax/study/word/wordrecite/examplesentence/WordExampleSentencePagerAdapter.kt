package com.mobile.shannon.pax.study.word.wordrecite.examplesentence

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.AudioCacheManager
import com.mobile.shannon.pax.entity.dictionary.WordStudy
import com.mobile.shannon.pax.entity.study.SentenceQuestion
import com.mobile.shannon.pax.study.word.wordrecite.base.WordReciteBaseAdapter
import com.mobile.shannon.pax.widget.getwordtextview.GetWordTextView

/**
 * The example-sentence pages: the sentence with the word left out and its speaker, a field for the
 * word and the check button; a right word (myAnswer) goes on, a wrong one shows the answer.
 */
class WordExampleSentencePagerAdapter(questions: MutableList<WordStudy>) : WordReciteBaseAdapter(questions) {

    /** The screen, the pager's context (read/comment/ResultCallback's case 16 sets the layouts, [listId] and [group]). */
    private val activity: WordExampleSentenceActivity? get() = mContext as? WordExampleSentenceActivity

    /** What the case hands for an answer given; the pager's reset is [callback]. */
    var onAnswerListener: ((Any?) -> Any?)? = null

    override fun convert(helper: BaseViewHolder, item: WordStudy?) {
        val question = item as? SentenceQuestion
        if (question == null) {
            convertSummary(helper)
            return
        }
        val position = helper.adapterPosition
        helper.getView<TextView>(R.id.mIndexTv).text = "${position + 1}/${data.size - 1}"
        val sentence = helper.getView<GetWordTextView>(R.id.mSentenceTv)
        sentence.text = question.sentence.orEmpty().replace(Regex("(?i)\\b${Regex.escape(question.answer.orEmpty())}\\b"), "____")
        sentence.tag = question
        bindPlayButton(sentence, helper.getView(R.id.mAudioIv), this)
        val answer = helper.getView<TextView>(R.id.mAnswerTv)
        answer.text = question.answer
        answer.visibility = View.GONE
        val input = helper.getView<EditText>(R.id.mAnswerEt)
        input.setText("")
        helper.getView<View>(R.id.mCheckBtn).setOnClickListener {
            if (input.text.toString().trim().equals(question.answer, ignoreCase = true)) {
                question.myAnswer = question.answer
                activity?.refreshProgress()
                activity?.pager?.setCurrentItem(position + 1, false)
            } else {
                answer.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        /** The speaker plays the sentence of textView's question (its audio_url), when it has one (ShareDialogClickListener2's case 8). */
        @JvmStatic
        fun bindPlayButton(textView: GetWordTextView, playButton: ImageView, adapter: WordExampleSentencePagerAdapter) {
            val url = (textView.tag as? SentenceQuestion)?.audio_url
            playButton.visibility = if (url.isNullOrBlank()) View.GONE else View.VISIBLE
            playButton.setOnClickListener { AudioCacheManager.play(url, null, {}, {}) }
        }
    }
}

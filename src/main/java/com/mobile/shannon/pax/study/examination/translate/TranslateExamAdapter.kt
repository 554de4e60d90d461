/*
 * Binds one row per TranslateExamPartInfo in two modes driven by showingAnswers. In input mode, a
 * row shows the user's answer or a placeholder, and tapping it opens an input dialog whose result
 * goes through submitAnswer. In answer mode, rows with no answer are hidden, editing is blocked,
 * and the answer text becomes a token diff between the user's answer and item.answer, styled with
 * spans. TranslateExamClickListener flips the flag and calls notifyDataSetChanged, so convert
 * re-renders every row. submitAnswer writes the answer onto the item itself and, for non-VIP
 * users, saves every row's answer to PaxPrefs.
 */
package com.mobile.shannon.pax.study.examination.translate

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.cardview.widget.CardView
import com.bumptech.glide.d_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.dictionary.WordDictionaryUtils
import com.mobile.shannon.pax.entity.exam.ExamInputData
import com.mobile.shannon.pax.entity.exam.TranslateExamPartInfo
import com.mobile.shannon.pax.read.CommentInputDialog
import com.mobile.shannon.pax.read.appearance.ReadAppearanceConfig
import com.mobile.shannon.pax.study.examination.ExamBaseActivity
import com.mobile.shannon.pax.util.DiffType
import com.mobile.shannon.pax.util.FileUtils2
import com.mobile.shannon.pax.widget.getwordtextview.GetWordTextView
import com.mobile.shannon.pax.widget.getwordtextview.WordSegmentHelper
import java.util.concurrent.CopyOnWriteArrayList
import ui.extensions.setGoneIf
import ui.extensions.setVisibleIf

class TranslateExamAdapter(@LayoutRes layoutResId: Int, data: List<TranslateExamPartInfo>?) : BaseQuickAdapter<TranslateExamPartInfo, BaseViewHolder>(layoutResId, data) {

    companion object {
        fun submitAnswer(
            item: TranslateExamPartInfo,
            mAnswerTv: TextView,
            mAnswerIv: View,
            adapter: TranslateExamAdapter,
            answer: String
        ) {
            // The item is changed in place, so later convert calls and the wrong-answer check read
            // this value from adapter data.
            item.userAnswer = answer
            mAnswerTv.text =
                if (answer.isBlank()) d_2.k(R.string.write_down_your_answer) else answer
            // The icon stays visible only while the answer is blank.
            mAnswerIv.setGoneIf(!answer.isBlank())
            // userAnswer was just set to the non-null answer, so the color choice depends only on
            // whether answer is blank.
            mAnswerTv.setTextColor(
                d_2.h(
                    adapter.mContext,
                    if (item.userAnswer != null && item.userAnswer?.isBlank() == false) R.attr.mainTextColor else R.attr.mainTextColorLight
                )
            )
            mAnswerTv.setVisibleIf(true)
            val activity = adapter.mContext
            if (activity is TranslateExamActivity) {
                if (!activity.isVip) {
                    // Saves every row's answer in row order, with null mapped to "", keyed by the
                    // exam's tag and id; VIP users skip this local save.
                    PaxPrefs.saveExamInputData(activity.examInfo.tag, activity.examInfo.id, ExamInputData(activity.examInfo.tag, activity.examInfo.id, activity.adapter?.data?.mapTo(ArrayList()) { it.userAnswer ?: "" }))
                }
            }
        }

        fun showAnswerInputDialog(
            adapter: TranslateExamAdapter,
            item: TranslateExamPartInfo,
            answerTv: TextView,
            answerIv: View
        ) {
            // Answers cannot be edited while the diff view is shown.
            if (adapter.showingAnswers) {
                return
            }

            // The dialog is prefilled with the current answer, or empty, and its text is handed to
            // submitAnswer.
            CommentInputDialog.show(
                adapter.mContext, item.userAnswer ?: "",
                d_2.k(R.string.please_input_your_answer),
                callback = {
                    submitAnswer(
                        item,
                        answerTv,
                        answerIv,
                        adapter,
                        it
                    )
                },
                withEvaluate = true
            )
        }
    }

    /**
     * Toggled by TranslateExamClickListener's show-answer action and reset to false by its
     * see-again action.
     */
    var showingAnswers = false

    override fun convert(helper: BaseViewHolder, item: TranslateExamPartInfo?) {
        if (item == null) return
        val mRootView = helper.getView<View>(R.id.mRootView)
        val mAnswerLayout = helper.getView<CardView>(R.id.mAnswerLayout)
        val mQuestionTv = helper.getView<GetWordTextView>(R.id.mQuestionTv)
        val mAnswerTv = helper.getView<TextView>(R.id.mAnswerTv)
        val mAnswerIv = helper.getView<View>(R.id.mAnswerIv)

        // In answer mode, unanswered rows are removed from layout entirely.
        mRootView.setGoneIf(showingAnswers && item.userAnswer.isNullOrBlank())
        // The icon appears only in input mode on rows still unanswered.
        mAnswerIv.setGoneIf(!item.userAnswer.isNullOrBlank() || showingAnswers)
        mAnswerLayout.setCardBackgroundColor(if (showingAnswers) Color.TRANSPARENT else d_2.h(mContext, R.attr.lightBgColor))
        // Set on every bind because row views are recycled; the lambda captures this bind's item
        // and views.
        mAnswerLayout.setOnClickListener { showAnswerInputDialog(this, item, mAnswerTv, mAnswerIv) }

        mQuestionTv.typeface = ReadAppearanceConfig.getTypeface(null)
        mQuestionTv.textSize = ReadAppearanceConfig.fontSize.toFloat()
        mQuestionTv.text = item.question
        val activity = mContext as? PaxBaseActivity
        // Word lookups on the question get the exam's id and title as readId and readTitle, which
        // stay null when the context is not an ExamBaseActivity.
        WordDictionaryUtils.setupGetWordTextView(mQuestionTv, activity, extraParamsMap = Bundle().apply {
            this@apply.putString("readId", (mContext as? ExamBaseActivity)?.examInfo?.id())
            this@apply.putString("readTitle", (mContext as? ExamBaseActivity)?.examInfo?.title())
            this@apply.putString("readType", "exam")
        })
        mAnswerTv.typeface = ReadAppearanceConfig.getTypeface(null)
        mAnswerTv.textSize = ReadAppearanceConfig.fontSize.toFloat()
        mAnswerTv.setTextColor(
            d_2.h(
                mContext,
                if (item.userAnswer != null && item.userAnswer?.isBlank() == false) R.attr.mainTextColor else R.attr.mainTextColorLight
            )
        )
        // Three cases: input mode with an answer shows it plainly; answer mode with an answer
        // shows the diff; any other case shows the placeholder, and in answer mode that row is
        // already gone.
        if (!showingAnswers && !item.userAnswer.isNullOrBlank()) {
            mAnswerTv.text = item.userAnswer
        } else if (showingAnswers && !item.userAnswer.isNullOrBlank()) {
            val userAnswer = item.userAnswer
            if (userAnswer.isNullOrBlank()) {
                mAnswerTv.text = ""
            } else {
                val split =
                    WordSegmentHelper.isSpaceSeparated(item.answer)
                val diffResults =
                    FileUtils2.diffTokens(userAnswer, item.answer, split)
                val sb = StringBuilder()
                var currentIndex = 0
                // Each segment holds the diff type and its start/end offset in the joined text
                val segments = CopyOnWriteArrayList<Triple<DiffType, Int, Int>>()
                diffResults.forEach { semanticToken ->
                    val token = semanticToken.text
                    if (split) {
                        sb.append("${token} ")
                        segments.add(
                            Triple(
                                semanticToken.type,
                                currentIndex, currentIndex + token.length + 1
                            )
                        )
                        currentIndex += token.length + 1
                    } else {
                        sb.append(token)
                        segments.add(
                            Triple(
                                semanticToken.type,
                                currentIndex, currentIndex + token.length
                            )
                        )
                        currentIndex += token.length
                    }
                }
                val finalText = sb.toString()
                val spannableString = SpannableString(finalText)
                segments.forEach {
                    val (first, second) =
                        WordSegmentHelper.adjustRange(
                            spannableString.toString(), it.second, it.third
                        )
                    when (it.first) {
                        // DELETE segments get a muted color plus strikethrough over the same
                        // range.
                        DiffType.DELETE -> {
                            spannableString.setSpan(
                                ForegroundColorSpan(d_2.h(mContext, R.attr.subTextColor2)),
                                first,
                                second,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            spannableString.setSpan(
                                StrikethroughSpan(),
                                first,
                                second,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }

                        // Matching tokens keep the view's default style.
                        DiffType.EQUAL -> {}

                        // INSERT segments get a fixed highlight color.
                        DiffType.INSERT -> {
                            spannableString.setSpan(
                                ForegroundColorSpan(
                                    Color.parseColor("#36D174"),
                                ),
                                first,
                                second,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                }
                // trim drops the trailing space left after the last split token; because trim
                // takes a subSequence of the SpannableString, the spans are kept.
                mAnswerTv.text = spannableString.trim()
            }
        } else {
            mAnswerTv.text = d_2.k(R.string.write_down_your_answer)
        }
    }
}

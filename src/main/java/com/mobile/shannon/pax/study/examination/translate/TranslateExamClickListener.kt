/*
 * Handles every click on the translation-exam screen with one listener class, where the ACTION
 * passed at construction picks the behavior. Back finishes the activity, and comment opens a
 * length-limited input dialog. Show-answer, if exam access is granted, toggles the adapter between
 * input and answer mode, fades the answer container in or hides it, and updates the submit button
 * and label. On entering answer mode, it merges the wrong-answer indices into the activity's
 * wordList and stores the merged list through markWrongQuestions. Any other ACTION clears all
 * answers and resets the screen.
 */
package com.mobile.shannon.pax.study.examination.translate

import android.view.View
import android.view.animation.AlphaAnimation
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.read.CommentInputDialog
import kotlinx.coroutines.launch
import ui.extensions.setGoneIf
import ui.extensions.setVisibleIf
import com.mobile.shannon.pax.PaxApplication.Companion as PaxUtils

class TranslateExamClickListener(
    private val activity: TranslateExamActivity,
    @Suppress("PropertyName") val ACTION: Int
) : View.OnClickListener {

    companion object {
        const val ACTION_BACK = 0

        const val ACTION_COMMENT = 1

        const val ACTION_SHOW_ANSWER = 2

        const val ACTION_SEE_AGAIN = 3
    }

    override fun onClick(v: View?) {
        when (ACTION) {
            ACTION_BACK -> {
                activity.finish()
            }

            ACTION_COMMENT -> {
                // Opens the comment dialog with 30 passed as the maximum length.
                CommentInputDialog.showWithMaxLength(activity, 30)
            }

            ACTION_SHOW_ANSWER -> {
                // If access is refused nothing changes, including the button label.
                if (activity.checkExamAccess()) {
                    // With a null adapter the toggle is skipped, and the label below falls back to
                    // show_answer.
                    activity.adapter?.let { adapter ->
                        adapter.showingAnswers = adapter.showingAnswers.not()
                        val mAnswerContainer = activity.mBinding().mAnswerContainer
                        val mSubmitBtn = activity.mBinding().mSubmitBtn
                        if (adapter.showingAnswers) {
                            // The 500 ms fade runs only when the container was not already
                            // visible, so an existing fade is not restarted.
                            if (mAnswerContainer.visibility != View.VISIBLE) {
                                mAnswerContainer.setVisibleIf(true)
                                val anim = AlphaAnimation(0f, 1f)
                                anim.duration = 500L
                                mAnswerContainer.startAnimation(anim)
                            }
                        } else {
                            if (mAnswerContainer.visibility != View.GONE && mAnswerContainer.visibility != View.INVISIBLE) {
                                mAnswerContainer.setGoneIf(true)
                            }
                        }
                        // The submit button shows whenever any row has a non-blank answer, in
                        // either mode.
                        mSubmitBtn.setVisibleIf(adapter.data.any {
                            !it.userAnswer.isNullOrBlank()
                        })
                        adapter.notifyDataSetChanged()
                        if (adapter.showingAnswers) {
                            // Starts from the previously recorded indices. Answered rows that
                            // match exactly are removed, wrong ones are added once, and unanswered
                            // rows keep their old status. Example: wordList [1,3], row 1 correct,
                            // row 2 wrong, row 3 blank gives [3,2].
                            val targetIds: MutableList<Int> = if (activity.wordList.isNullOrEmpty()) {
                                arrayListOf()
                            } else {
                                activity.wordList?.toMutableList() ?: arrayListOf()
                            }
                            adapter.data.forEachIndexed { index, translateExamPartInfo ->
                                if (!translateExamPartInfo.userAnswer.isNullOrBlank()) {
                                    val targetResult =
                                        translateExamPartInfo.answer == translateExamPartInfo.userAnswer
                                    if (targetResult) {
                                        if (targetIds.contains(index)) {
                                            // On a MutableList<Int>, remove takes the element, so
                                            // this removes the value index, not the item at that
                                            // position.
                                            targetIds.remove(index)
                                        }
                                    } else {
                                        if (!targetIds.contains(index)) {
                                            targetIds.add(index)
                                        }
                                    }
                                }
                            }
                            // The mistake update runs in a coroutine on the activity, and the
                            // click returns without waiting for it.
                            activity.launch {
                                activity.markWrongQuestions(targetIds)
                            }
                        }
                    }

                    activity.mBinding().mShowAnswerTv.text =
                        if (activity.adapter?.showingAnswers == true) {
                            PaxUtils.getPaxApplication().getString(R.string.hide_answer)
                        } else {
                            PaxUtils.getPaxApplication().getString(R.string.show_answer)
                        }
                }
            }

            else -> {
                // Needs mEntity to be loaded, since reading the lateinit field earlier throws.
                // Answers become "" rather than null, which the isNullOrBlank checks treat as
                // unanswered.
                activity.mEntity.questions?.forEach {
                    it.userAnswer = ""
                }
                activity.adapter?.showingAnswers = false
                activity.adapter?.notifyDataSetChanged()
                activity.mBinding().mAnswerContainer.setGoneIf(true)
                activity.mBinding().mShowAnswerTv.text =
                    PaxUtils.getPaxApplication().getString(R.string.show_answer)
                // The record is saved after all answers are cleared and the view is reset.
                activity.saveExamRecord()
            }
        }
    }
}

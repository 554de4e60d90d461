/*
 * Routes a tapped view to one of many behaviours chosen by a numeric action id, with the receiver
 * and payload passed as untyped objects that each branch casts to the types it expects. Many
 * branches forward straight to a static handler on an adapter or to an adapter's item callback.
 * The rest do their work inline: copying text, toggling a banked cloze paper's answer view,
 * starting word review, playing sentence audio, choosing a payment route, recording questionnaire
 * answers, moving to the next question, and dismissing dialogs around a callback. Shared state
 * touched here includes the translation preference, the questionnaire's static answer map, and the
 * reading level and exam target preferences.
 */
package com.mobile.shannon.pax.read.newsread

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import app.PaxAppHolder
import context.AppContextHolder
import callback.PayMethodCallback
import com.afollestad.materialdialogs.MaterialDialog
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.appfunc.AppUtils
import com.mobile.shannon.pax.controllers.AnalyticsReporter
import com.mobile.shannon.pax.controllers.AudioCacheManager
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.dictionary.sentence.SentenceImageClickListener
import com.mobile.shannon.pax.discover.DiscoverTagController
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.event.UserQuestionnaireExitEvent
import com.mobile.shannon.pax.entity.exam.ExamEntity
import com.mobile.shannon.pax.entity.exam.ExamTypeEntity
import com.mobile.shannon.pax.entity.exam.GetReviewWordsResponse
import com.mobile.shannon.pax.entity.file.common.Blog
import com.mobile.shannon.pax.entity.file.common.Book
import com.mobile.shannon.pax.entity.pay.HuaweiOrderRequest
import com.mobile.shannon.pax.entity.pitayaservice.RecommendProduct
import com.mobile.shannon.pax.entity.read.ReadMark
import com.mobile.shannon.pax.entity.read.ReadResponse
import com.mobile.shannon.pax.entity.study.LearningTarget
import com.mobile.shannon.pax.entity.study.SentenceQuestion
import com.mobile.shannon.pax.entity.study.WordReciteRankResponse
import com.mobile.shannon.pax.entity.user.FeedbackHistoryMessage
import com.mobile.shannon.pax.entity.user.SimpleUserItem
import com.mobile.shannon.pax.entity.user.UserQuestionnaireChoice
import com.mobile.shannon.pax.entity.user.UserQuestionnaireData
import com.mobile.shannon.pax.read.readmark.ReadMarkListAdapter
import com.mobile.shannon.pax.read.readmark.ReadMarkNavigator
import com.mobile.shannon.pax.study.StudyRecordActivity
import com.mobile.shannon.pax.study.examination.ExamBaseActivity
import com.mobile.shannon.pax.study.examination.ExamCacheListAdapter
import com.mobile.shannon.pax.study.examination.cloze.BankedClozeActivity
import com.mobile.shannon.pax.study.home.ListeningResourceHorizontalAdapter
import com.mobile.shannon.pax.study.home.TextBookHorizontalAdapter
import com.mobile.shannon.pax.study.home.WordFragment
import com.mobile.shannon.pax.study.setting.LearningTargetDragSortAdapter
import com.mobile.shannon.pax.study.word.wordbook.WordListAdapter
import com.mobile.shannon.pax.study.word.wordrecite.WordReciteDialogs
import com.mobile.shannon.pax.study.word.wordrecite.multiplechoices.WordMultipleChoiceAdapter
import com.mobile.shannon.pax.study.word.wordrecite.ranking.WordReciteRankingListAdapter
import com.mobile.shannon.pax.user.feedback.FeedBackDetailAdapter
import com.mobile.shannon.pax.user.pitayaservice.papercheck.PaperCheckReleaseActivity
import com.mobile.shannon.pax.user.questionnaire.UserQuestionnaireActivity
import com.mobile.shannon.pax.user.questionnaire.UserQuestionnaireChoicesFragment
import com.mobile.shannon.pax.user.questionnaire.UserQuestionnaireSloganFragment
import com.mobile.shannon.pax.user.questionnaire.UserQuestionnaireTimePickerFragment
import com.mobile.shannon.pax.user.userpage.FansAdapter
import com.mobile.shannon.pax.widget.QuickSandFontTextView
import com.mobile.shannon.pax.widget.getwordtextview.AnswerSegment
import kotlinx.coroutines.launch
import nav.QuestionnaireNavigator
import org.greenrobot.eventbus.EventBus
import prefs.PrefsHolder
import views.setGoneIf
import views.setVisibleIf

/**
 * Dispatches one of many click actions by actionId. The runtime types of target and argument
 * depend on the id, and a mismatch throws ClassCastException at the cast. Any id outside 0–28
 * (24 and 25 included: the policy dialog's buttons are AgreeClickListener and DisagreeClickListener)
 * is handled like 27.
 */
class ActionClickListener(val actionId: Int, val target: Any?, val argument: Any?) : View.OnClickListener{
    override fun onClick(v: View?) {
        // actionId is a val set at construction, so a given listener always takes the same branch,
        // and its target and argument must be built to match that branch.
        when(actionId){
            0 -> {
                NewsReadMultipleItemAdapter.onBlogClick(target as NewsReadMultipleItemAdapter, argument as Blog)
            }
            1 -> {
                NewsReadMultipleItemAdapter.onReadNodeClick(target as NewsReadMultipleItemAdapter, argument as ReadResponse.ReadNode)
            }
            2 -> {
                // Here the mark is the target and the adapter is the argument, the reverse of the
                // adapter-first order used by ids 0, 1, 5, 18 and 23.
                val adapter = argument as ReadMarkListAdapter
                ReadMarkListAdapter.onReadMarkClick(target as ReadMark, adapter)
            }
            3 -> {
                // The bare cast smart-casts target to Context for the next two lines, while the
                // argument is the text that gets copied.
                target as Context
                AppUtils.copyToClipboard(target, argument as String)
                SharedPrefsUtils.showToast(target.getString(R.string.clipboard_saved))
            }
            // 4 (an exam's completion mark tapped) is study/examination/ExamCompletedClickListener.
            5 -> {
                ExamCacheListAdapter.onExamClick(target as ExamCacheListAdapter, argument as ExamEntity)
            }
            6 -> {
                target as BankedClozeActivity
                listOf(target.getClozeEntity().title.toString())
                // The analytics event is reported on every tap, even when canShowAnswer() then
                // refuses to change anything.
                AnalyticsReporter.report(AnalysisCategory.STUDY, AnalysisEvent.CLOZE_SHOW_ANSWER_CLICK)
                if (target.canShowAnswer()){
                    // Each permitted tap flips the mode, so the code below either builds the
                    // graded answer view or restores the original text.
                    target.mIsShowAnswer = !target.mIsShowAnswer
                    // The analysis text is only checked for blankness, to decide whether the
                    // analysis panel is shown or hidden.
                    val analysis = argument as StringBuffer
                    if (target.mIsShowAnswer){
                        target.getBinding().mShowAnswerTv.text = PaxAppHolder.getApp().getString(R.string.hide_answer)
                        val clozeTextView = target.getBinding().mContentTv
                        // mRightContent starts as the raw content with its blanks and is rewritten
                        // one blank per answer below. A new matcher is made for each answer
                        // because each replacement changes the string.
                        target.mRightContent = target.getClozeEntity().content.toString()
                        val clozeAnswerSegments = ArrayList<AnswerSegment>()
                        // In option mode this list starts with every option. Otherwise it starts
                        // empty and tracks blank indexes instead of option values. Wrong answers
                        // add their entry, right answers remove it, and the result is saved after
                        // the loop.
                        val allUnselectedAnswers: MutableList<Any?> = target.getOptionList()?.toMutableList<Any?>() ?: ArrayList()
                        target.getClozeEntity().answers?.forEachIndexed { index, s ->
                            val matcher = target.getBinding().mContentTv.getMClozePattern().matcher(target.mRightContent)
                            // The matcher finds the first remaining match of the cloze pattern in
                            // the partly replaced text. When no match is found, this answer adds
                            // no segment and no replacement.
                            if (matcher.find()) {
                                var start = matcher.start()
                                val end = matcher.end()
                                var correctAnswer = s
                                // A blank user answer skips grading, so that blank shows only the
                                // correct answer with its right-answer segment.
                                if (target.getUserAnswers()[index].isNotBlank()) {
                                    val selectedAnswer = target.getUserAnswers()[index]
                                    val isEqualCorrectAnswer = if (!s.isNullOrBlank() && !selectedAnswer.isNullOrBlank()) {
                                        // A correct answer containing slashes accepts any one of
                                        // its slash-separated alternatives. For example, with s =
                                        // "a/b", a user answer of "b" counts as right.
                                        if (s.contains("/")) {
                                            s.split("/").contains(selectedAnswer)
                                        } else {
                                            selectedAnswer == s
                                        }
                                    } else {
                                        false
                                    }
                                    if (!isEqualCorrectAnswer) {
                                        if (target.isOptionMode()) {
                                            try {
                                                // The option is looked up by the blank's index. Any
                                                // exception from the lookup is caught, and the list
                                                // is left unchanged for that blank.
                                                if (!allUnselectedAnswers.contains(target.getOptionList()!![index])) {
                                                    allUnselectedAnswers.add(target.getOptionList()!![index])
                                                }
                                            } catch (e: Throwable) {
                                            }
                                        } else {
                                            if (!allUnselectedAnswers.contains(index)) {
                                                allUnselectedAnswers.add(index)
                                            }
                                        }
                                        // Worked example: a blank at start 10 with wrong answer
                                        // "cat" and correct answer "dog" gets a wrong segment
                                        // 10..13. start then moves to 14, the blank's text becomes
                                        // "cat dog", and the right segment added below covers
                                        // 14..17.
                                        clozeAnswerSegments.add(AnswerSegment(start, target.getUserAnswers()[index].length + start, target.getUserAnswers()[index], "BANKED_CLOZE_WRONG_ANSWER"))
                                        start += target.getUserAnswers()[index].length + 1
                                        correctAnswer = "${target.getUserAnswers()[index]} $s"
                                    } else {
                                        if (target.isOptionMode()) {
                                            try {
                                                if (allUnselectedAnswers.contains(target.getOptionList()!![index])) {
                                                    allUnselectedAnswers.remove(target.getOptionList()!![index])
                                                }
                                            } catch (e: Throwable) {
                                            }
                                        } else {
                                            if (allUnselectedAnswers.contains(index)) {
                                                allUnselectedAnswers.remove(index)
                                            }
                                        }
                                    }
                                }
                                // The right-answer segment is added whether or not the user
                                // answered, using start shifted past any wrong answer that now
                                // precedes it.
                                clozeAnswerSegments.add(AnswerSegment(start, s.length + start, s, "BANKED_CLOZE_RIGHT_ANSWER"))
                                // 替换为正确答案
                                target.mRightContent = target.mRightContent.replaceRange(matcher.start(), matcher.end(), correctAnswer).toString()
                            }
                        }
                        // Saving runs in a coroutine launched on the activity, with the list as it
                        // stands after every blank has been graded.
                        target.launch { target.saveUnselectedOptions(allUnselectedAnswers) }

                        // The segment offsets refer to positions in mRightContent, so they line up
                        // only with the text set on the next line.
                        clozeTextView.setMBankedClozeRightAnswerSegments(clozeAnswerSegments)
                        clozeTextView.text = target.mRightContent
                        if (analysis.isNotBlank()) target.getBinding().mAnswerAnalysisLayout.setVisibleIf(true)
                    } else {
                        target.getBinding().mShowAnswerTv.text = PaxAppHolder.getApp().getString(R.string.show_answer)
                        val clozeTextView = target.getBinding().mContentTv
                        // Clearing the segments and restoring the original content undoes the
                        // display changes made by the show path. The saved unselected options are
                        // not reverted.
                        clozeTextView.setMBankedClozeRightAnswerSegments(null)
                        clozeTextView.text = target.getOriginalContent()
                        if (analysis.isNotBlank()) target.getBinding().mAnswerAnalysisLayout.setGoneIf(true)
                    }
                }
            }
            // 7 (show or hide a reading paper's answers) is study/examination/readingcomprehension/ShowAnswerClickListener.
            8 -> {
                (target as ListeningResourceHorizontalAdapter).onItemClick?.invoke((argument as ExamTypeEntity))
            }
            9 -> {
                (target as TextBookHorizontalAdapter).onItemClick?.invoke((argument as Book))
            }
            10 -> {
                target as GetReviewWordsResponse
                // Nothing happens for a null or empty review list. Otherwise the review words'
                // word fields are passed to startWordRecite with mode "word_spell".
                if (!target.review_words.isNullOrEmpty()) {
                    val activity = (argument as WordFragment).requireActivity()
                    ReadMarkNavigator.startWordRecite("word_spell", activity, target.review_words.map { it.word }, 0, 0, null)
                }
            }
            11 -> {
                (target as LearningTargetDragSortAdapter).onItemClick?.invoke((argument as LearningTarget))
            }
            13 -> {
                // The global preference is flipped first, so the label set below reflects the new
                // value, and the callback runs only after the label has changed.
                PaxPrefs.showTranslation = !PaxPrefs.showTranslation
                (target as TextView).text = if (PaxPrefs.showTranslation) com.bumptech.glide.e.h("隐藏释义", "Hide translation") else com.bumptech.glide.e.h("显示释义", "Show translation")
                (argument as () -> Unit).invoke()
            }
            // 14 (the recite filter's hint tapped) is study/word/wordrecite/WordParsePreviewClickListener.
            15 -> {
                target as SentenceQuestion
                val playIcon = argument as ImageView
                // The player receives two SentenceImageClickListener instances, built with codes 8
                // and 9 and both bound to the same play icon.
                AudioCacheManager.play(target.audio_url, null, SentenceImageClickListener(playIcon, 8), SentenceImageClickListener(playIcon, 9))
            }
            // 16 (a multiple-choice option picked) is study/word/wordrecite/multiplechoices/ChoicePickListener.
            // 17 (a ranking row tapped) is study/word/wordrecite/ranking/WordReciteRankingListAdapter.onRankItemClick.
            18 -> {
                FeedBackDetailAdapter.onMessageClick(target as FeedBackDetailAdapter, argument as FeedbackHistoryMessage)
            }
            19 -> {
                val activity = target as PaperCheckReleaseActivity
                val product = argument as RecommendProduct
                // On the Huawei channel, startPay is called directly with an order built from the
                // product's specification id. Other channels first show a two-option payment
                // dialog, whose PayMethodCallback is built with id 20, the activity and the
                // product.
                if (PaxAppHolder.getApp().isHuaweiChannel(activity)) {
                    PaxAppHolder.getApp().startPay(activity, product.identifier, null,
                        HuaweiOrderRequest(product.specification_id.toString(), "production", 0, null, "查重"))
                } else {
                    val title = com.bumptech.glide.e.h("请选择支付方式", "Please select")
                    DiscoverTagController.showOptionsDialog(activity,
                        listOf(com.bumptech.glide.e.h("支付宝支付", "Alipay"), com.bumptech.glide.e.h("微信支付", "Wechat")),
                        listOf(R.drawable.ic_zhifubao, R.drawable.ic_wechat),
                        title, null, null, PayMethodCallback(20, activity, product))
                }
            }
            20 -> {
                val answers = ArrayList<String>()
                val fragment = target as UserQuestionnaireChoicesFragment
                // nextId stays -1 when no selected child carries a UserQuestionnaireChoice tag.
                // With several tagged selections, the last one in view order decides the next
                // question.
                var nextId = -1
                fragment.mBinding!!.mChoiceContainer.children.forEach { child ->
                    if (child.isSelected) {
                        // A selected child without an mTv TextView still affects nextId but adds
                        // no text to the answer.
                        child.findViewById<TextView>(R.id.mTv)?.let { answers.add(it.text.toString()) }
                        val choice = child.tag as? UserQuestionnaireChoice
                        if (choice != null) {
                            nextId = choice.next
                        }
                    }
                }
                (argument as UserQuestionnaireData?)?.let { question ->
                    val answer = answers.toString().removeSurrounding("[", "]")
                    // The stored answer is the selected texts joined by ", ". For example, choices
                    // "A" and "B" give "A, B", and no selection gives an empty string, since the
                    // list's brackets are stripped.
                    UserQuestionnaireActivity.mAnswerMap[question.id] = answer
                    // 根据问题更新偏好
                    if (question.tag == "stage") {
                        // The keyword checks are independent and run in order, so an answer
                        // matching several keywords keeps the values from the last match. An
                        // answer matching both the third and fourth keywords ends with DIFFICULT
                        // and CET6.
                        with(answer) {
                            if (contains("初中")) {
                                PaxPrefs.setReadingLevel("MEDIUM")
                                PaxPrefs.setExamTarget("JMS")
                            }
                            if (contains("高中")) {
                                PaxPrefs.setReadingLevel("MEDIUM")
                                PaxPrefs.setExamTarget("NEMT")
                            }
                            if (contains("大学")) {
                                PaxPrefs.setReadingLevel("CET")
                                PaxPrefs.setExamTarget("CET4")
                            }
                            if (contains("研究生")) {
                                PaxPrefs.setReadingLevel("DIFFICULT")
                                PaxPrefs.setExamTarget("CET6")
                            }
                            if (contains("出国")) {
                                PaxPrefs.setReadingLevel("DIFFICULT")
                                PaxPrefs.setExamTarget("GRE")
                            }
                        }
                    }
                }
                // Navigation runs even when the argument is null, in which case nothing is
                // recorded and nextId comes from the selected choices alone.
                QuestionnaireNavigator.goToQuestion(fragment.requireContext(), nextId)
            }
            21 -> {
                // A tail question posts an exit event instead of navigating. A null question is
                // not treated as a tail, so it navigates with a null next id.
                if ((target as UserQuestionnaireData?)?.isTail == true){
                    EventBus.getDefault().post(UserQuestionnaireExitEvent())
                } else QuestionnaireNavigator.goToQuestion((argument as UserQuestionnaireSloganFragment).requireContext(), (target as UserQuestionnaireData?)?.next)
            }
            22 -> {
                val fragment = argument as UserQuestionnaireTimePickerFragment
                (target as UserQuestionnaireData?)?.let { UserQuestionnaireActivity.mAnswerMap[it.id] = fragment.mBinding!!.mWheelView.selectedItem.toString() }
                // The wheel's selected item is recorded only when a question is given, but
                // navigation to the next question runs either way.
                QuestionnaireNavigator.goToQuestion(fragment.requireContext(), (target as UserQuestionnaireData?)?.next)
            }
            23 -> {
                FansAdapter.onUserClick(target as FansAdapter, argument as SimpleUserItem)
            }
            // This branch dismisses the dialog before running the callback, the reverse of the
            // order used by 27, 28 and the fallback.
            26 -> {
                (target as MaterialDialog).dismiss()
                (argument as () -> Unit).invoke()
            }
            // The callback runs before the dialog is dismissed, so an exception thrown by the
            // callback leaves the dialog open.
            27 -> {
                (target as () -> Unit).invoke()
                (argument as MaterialDialog).dismiss()
            }

            28 -> {
                (target as () -> Unit).invoke()
                (argument as MaterialDialog).dismiss()
            }

            else -> {
                (target as () -> Unit).invoke()
                (argument as MaterialDialog).dismiss()
            }
        }
    }
}

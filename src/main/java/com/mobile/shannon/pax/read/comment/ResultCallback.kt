/*
 * Routes one result value to one of many handlers, chosen by caseId, and casts the incoming value
 * p1 and the stored target to the types that branch expects. Most branches take a loaded entity or
 * list and fill a screen. On the first delivery they build a RecyclerView or ViewPager adapter and
 * store it on the activity or fragment. On later deliveries they refill or append to that stored
 * adapter, then hide the loading dialog. Cases 3 and 15 return a Boolean instead of Unit, so the
 * same class also serves as a predicate. Because every branch uses `as`, pairing a caseId with the
 * wrong target or payload type throws ClassCastException, so the caller must pick an id matching
 * both.
 */
package com.mobile.shannon.pax.read.comment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import appinit.AppInit
import apputils.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.mobile.pitaya.appdomestic.ActionSwitch
import com.mobile.shannon.base.utils.BaseUtils
import com.mobile.shannon.pax.PaxLambda
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.DeviceUtils
import com.mobile.shannon.pax.controllers.StudyController
import com.mobile.shannon.pax.controllers.UserSession as UserController
import com.mobile.shannon.pax.controllers.WordReciteSettings
import com.mobile.shannon.pax.dictionary.DictionaryHelper
import com.mobile.shannon.pax.discover.transcript.TranscriptLambda
import com.mobile.shannon.pax.entity.BasicResponse
import com.mobile.shannon.pax.entity.comment.CreateCommentResponse
import com.mobile.shannon.pax.entity.dictionary.MixWordResult
import com.mobile.shannon.pax.entity.dictionary.VocabListWithInfo
import com.mobile.shannon.pax.entity.dictionary.WordStudy
import com.mobile.shannon.pax.entity.dictionary.WordStudySummary
import com.mobile.shannon.pax.entity.dictionary.WordWithSentenceInfo
import com.mobile.shannon.pax.entity.event.MyWordListChangeEvent
import com.mobile.shannon.pax.entity.event.OnWordCardButtonClickEvent
import com.mobile.shannon.pax.entity.event.UpdateReadCommentListEvent
import com.mobile.shannon.pax.entity.exam.ClozeEntity
import com.mobile.shannon.pax.entity.exam.ExerciseCollection
import com.mobile.shannon.pax.entity.exam.MultipleChoiceQuestionEntity
import com.mobile.shannon.pax.entity.exam.PassageCorrectionEntity
import com.mobile.shannon.pax.entity.exam.PassageCorrectionPartInfo
import com.mobile.shannon.pax.entity.exam.TranslateExamEntity
import com.mobile.shannon.pax.entity.exam.TranslateExamPartInfo
import com.mobile.shannon.pax.entity.pitayaservice.MyServiceOrderResponse
import com.mobile.shannon.pax.entity.pitayaservice.PurchaseRecord
import com.mobile.shannon.pax.entity.pitayaservice.ServiceOrder
import com.mobile.shannon.pax.entity.study.ExampleSentenceEntity
import com.mobile.shannon.pax.entity.study.SentenceQuestion
import com.mobile.shannon.pax.entity.study.StudyData
import com.mobile.shannon.pax.entity.study.WordReciteRankResponse
import com.mobile.shannon.pax.entity.user.MyItem
import com.mobile.shannon.pax.entity.word.WordListInfo
import com.mobile.shannon.pax.entity.word.WordReciteProgressInfo
import com.mobile.shannon.pax.file.PaxFileMultipleItemAdapter
import com.mobile.shannon.pax.read.appearance.ReadAppearanceConfig
import com.mobile.shannon.pax.read.bookread.BookReadLambda
import com.mobile.shannon.pax.read.guide.ReadGuideActivity
import com.mobile.shannon.pax.study.examination.cloze.BankedClozeActivity
import com.mobile.shannon.pax.study.examination.cloze.ClozeActivity
import com.mobile.shannon.pax.study.examination.cloze.GrammarClozeActivity
import com.mobile.shannon.pax.study.examination.passagecorrect.PassageCorrectionActivity
import com.mobile.shannon.pax.study.examination.passagecorrect.PassageCorrectionAdapter
import com.mobile.shannon.pax.study.examination.passagecorrect.PassageCorrectionClickListener
import com.mobile.shannon.pax.study.examination.translate.TranslateExamActivity
import com.mobile.shannon.pax.study.examination.translate.TranslateExamAdapter
import com.mobile.shannon.pax.study.examination.translate.TranslateExamClickListener
import com.mobile.shannon.pax.study.game.PitayaGameAdapter
import com.mobile.shannon.pax.study.game.PitayaGameFragment
import com.mobile.shannon.pax.study.statistics.StudyChartMarkerView
import com.mobile.shannon.pax.study.statistics.dateText
import com.mobile.shannon.pax.study.statistics.valueText
import com.mobile.shannon.pax.study.word.wordrecite.WordBookClickListener
import com.mobile.shannon.pax.study.word.wordrecite.WordBookSelectActivity
import com.mobile.shannon.pax.study.word.wordrecite.WordBookSelectAdapter
import com.mobile.shannon.pax.study.word.wordrecite.base.WordReciteViewTypes
import com.mobile.shannon.pax.study.word.wordrecite.examplesentence.WordExampleSentenceActivity
import com.mobile.shannon.pax.study.word.wordrecite.examplesentence.WordExampleSentencePagerAdapter
import com.mobile.shannon.pax.study.word.wordrecite.multiplechoices.WordMultipleChoicesActivity
import com.mobile.shannon.pax.study.word.wordrecite.multiplechoices.WordMultipleChoicesActivityForEnToEn
import com.mobile.shannon.pax.study.word.wordrecite.multiplechoices.WordMultipleChoicesActivityForRead
import com.mobile.shannon.pax.study.word.wordrecite.multiplechoices.WordMultipleChoicesPagerAdapter
import com.mobile.shannon.pax.study.word.wordrecite.ranking.RankItemClickListener
import com.mobile.shannon.pax.study.word.wordrecite.ranking.WordReciteRankingActivity
import com.mobile.shannon.pax.study.word.wordrecite.ranking.WordReciteRankingListAdapter
import com.mobile.shannon.pax.trashbox.TrashBoxActivity
import com.mobile.shannon.pax.trashbox.TrashBoxClickListener
import com.mobile.shannon.pax.trashbox.TrashBoxLoadMoreListener
import com.mobile.shannon.pax.user.feedback.FeedBackActivity
import com.mobile.shannon.pax.user.feedback.FeedBackClickHandler
import com.mobile.shannon.pax.user.feedback.FeedBackDetailActivity
import com.mobile.shannon.pax.user.feedback.FeedBackDetailTask
import com.mobile.shannon.pax.user.feedback.FeedBackHistoryActivity
import com.mobile.shannon.pax.user.feedback.FeedBackHistoryAdapter
import com.mobile.shannon.pax.user.membership.PurchaseHistoryActivity
import com.mobile.shannon.pax.user.membership.PurchaseHistoryAdapter
import com.mobile.shannon.pax.user.my.MyFragment
import com.mobile.shannon.pax.user.notification.InteractionNotificationActivity
import com.mobile.shannon.pax.user.notification.InteractionNotificationListAdapter
import com.mobile.shannon.pax.user.notification.NotificationClickListener
import com.mobile.shannon.pax.user.notification.NotificationLoadMoreListener
import com.mobile.shannon.pax.user.pitayaservice.MyPitayaServiceOrderAdapter
import com.mobile.shannon.pax.user.pitayaservice.MyPitayaServiceOrderFragment
import com.mobile.shannon.pax.user.pitayaservice.papercheck.PaperCheckProductAdapter
import com.mobile.shannon.pax.util.dialog.DialogHelper
import com.mobile.shannon.pax.widget.getwordtextview.GetWordTextView
import i8.d_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import loadmore.CustomLoadMoreView
import prefs.PrefsHolder
import viewext.removeFromParent
import viewext.setGoneIf
import viewext.setImageWithTransition
import viewext.setVisibleIf
import kotlin.jvm.internal.Ref
import java.util.Random

class ResultCallback(@JvmField val caseId: Int, @JvmField val target: Any?) : Function1<Any?, Any?> {
    /**
     * The suppression covers the generic list casts such as List<WordListInfo> and List<Nothing>.
     * Type erasure means those casts only check that the payload is a List, so a wrong element
     * type fails later, when an element is used, not at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        val o = p1
        // Each branch's last expression is the return value, which is Unit everywhere except the
        // Boolean predicate branches.
        return when (caseId) {
            0 -> {
                // The response body is never read; the cast only asserts that the payload has the
                // expected type before the success toast is shown and the target view group is
                // hidden.
                o as BasicResponse
                BaseUtils.showToast(AppUtils.getApp().getString(R.string.delete_success))
                (target as ViewGroup).setGoneIf(true)
                Unit
            }
            1 -> {
                o as CreateCommentResponse
                // A reply was created under a root comment; the target adapter carries both the
                // root comment and the listener to notify.
                val adapter = target as ReadCommentSubListAdapter
                // With `?.apply`, a null rootComment leaves nothing to update; otherwise its
                // replyCount rises by one, for example from 4 to 5, before the list-update event
                // and the listener run.
                adapter.rootComment?.apply { replyCount += 1 }
                d_2.b()
                    .e(UpdateReadCommentListEvent("local", "add_reply"))
                // likeListener is optional; when it is null the invoke is skipped.
                adapter.likeListener?.invoke()
                Unit
            }
            // 2 (the cached articles arrived) is ReadCacheActivity.onReadsLoaded.
            3 -> {
                // Returns true only when the event's word list contains this entry's word, so this
                // case yields a Boolean rather than Unit.
                val info = o as WordWithSentenceInfo
                (target as MyWordListChangeEvent).words.contains(info.word)
            }
            // 4 (the exercise index loaded for ExamSelectActivity) is a lambda in its initData.

            5 -> {
                // Cases 5, 6 and 7 run the same steps on BankedClozeActivity, ClozeActivity and
                // GrammarClozeActivity, so a change to one usually needs the same change in the
                // other two.
                val data = (o as ClozeEntity).copy()
                (target as BankedClozeActivity).apply {
                    // question is assigned before resetState, so the reset and everything after it
                    // see the newly loaded entity.
                    question = data
                    resetState()
                    // firstContent and lastContent both start as the loaded content text, so the
                    // two agree until the user fills a blank.
                    firstContent = question.content.toString()
                    lastContent = question.content.toString()
                    // One empty string per expected answer keeps index i of inputAnswers aligned
                    // with answer i. For example, four answers give four empty entries, and a null
                    // answers list gives an empty list.
                    inputAnswers = ArrayList<String>().apply {
                        question.answers?.forEach {
                            add("")
                        }
                    }
                    // The content is refreshed before initViews, and the container is made visible
                    // only after both, so the blanks are not shown half-built.
                    refreshContent()
                    initViews()
                    examBinding.mContentContainer.setVisibleIf(true)
                    DialogHelper.dismissLoading()
                }
                Unit
            }
            6 -> {
                // Same sequence as case 5, applied to ClozeActivity.
                val data = (o as ClozeEntity).copy()
                (target as ClozeActivity).apply {
                    question = data
                    resetState()
                    firstContent = question.content.toString()
                    lastContent = question.content.toString()
                    inputAnswers = ArrayList<String>().apply {
                        question.answers?.forEach {
                            add("")
                        }
                    }
                    refreshContent()
                    initViews()
                    examBinding.mContentContainer.setVisibleIf(true)
                    DialogHelper.dismissLoading()
                }
                Unit
            }
            7 -> {
                // Same sequence as case 5, applied to GrammarClozeActivity.
                val data = (o as ClozeEntity).copy()
                (target as GrammarClozeActivity).apply {
                    question = data
                    resetState()
                    firstContent = question.content.toString()
                    lastContent = question.content.toString()
                    inputAnswers = ArrayList<String>().apply {
                        question.answers?.forEach {
                            add("")
                        }
                    }
                    refreshContent()
                    initViews()
                    examBinding.mContentContainer.setVisibleIf(true)
                    DialogHelper.dismissLoading()
                }
                Unit
            }

            9 -> {
                // Case 9 fills the passage-correction screen. It first rewrites nodes for exercise
                // review, then shows the first-read guide, wires the views and list, and finally
                // restores cached input when the screen was not opened from an exercise.
                val data = (o as PassageCorrectionEntity).copy()
                (target as PassageCorrectionActivity).apply {
                    mEntity = data
                    // Only in exercise mode with a non-empty submit list, each node whose index is
                    // not in that list is rewritten. If its correctIndex is at least 0 and it has
                    // corrections, its content becomes the first correction; its correctIndex then
                    // becomes -2 whether or not it was rewritten. For example, with submit [0, 2]
                    // and nodes 0 to 3, nodes 1 and 3 are changed and nodes 0 and 2 stay as they
                    // are.
                    if (fromExercise) {
                        // 展示解析
                        if (!getSubmitIndexList().isNullOrEmpty()) {
                            mEntity.nodes?.forEachIndexed { index, part ->
                                val submit = getSubmitIndexList()
                                if (submit == null || !submit.contains(index)) {
                                    if (part.correctIndex >= 0) {
                                        if (!part.corrections.isNullOrEmpty()) {
                                            part.content = part.corrections[0]
                                        }
                                    }
                                    part.correctIndex = -2
                                }
                            }
                        }
                    }
                    // 首次进入页面时的引导
                    PrefsHolder.selectDefault()
                    // The guide opens only while this flag is true, and it is written false right
                    // after the activity starts, so the guide appears once. The fade animations
                    // replace the default transition for that launch.
                    if (BaseUtils.getBoolean("PASSAGE_CORRECTION_FIRST_READ")) {
                        startActivity(
                            Intent(
                                this,
                                ReadGuideActivity::class.java
                            )
                        )
                        overridePendingTransition(
                            android.R.anim.fade_in,
                            android.R.anim.fade_out
                        )
                        PrefsHolder.selectDefault()
                        BaseUtils.putValue("PASSAGE_CORRECTION_FIRST_READ", false)
                    }

                    // The integers 1, 2 and 3 tell PassageCorrectionClickListener which of the
                    // back, submit and answer buttons it is handling; the three setups below must
                    // keep those ids distinct.
                    examBinding.mBackBtn.setOnClickListener(PassageCorrectionClickListener(this, 1))

                    examBinding.mTitleTv.text = mEntity.title
                    if (mEntity.hint != null) {
                        examBinding.mHintTv.text = mEntity.hint
                    }
                    // A null node list becomes an empty list. The adapter is also stored on the
                    // activity through `also`, so the restore step below and the click listeners
                    // can reach it.
                    examBinding.mList.let { rv ->
                        rv.setHasFixedSize(true)
                        rv.layoutManager = LinearLayoutManager(this)
                        val nodeList: List<PassageCorrectionPartInfo> =
                            mEntity.nodes ?: emptyList()
                        rv.adapter =
                            PassageCorrectionAdapter(
                                R.layout.item_passage_correction_list,
                                nodeList
                            ).also { adapter = it }
                    }
                    examBinding.mSubmitBtn
                        .setOnClickListener(PassageCorrectionClickListener(this, 2))
                    examBinding.mAnswerBtn
                        .setOnClickListener(PassageCorrectionClickListener(this, 3))
                    // Outside exercise mode, saved input is looked up by examInfo.tag and
                    // examInfo.id and copied into the rows by position.
                    if (!fromExercise) {
                        // 回显数据
                        val cache = StudyController.getExamInputData(examInfo.tag, examInfo.id)
                        if (cache != null && !cache.inputData.isNullOrEmpty()) {
                            adapter?.let { ad ->
                                val inputData =
                                    cache.inputData
                                if (!inputData.isNullOrEmpty()) {
                                    val dataList = ad.data
                                    dataList.forEachIndexed { index, info ->
                                        var correction: String? = null
                                        try {
                                            // Indexing past the end of the saved input throws, and
                                            // the catch leaves correction null. For example, five
                                            // rows with three saved entries give rows 3 and 4 a
                                            // null userCorrection.
                                            correction = inputData[index]
                                        } catch (e: Throwable) {
                                        }
                                        info.userCorrection = correction
                                    }
                                    // Every row's userCorrection may have changed, so the whole
                                    // list is redrawn rather than single items.
                                    ad.notifyDataSetChanged()
                                }
                            }
                        }
                    }
                    // The content appears only after the list and any restored input are in place,
                    // and the loading dialog is closed last.
                    examBinding.mContentContainer.setVisibleIf(true)
                    DialogHelper.dismissLoading()
                }
                Unit
            }

            10 -> {
                // Case 10 fills the translation-exam screen. source is kept apart from data, and
                // the answer section at the end iterates source.questions, while the list and the
                // exercise filter use mEntity.
                val source = o as TranslateExamEntity
                val data = source.copy()
                (target as TranslateExamActivity).apply {
                    mEntity = data
                    if (fromExercise) {
                        // In exercise mode, only the questions at submitted indexes are kept, in
                        // the order of the submit list. An index out of range, or a null question
                        // list, throws and is skipped. For example, submit [2, 0] with three
                        // questions gives [q2, q0], and submit [5] gives an empty list.
                        if (!getSubmitIndexList().isNullOrEmpty()) {
                            val exam = mEntity
                            val questions = ArrayList<TranslateExamPartInfo>()
                            val submit = getSubmitIndexList()
                            if (submit != null) {
                                for (index in submit) {
                                    try {
                                        questions.add(exam.questions!![index])
                                    } catch (e: Throwable) {
                                    }
                                }
                            }
                            // mEntity.questions is replaced only when the submit list was
                            // non-empty; otherwise all questions stay.
                            exam.questions = questions
                        }
                    }

                    // The ids 1, 2 and 3 follow the same scheme as in case 9, here interpreted by
                    // TranslateExamClickListener.
                    examBinding.mBackBtn.setOnClickListener(TranslateExamClickListener(this, 1))

                    examBinding.mTitleTv.text = mEntity.title
                    if (mEntity.hint != null) {
                        examBinding.mHintTv.text = mEntity.hint
                    }
                    // A null question list becomes an empty list, and the adapter is kept on the
                    // activity so the cached answers can be written into it below.
                    examBinding.mList.let { rv ->
                        rv.setHasFixedSize(true)
                        rv.layoutManager = LinearLayoutManager(this)
                        val questionList: List<TranslateExamPartInfo> =
                            mEntity.questions ?: emptyList()
                        rv.adapter =
                            TranslateExamAdapter(
                                R.layout.item_translate_exam,
                                questionList
                            ).also { adapter = it }
                    }
                    examBinding.mSubmitBtn
                        .setOnClickListener(TranslateExamClickListener(this, 2))
                    examBinding.mAnswerBtn
                        .setOnClickListener(TranslateExamClickListener(this, 3))
                    // The saved answers are restored the same way as in case 9, but into each
                    // row's userAnswer.
                    if (!fromExercise) {
                        // 回显数据
                        val cache = StudyController.getExamInputData(examInfo.tag, examInfo.id)
                        if (cache != null && !cache.inputData.isNullOrEmpty()) {
                            adapter?.let { ad ->
                                val inputData =
                                    cache.inputData
                                if (!inputData.isNullOrEmpty()) {
                                    val dataList = ad.data
                                    dataList.forEachIndexed { index, info ->
                                        var answer: String? = null
                                        try {
                                            // An index past the end of the saved answers throws,
                                            // and the catch leaves that row's answer null.
                                            answer = inputData[index]
                                        } catch (e: Throwable) {
                                        }
                                        info.userAnswer = answer
                                    }
                                    ad.notifyDataSetChanged()
                                }
                            }
                        }
                    }
                    // The question list becomes visible before the answer views are built, so the
                    // loading dialog is still open while they are added.
                    examBinding.mContentContainer.setVisibleIf(true)
                    // 解析
                    source.questions?.forEach { part: TranslateExamPartInfo ->
                        val container = examBinding.mAnswerContainer
                        val view: View = View.inflate(this, R.layout.item_translate_answer_view, null)
                        val questionView = view.findViewById<GetWordTextView>(R.id.mTv0)
                        questionView.typeface = ReadAppearanceConfig.getTypeface(null)
                        questionView.textSize = ReadAppearanceConfig.fontSize.toFloat()
                        questionView.text = part.question
                        // Each text view gets its own Bundle, carrying readId, readTitle and
                        // readType "exam", which is passed to DictionaryHelper.bindGetWord with
                        // that view.
                        val bundle = Bundle()
                        bundle.putString("readId", getArticleId())
                        bundle.putString("readTitle", readTitle)
                        bundle.putString("readType", "exam")
                        DictionaryHelper.bindGetWord(questionView, this@apply, bundle = bundle)
                        val answerView = view.findViewById<GetWordTextView>(R.id.mTv1)
                        answerView.typeface = ReadAppearanceConfig.getTypeface(null)
                        answerView.textSize = ReadAppearanceConfig.fontSize.toFloat()
                        answerView.text = part.answer
                        val answerBundle = Bundle()
                        answerBundle.putString("readId", getArticleId())
                        answerBundle.putString("readTitle", readTitle)
                        answerBundle.putString("readType", "exam")
                        DictionaryHelper.bindGetWord(answerView, this@apply, bundle = answerBundle)
                        container.addView(view)
                    }
                    // The loading dialog closes only after every answer view has been added.
                    DialogHelper.dismissLoading()
                }
                Unit
            }

            11 -> {
                // Case 11 builds the game list. Item type 0 and type -1 get separate layouts,
                // clicks go to TranscriptLambda case 23 with this fragment and adapter, and a
                // footer shows the more-games hint.
                val list = o as List<Nothing>
                (target as PitayaGameFragment).apply {
                    // binding!! throws NullPointerException when the fragment's binding is null at
                    // the time the list arrives.
                    val fragmentBinding = binding!!
                    val adapter = PitayaGameAdapter(list)
                    adapter.addItemType(0, R.layout.item_game_type1)
                    adapter.addItemType(-1, R.layout.item_unknown)
                    adapter.setOnItemClickListener(TranscriptLambda(23, this, adapter))
                    val footerView = View.inflate(activity, R.layout.item_no_more_pitaya_service, null)
                    footerView.findViewById<TextView>(R.id.mTv).text =
                        requireActivity().getString(R.string.more_game_hint)
                    adapter.addFooterView(footerView)
                    fragmentBinding.mList.adapter = adapter
                }
                Unit
            }

            12 -> {
                // A null StudyData leaves the chart marker's texts unchanged; otherwise the date
                // text shows time and the value text shows study_minutes as text.
                val data = o as StudyData?
                if (data != null) {
                    (target as StudyChartMarkerView).apply {
                        dateText.text =
                                data.time
                        valueText.text =
                                data.study_minutes.toString()
                    }
                }
                Unit
            }

            13 -> {
                // Case 13 shows word books. When isShowCustomEntry is set, only books tagged
                // "custom" remain; for example, [custom, cet4, custom] leaves two books.
                var list = o as List<WordListInfo>
                (target as WordBookSelectActivity).apply {
                    if (isShowCustomEntry) {
                        list = list.filter {
                            it.tag == "custom"
                        }
                    }
                    // wordBooks is stored before the adapter is built, and the adapter reads it
                    // back, falling back to an empty list when it is null.
                    wordBooks = list
                    DialogHelper.dismissLoading()

                    val rv = binding.mList
                    val bookAdapter = WordBookSelectAdapter(
                        R.layout.item_word_table2,
                        wordBooks ?: emptyList()
                    )
                    // The load animation (type 4, first appearance only) is switched on only when
                    // the device is not a large screen.
                    if (!DeviceUtils.isLargeScreen()) {
                        bookAdapter.openLoadAnimation(4)
                        bookAdapter.isFirstOnly(true)
                    }
                    // showAddLayout follows the same flag that filtered the list, so the add entry
                    // appears only in custom mode.
                    bookAdapter.showAddLayout = isShowCustomEntry
                    adapter = bookAdapter
                    // The click and long-click handlers are both WordBookClickListener, built with
                    // the argument order (activity, adapter) for clicks and (adapter, activity)
                    // for long clicks.
                    bookAdapter.setOnItemClickListener(WordBookClickListener(this, bookAdapter))
                    bookAdapter.setOnItemLongClickListener(WordBookClickListener(bookAdapter, this))
                    rv.adapter = bookAdapter
                }
                Unit
            }

            15 -> {
                // Case 15 is a predicate. It is true only for an itemType 0 study whose studyWord
                // equals the word in the click event.
                val study = o as WordStudy
                study.itemType == 0 && study.studyWord() == (target as OnWordCardButtonClickEvent).word
            }

            16 -> {
                // Case 16 builds the example-sentence pages. Each question is first stamped with
                // its entity's word, and the questions are then flattened in entity order.
                val entities = o as List<ExampleSentenceEntity>
                for (questionEntity in entities) {
                    for (question in questionEntity.questions) {
                        question.word = questionEntity.word
                    }
                }

                val questions = ArrayList<WordStudy>()
                for (questionEntity in entities) {
                    questions.addAll(questionEntity.questions)
                }

                // The summary page is appended only when at least one question exists.
                if (questions.isNotEmpty()) {
                    questions.add(
                        WordStudySummary()
                    )
                }
                val activity = target as WordExampleSentenceActivity
                val binding = activity.contentBinding
                val listTag = activity.listTag
                // The maximum is size - 1, so the summary is the last progress step. For example,
                // entities with 3 and 2 questions give 6 items and a maximum of 5, while no
                // questions give -1.
                binding.mProgressBar.max = questions.size - 1
                val currentAdapter = activity.adapter
                // On the first load a pager adapter is built, mapping type 0 to the question
                // layout and type 1 to the summary. Later loads reuse the stored adapter, swap its
                // data and refresh the progress.
                if (currentAdapter == null) {
                    val pagerAdapter = WordExampleSentencePagerAdapter(questions)
                    pagerAdapter.addItemType(0, R.layout.layout_word_example_sentence_question)
                    pagerAdapter.addItemType(1, WordReciteViewTypes.ITEM_TYPE_SUMMARY)
                    pagerAdapter.listId = activity.listId
                    pagerAdapter.group = activity.group
                    // The answer listener is an ActionSwitch holding the question list, the pager
                    // adapter and the activity, with case 12.
                    pagerAdapter.onAnswerListener = ActionSwitch(questions, pagerAdapter, activity, 12)
                    activity.adapter = pagerAdapter
                    activity.contentBinding.mViewPager.adapter = activity.adapter
                } else {
                    currentAdapter.setNewData(questions)
                    activity.refreshProgress()
                }
                // 恢复上次的背诵进度
                val listId = activity.listId
                // Saved progress is read from the "pax_user" preferences; PrefsHolder is switched
                // to that file first if another one is current. Any read or parse failure is
                // swallowed, leaving info null.
                var info: WordReciteProgressInfo? = null
                try {
                    if (PrefsHolder.currentName != "pax_user") {
                        PrefsHolder.sharedPreferences = AppInit.sApplication.getSharedPreferences("pax_user", 0)
                        PrefsHolder.editor = PrefsHolder.sharedPreferences.edit()
                        PrefsHolder.currentName = "pax_user"
                    }
                    val key = StudyController.getWordReciteProgressKey(listTag, listId)
                    val json = PrefsHolder.sharedPreferences.getString(key, "")
                    info = Gson().fromJson(json, WordReciteProgressInfo::class.java)
                } catch (e: Throwable) {
                }
                if (info != null) {
                    // The saved position is used only when group, sort, group size and word list
                    // all still match the current session.
                    if (info.group == activity.group &&
                        info.sort == activity.sort.value &&
                        info.groupSize == WordReciteSettings.groupSize &&
                        activity.words.contains(info.currentWord)
                    ) {
                        // Every SentenceQuestion before the saved word gets its own answer as
                        // myAnswer, then the progress bar and pager jump straight there without
                        // animation. For example, a saved word at index 3 fills questions 0 to 2
                        // and sets progress to 3.
                        val index = questions.indexOfFirst { it.studyWord() == info.currentWord }
                        for (i in 0 until index) {
                            val question = questions[i] as? SentenceQuestion
                            if (question != null) {
                                question.myAnswer = question.answer
                            }
                        }
                        activity.contentBinding.mProgressBar.progress = index
                        activity.viewPager?.setCurrentItem(index, false)
                        // Returning here skips the reset below, so matching progress is kept.
                        return Unit
                    }
                    // Saved progress that no longer matches is cleared for this list. When nothing
                    // was saved at all, nothing is reset.
                    StudyController.resetWordReciteProgress(listTag, activity.listId)
                }
                Unit
            }

            17 -> {
                // Case 17 builds cloze multiple-choice pages. An entry with both sentences and
                // words becomes one question whose choices are the words plus the query, shuffled,
                // with the first sentence as the stem and the query as the answer. For example,
                // words [a, b, c] and query d give four choices. Entries missing either part are
                // skipped, and no summary page is added in this case.
                val list = o as List<MixWordResult>
                // The ObjectRef is shared with the finish listener, so that listener sees the list
                // after the guest cap below, not the uncapped one.
                val questionsRef = Ref.ObjectRef<List<Any>>()
                val questions = ArrayList<Any>()
                for (wordWithSentenceInfo in list) {
                    if (!wordWithSentenceInfo.sentences.isNullOrEmpty()) {
                        if (!wordWithSentenceInfo.words.isNullOrEmpty()) {
                            val choices = arrayListOf<String>().apply {
                                addAll(wordWithSentenceInfo.words)
                                add(wordWithSentenceInfo.query)
                            }
                            val keys = choices.shuffled(Random())
                            val sentence = wordWithSentenceInfo.sentences.first()
                            val word = wordWithSentenceInfo.query
                            questions.add(
                                MultipleChoiceQuestionEntity(sentence, keys, word, word = wordWithSentenceInfo.query)
                            )
                        }
                    }
                }

                questionsRef.element = questions
                // An unregistered user gets at most the first three items; for example, five
                // questions become three. subList returns a view over the original list.
                if (!UserController.isUserRegistered() && questionsRef.element.size > 3) {
                    questionsRef.element = questionsRef.element.subList(0, 3)
                }
                val activity = target as WordMultipleChoicesActivity
                val currentAdapter = activity.pagerAdapter
                // The first load builds a "cloze" pager adapter with finish and answer listeners.
                // A reload clears both the data and selectedAnswers before setNewData, so no
                // earlier choices carry over.
                if (currentAdapter == null) {
                    val pagerAdapter = WordMultipleChoicesPagerAdapter(questionsRef.element)
                    pagerAdapter.type = "cloze"
                    pagerAdapter.listId = activity.listId
                    pagerAdapter.group = activity.group
                    pagerAdapter.onFinishListener = BookReadLambda(22, activity, questionsRef)
                    pagerAdapter.onAnswerListener = PaxLambda(27, pagerAdapter, activity)
                    activity.pagerAdapter = pagerAdapter
                    activity.contentBinding.mViewPager.adapter = activity.pagerAdapter
                } else {
                    currentAdapter.data.clear()
                    currentAdapter.selectedAnswers.clear()
                    currentAdapter.setNewData(questionsRef.element)
                    activity.refreshProgress()
                }
                DialogHelper.dismissLoading()
                Unit
            }

            18 -> {
                // Case 18 is the English-to-English variant. Its choices are the words alone, its
                // answer is the entry's answer field, and the pager type is "normal".
                val list = o as List<MixWordResult>
                val questionsRef = Ref.ObjectRef<List<Any>>()
                val questions = ArrayList<Any>()
                for (wordWithSentenceInfo in list) {
                    if (!wordWithSentenceInfo.sentences.isNullOrEmpty()) {
                        if (!wordWithSentenceInfo.words.isNullOrEmpty()) {
                            val choices = arrayListOf<String>().apply {
                                addAll(wordWithSentenceInfo.words)
                            }
                            val shuffledChoices = choices.shuffled(Random())
                            questions.add(
                                MultipleChoiceQuestionEntity(
                                    wordWithSentenceInfo.sentences.first(),
                                    shuffledChoices,
                                    wordWithSentenceInfo.answer,
                                    word = wordWithSentenceInfo.query
                                )
                            )
                        }
                    }
                }
                // The summary is appended even when there are no questions, and before the guest
                // cap. So four questions plus the summary make five items, and a guest sees only
                // the first three questions with no summary.
                questions.add(WordStudySummary())
                questionsRef.element = questions
                if (!UserController.isUserRegistered() && questionsRef.element.size > 3) {
                    questionsRef.element = questionsRef.element.subList(0, 3)
                }

                val activity = target as WordMultipleChoicesActivityForEnToEn
                val currentAdapter = activity.pagerAdapter
                if (currentAdapter == null) {
                    val pagerAdapter = WordMultipleChoicesPagerAdapter(questionsRef.element)
                    pagerAdapter.type = "normal"
                    pagerAdapter.listId = activity.listId
                    pagerAdapter.group = activity.group
                    // Same wiring as case 17, but with finish listener 23 and answer listener 28,
                    // and reusing the adapter on reload.
                    pagerAdapter.onFinishListener = BookReadLambda(23, activity, questionsRef)
                    pagerAdapter.onAnswerListener = PaxLambda(28, pagerAdapter, activity)
                    activity.pagerAdapter = pagerAdapter
                    activity.contentBinding.mViewPager.adapter = activity.pagerAdapter
                } else {
                    currentAdapter.data.clear()
                    val selectedAnswers = currentAdapter.selectedAnswers
                    selectedAnswers.clear()
                    selectedAnswers.clear()
                    currentAdapter.setNewData(questionsRef.element)
                    activity.refreshProgress()
                }
                DialogHelper.dismissLoading()
                Unit
            }

            19 -> {
                // Case 19 builds questions for words met while reading. Only a non-empty words
                // list is required, and the choices are the words plus the query, shuffled.
                val list = o as List<MixWordResult>
                val questionsRef = Ref.ObjectRef<List<Any>>()
                val questions = ArrayList<Any>()
                val activity = target as WordMultipleChoicesActivityForRead
                for (wordWithSentenceInfo in list) {
                    if (!wordWithSentenceInfo.words.isNullOrEmpty()) {
                        val existChoices = arrayListOf<String>().apply {
                            addAll(wordWithSentenceInfo.words)
                            add(wordWithSentenceInfo.query)
                        }
                        val randomChoices = existChoices.shuffled(Random())
                        // 题干取该词在阅读中所在的句子
                        val sentence = activity.wordInfos.value
                            .first { it.word == wordWithSentenceInfo.query }.sentence
                        questions.add(
                            MultipleChoiceQuestionEntity(
                                sentence,
                                randomChoices,
                                wordWithSentenceInfo.query,
                                word = wordWithSentenceInfo.query
                            )
                        )
                    }
                }
                // As in case 18, the summary is added unconditionally and before the guest cap of
                // three items.
                questions.add(WordStudySummary())
                questionsRef.element = questions

                if (!UserController.isUserRegistered() && questionsRef.element.size > 3) {
                    questionsRef.element = questionsRef.element.subList(0, 3)
                }
                val prn = activity.questionAdapter
                if (prn == null) {
                    val pagerAdapter = WordMultipleChoicesPagerAdapter(questionsRef.element)
                    pagerAdapter.type = "cloze"
                    // This screen has no word list or group, so both are set to -1.
                    pagerAdapter.listId = -1
                    pagerAdapter.group = -1
                    pagerAdapter.onFinishListener = BookReadLambda(24, activity, questionsRef)
                    pagerAdapter.onAnswerListener = PaxLambda(29, pagerAdapter, activity)
                    activity.questionAdapter = pagerAdapter
                    activity.contentBinding.mViewPager.adapter = activity.questionAdapter
                } else {
                    prn.data.clear()
                    prn.selectedAnswers.clear()
                    prn.setNewData(questionsRef.element)
                    activity.refreshProgress()
                }
                DialogHelper.dismissLoading()
                Unit
            }

            // 20 (the word-recite ranking loaded) is study/word/wordrecite/ranking/WordReciteRankingActivity.onRankLoaded.
            21 -> {
                // Case 21 receives one page of trash items. curPage advances on every delivery,
                // even an empty one, and the refresh spinner stops.
                val wordStudy = o as List<Nothing>
                val activity = target as TrashBoxActivity
                activity.curPage++
                activity.mBinding.mSwipeRefreshLayout.isRefreshing = false
                val currentAdapter = activity.adapter
                // The first page builds the file adapter in "my_collection" mode with its empty
                // view, load-more, click, long-click and edit-tool listeners. Later pages are
                // appended to the existing data.
                if (currentAdapter == null) {
                    val fileAdapter = PaxFileMultipleItemAdapter(
                        wordStudy,
                        "my_collection"
                    )
                    fileAdapter.jumpToParentFolder = activity.jumpToParentFolder
                    fileAdapter.setEmptyView(activity.emptyView)
                    fileAdapter.setOnLoadMoreListener(TrashBoxLoadMoreListener(activity), activity.mBinding.mList)
                    fileAdapter.setOnItemClickListener(TrashBoxClickListener(activity, fileAdapter))
                    fileAdapter.editToolListener = BookReadLambda(26, activity, fileAdapter)
                    fileAdapter.setOnItemLongClickListener(
                        TrashBoxClickListener(activity, fileAdapter)
                    )
                    activity.adapter = fileAdapter
                    activity.mBinding.mList.adapter = activity.adapter
                } else {
                    currentAdapter.data.addAll(wordStudy)
                    currentAdapter.notifyDataSetChanged()
                }
                val loadedAdapter = activity.adapter
                if (loadedAdapter != null) {
                    // An empty page ends load-more. The empty view depends on the total list, so
                    // page 1 with 20 items followed by an empty page 2 keeps the 20 rows and the
                    // empty view stays hidden.
                    loadedAdapter.loadMoreComplete()
                    if (wordStudy.isEmpty()) {
                        loadedAdapter.loadMoreEnd(true)
                    }
                    if (loadedAdapter.data.isEmpty()) {
                        activity.emptyView.visibility = View.VISIBLE
                    } else {
                        activity.emptyView.visibility = View.GONE
                    }
                }
                Unit
            }

            22 -> {
                // Case 22 appends every non-null, non-blank string to updateTaskProgress, while
                // the adapter gets a de-duplicated copy. For example, [a, "", a, null] adds a
                // twice, but the list shows a once.
                val list = o as List<String?>?
                (target as FeedBackActivity).apply {
                    if (list != null) {
                        for (it in list) {
                            if (it != null && !it.isBlank()) {
                                updateTaskProgress.add(it)
                            }
                        }
                    }
                    // The adapter is optional; when it is null, the collected strings are kept but
                    // not shown.
                    adapter?.setNewData(updateTaskProgress.distinct())
                }
                Unit
            }

            23 -> {
                // Case 23 shows the loading dialog, then launches FeedBackDetailTask with the
                // activity and the received list in the activity's coroutine scope.
                val list = o as List<*>
                val activity = target as FeedBackDetailActivity
                DialogHelper.showLoading(activity)
                activity.launch(block = FeedBackDetailTask(activity, list, null))
                Unit
            }

            // 24 (the feedback history) is FeedbackHistoryRefresh.show.
            // 25 (the purchase history) is showPurchaseHistory in user/membership/PurchaseHistoryLoader.

            26 -> {
                // Case 26 does not read the payload. It redraws only the first MyItem row whose
                // itemType is 2.
                o as VocabListWithInfo
                val fragment = target as MyFragment
                val adapter = fragment.adapter
                if (adapter != null) {
                    val data = adapter.data
                    if (data != null) {
                        // Every item is cast to MyItem, so any other item type throws. When no
                        // item has itemType 2, the index is -1 and is passed on as it is.
                        val myPaxItem = data.indexOfFirst { (it as MyItem).itemType == 2 }
                        fragment.adapter?.notifyItemChanged(myPaxItem)
                    }
                }
                Unit
            }

            27 -> {
                // Case 27 pages interaction notifications the same way case 21 pages trash items:
                // curPage advances, refreshing stops, and later pages are appended.
                val list = o as List<Nothing>
                val activity = target as InteractionNotificationActivity
                activity.curPage++
                activity.binding.mSwipeRefreshLayout.isRefreshing = false
                val currentAdapter = activity.adapter
                val emptyView = activity.emptyView
                if (currentAdapter == null) {
                    val notificationAdapter = InteractionNotificationListAdapter(
                        R.layout.item_interaciton_notification,
                        list
                    )
                    notificationAdapter.nameListener = ""
                    // On the first page the adapter gets a CustomLoadMoreView (1), the activity's
                    // empty view and name listener, and load-more paging on mList.
                    notificationAdapter.setLoadMoreView(CustomLoadMoreView(1))
                    notificationAdapter.setEmptyView(emptyView.value)
                    notificationAdapter.nameListener = activity.nameListener.value
                    notificationAdapter.setOnLoadMoreListener(
                        NotificationLoadMoreListener(activity),
                        activity.binding.mList
                    )
                    // The content and name click handlers are both NotificationClickListener,
                    // built with swapped argument order to tell them apart.
                    notificationAdapter.onContentClick = NotificationClickListener(notificationAdapter, activity)
                    notificationAdapter.onNameClick = NotificationClickListener(activity, notificationAdapter)
                    activity.adapter = notificationAdapter
                    activity.binding.mList.adapter = activity.adapter
                } else {
                    currentAdapter.data.addAll(list)
                    currentAdapter.notifyDataSetChanged()
                }
                // The adapter is non-null here in both branches, because the first branch assigns
                // it before this line.
                val loadedAdapter = activity.adapter!!
                loadedAdapter.loadMoreComplete()
                // An empty page ends load-more, and the empty view is shown only when the whole
                // list has no items.
                if (list.isEmpty()) {
                    loadedAdapter.loadMoreEnd(true)
                }
                if (loadedAdapter.data.size == 0) {
                    emptyView.value.visibility = View.VISIBLE
                } else {
                    emptyView.value.visibility = View.GONE
                }
                Unit
            }
            // 28 (the user's service orders) is MyPitayaServiceOrderFragment.showOrders.

            else -> {
                // Every caseId without its own branch above ends here and is treated as
                // paper-check products. The list goes to PaperCheckProductAdapter.updateProducts
                // with the target, so a target of another type throws ClassCastException.
                PaperCheckProductAdapter.updateProducts(target as PaperCheckProductAdapter, o as List<Nothing>)
                Unit
            }
        }
    }
}

/*
 * Acts as the reading comprehension screen's callback and branches on classId. With id 0 it takes
 * the user's answer records and launches a submit continuation on the activity. Any other id takes
 * a loaded ReadingComprehensionEntity and stores a copy on the activity, trimming its questions
 * for VIP users. It then binds the title, content, underlines, hint, buttons, question indicators
 * and question pager, restores saved answers for non-VIP users, and finally reveals the content
 * and dismisses the loading dialog. The pager adapter gets a new instance with id 0, so selections
 * made in the pager come back through this same class.
 */
package com.mobile.shannon.pax.study.examination.readingcomprehension

import android.content.Intent
import android.os.Bundle

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.dictionary.WordDictionaryUtils
import com.mobile.shannon.pax.entity.exam.MultipleChoiceQuestionEntity
import com.mobile.shannon.pax.entity.exam.QuestionIndicatorInfo
import com.mobile.shannon.pax.entity.exam.ReadingComprehensionEntity
import com.mobile.shannon.pax.read.guide.ReadGuideActivity
import com.mobile.shannon.pax.util.dialog.DialogHelper
import com.mobile.shannon.pax.widget.BottomSheetBehavior1
import prefs.PrefsHolder as PreferenceHolder
import ui.extensions.setVisibleIf as setVisible

import kotlinx.coroutines.launch

/**
 * Callback shared by the reading comprehension screen:
 * 0 handles the user's answer records, any other id fills the UI with a loaded exam.
 */
class ReadingComprehensionDataCallback(
    val activity: ReadingComprehensionActivity,
    val classId: Int
) : (Any?) -> Unit {

    /**
     * The casts only check that o is a List for id 0 and a ReadingComprehensionEntity otherwise;
     * any other type throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?) {
        when (classId) {
            0 -> {
                // Each pair holds a question position and its indicator type string, which is how
                // the submit continuation reads them.
                val list = o as List<Pair<Int, String>>
                activity.launch(block = ReadingComprehensionSubmitContinuation(activity, list))
            }
            else -> {
                activity.mReadingComprehensionEntity = (o as ReadingComprehensionEntity).copy()
                // For VIP users, wordList holds question indices, and the copy's questions are
                // replaced by those entries in wordList order. An index outside the question list
                // is dropped by the empty catch; for example, wordList [2, 0, 7] over five
                // questions gives [q2, q0].
                if (activity.isVip) {
                    if (!activity.wordList.isNullOrEmpty()) {
                        val readingComprehensionEntity = activity.mReadingComprehensionEntity
                        val arrayList = ArrayList<MultipleChoiceQuestionEntity>()
                        activity.wordList?.forEach { intValue ->
                            try {
                                arrayList.add(readingComprehensionEntity.questions!![intValue])
                            } catch (unused: Throwable) {
                            }
                        }
                        readingComprehensionEntity.questions = arrayList
                    }
                }
                PreferenceHolder.useDefaultPrefs()
                // The read guide opens only while the COMPREHENSION_FIRST_READ flag is true, and
                // the flag is then written false so the guide shows once; useDefaultPrefs is
                // called before both the read and the write.
                if (SharedPrefsUtils.getBooleanPref("COMPREHENSION_FIRST_READ")) {
                    activity.startActivity(Intent(activity, ReadGuideActivity::class.java))
                    activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    PreferenceHolder.useDefaultPrefs()
                    SharedPrefsUtils.putPref("COMPREHENSION_FIRST_READ", false)
                }
                activity.initTitleBar()
                activity.initBottomBar()
                val tvTitle = activity.getBinding().tvTitle
                tvTitle.text = activity.mReadingComprehensionEntity.title
                // The title and the content each get their own Bundle carrying the read id, the
                // read title and the fixed type "exam" for WordDictionaryUtils.setupTextView.
                val bundle = Bundle()
                bundle.putString("readId", activity.getReadId())
                bundle.putString("readTitle", activity.getReadTitle())
                bundle.putString("readType", "exam")
                WordDictionaryUtils.setupTextView(tvTitle, activity, null, bundle)
                val tvContent = activity.getBinding().tvContent
                tvContent.text = activity.mReadingComprehensionEntity.content
                val bundle1 = Bundle()
                bundle1.putString("readId", activity.getReadId())
                bundle1.putString("readTitle", activity.getReadTitle())
                bundle1.putString("readType", "exam")
                WordDictionaryUtils.setupTextView(tvContent, activity, null, bundle1)
                // Each underline entry becomes a (start_index, end_index) pair, and
                // refreshUnderline applies the ranges set on tvContent; a null or empty index list
                // leaves the content's underlines untouched.
                val underlineSentenceIndex = activity.mReadingComprehensionEntity.underline_sentence_index
                if (!underlineSentenceIndex.isNullOrEmpty()) {
                    val arrayList2 = ArrayList<Pair<Int?, Int?>>()
                    activity.mReadingComprehensionEntity.underline_sentence_index?.forEach { sentence ->
                        arrayList2.add(Pair(sentence.start_index, sentence.end_index))
                    }
                    if (arrayList2.isEmpty()) {
                        // Clear every underline span already applied to the content
                        tvContent.underlineRanges = null
                        for (style in tvContent.underlineSpans) {
                            tvContent.spannableText!!.removeSpan(style)
                        }
                        tvContent.refreshUnderline()
                    } else {
                        tvContent.underlineRanges = arrayList2
                        tvContent.refreshUnderline()
                    }
                }
                // A null hint keeps whatever text tvHint already shows.
                if (activity.mReadingComprehensionEntity.hint != null) {
                    activity.getBinding().tvHint.text = activity.mReadingComprehensionEntity.hint
                }
                // ReadingComprehensionClickListener tells the buttons apart by its second
                // argument: 1 for submit and 2 for back.
                activity.getBinding().btnSubmit.setOnClickListener(ReadingComprehensionClickListener(activity, 1))
                activity.getBinding().btnBack.setOnClickListener(ReadingComprehensionClickListener(activity, 2))
                val tvShowAnswer = activity.getBinding().tvShowAnswer
                tvShowAnswer.text = activity.getString(R.string.show_answer)
                tvShowAnswer.setOnClickListener(ShowAnswerClickListener(activity, tvShowAnswer))
                val recyclerView2 = activity.getBinding().rvQuestionIndicator
                // Orientation 0 is RecyclerView's horizontal constant, so the indicators lie in
                // one row.
                recyclerView2.layoutManager = LinearLayoutManager(activity, 0, false)
                val arrayList3 = ArrayList<QuestionIndicatorInfo>()
                // One indicator is made per question, and only the one at the pager's current page
                // starts selected; for example, three questions with the pager on page 0 give
                // selected, unselected, unselected.
                activity.mReadingComprehensionEntity.questions?.forEachIndexed { i4, _ ->
                    arrayList3.add(QuestionIndicatorInfo(isSelected = i4 == activity.getBinding().viewPager.currentItem))
                }
                // The list and adapter are kept on the activity so the restore step below can
                // change indicator types in place and then notify the adapter.
                activity.mIndicatorInfoList = arrayList3
                activity.mIndicatorListAdapter = QuestionIndicatorAdapter(R.layout.item_question_indicator, arrayList3)
                recyclerView2.adapter = activity.mIndicatorListAdapter
                // Pager setup runs only when there is at least one question, so
                // mQuestionPagerAdapter can stay null for an empty exam, which the restore step
                // checks for.
                if (!activity.mReadingComprehensionEntity.questions.isNullOrEmpty()) {
                    val viewPager = activity.getBinding().viewPager
                    val bottomSheet = activity.getBinding().bottomSheet
                    val layoutParams = bottomSheet.layoutParams
                    // The bottom sheet must be a direct child of a CoordinatorLayout with a
                    // BottomSheetBehavior1. Otherwise the exception aborts the rest of this setup,
                    // including revealing the views and dismissing the loading dialog.
                    if (layoutParams !is CoordinatorLayout.LayoutParams) {
                        throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
                    }
                    val behavior = layoutParams.behavior
                    if (behavior !is BottomSheetBehavior1<*>) {
                        throw IllegalArgumentException("The view is not associated with BottomSheetBehavior")
                    }
                    behavior.mViewPager = viewPager
                    viewPager.registerOnPageChangeCallback(UpdateUI7Callback(activity))
                    // ViewPager2 keeps up to 10 pages alive on each side of the current one.
                    viewPager.offscreenPageLimit = 10
                    // ViewPager2's first child is its internal RecyclerView, and the adapter is
                    // set on that view directly rather than through the pager.
                    val recyclerView3 = viewPager.getChildAt(0) as RecyclerView
                    val readingComprehensionQuestionPagerAdapter = ReadingComprehensionQuestionPagerAdapter(
                        activity,
                        activity.mReadingComprehensionEntity.questions!!
                    )
                    activity.mQuestionPagerAdapter = readingComprehensionQuestionPagerAdapter
                    readingComprehensionQuestionPagerAdapter.selectCallback = ReadingComprehensionDataCallback(activity, 0)
                    recyclerView3.adapter = readingComprehensionQuestionPagerAdapter
                }
                if (!activity.isVip) {
                    // Restore the answers saved for this exam
                    val examInputData = PaxPrefs.getExamInputData(activity.examInfo.tag, activity.examInfo.id)
                    if (examInputData != null) {
                        if (!examInputData.inputData.isNullOrEmpty()) {
                            val readingComprehensionQuestionPagerAdapter2 = activity.mQuestionPagerAdapter
                            if (readingComprehensionQuestionPagerAdapter2 != null) {
                                val inputData = examInputData.inputData
                                if (!inputData.isNullOrEmpty()) {
                                    // fragments maps question positions to their fragments. Each
                                    // fragment gets inputAnswer from the saved entry at its key,
                                    // and a key beyond the saved list is skipped by the empty
                                    // catch.
                                    val sparseArray = readingComprehensionQuestionPagerAdapter2.fragments
                                    val size = sparseArray.size()
                                    for (i7 in 0 until size) {
                                        val keyAt = sparseArray.keyAt(i7)
                                        val multipleChoiceQuestionFragment = sparseArray.valueAt(i7)
                                        try {
                                            multipleChoiceQuestionFragment.inputAnswer = inputData[keyAt]
                                        } catch (unused2: Throwable) {
                                        }
                                    }
                                }
                            }
                            try {
                                // The first indicator is forced to selected whatever the current
                                // page is; with an empty indicator list this index throws, and no
                                // indicator is marked.
                                activity.mIndicatorInfoList[0].isSelected = true
                                // A non-blank saved answer marks its indicator RIGHT when it
                                // equals the question's answer and ERROR otherwise, while a blank
                                // one leaves the type alone. For example, saved ["A", "", "C"]
                                // against answers A, B, D gives RIGHT, unchanged, ERROR. Any
                                // exception stops the loop and skips notifyDataSetChanged.
                                activity.mIndicatorInfoList.forEachIndexed { i8, questionIndicatorInfo ->
                                    if (!examInputData.inputData!![i8].isBlank()) {
                                        val str = examInputData.inputData!![i8]
                                        questionIndicatorInfo.type =
                                            if (str == activity.mReadingComprehensionEntity.questions!![i8].answer) "QUESTION_INDICATOR_RIGHT" else "QUESTION_INDICATOR_ERROR"
                                    }
                                }
                                activity.mIndicatorListAdapter.notifyDataSetChanged()
                            } catch (unused3: Throwable) {
                            }
                        }
                    }
                }
                // The views are shown and the loading dialog dismissed only after all binding
                // above has finished.
                activity.getBinding().scrollView.setVisible(true)
                activity.getBinding().bottomSheet.setVisible(true)
                DialogHelper.dismissLoading()
            }
        }
    }
}

/*
 * Runs a banked cloze exam screen: initData fetches the exam, seeds the working text, the
 * filled-in text and one empty answer per expected answer, then calls setupViews, which binds
 * title, hint, passage and choice list and wires the blank taps and the reset and show-answer
 * buttons. A tapped blank opens a bottom sheet of choices; picking one rewrites that blank in the
 * working text and records the pick at the blank's index. Showing answers builds a text with each
 * placeholder replaced by the right answer, preceded by a wrong pick if there is one, tags both as
 * segments for the text view, and reports the wrong indices as mistakes. Reading-appearance events
 * restyle the views through the update methods.
 */
package com.mobile.shannon.pax.study.examination.cloze

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.AnalyticsReporter as AnalysisReporter
import com.mobile.shannon.pax.controllers.DeviceUtils
import com.mobile.shannon.pax.controllers.StudyDataRepository
import com.mobile.shannon.pax.databinding.ActivityBankedClozeBinding
import com.mobile.shannon.pax.entity.event.MistakeChangeEvent
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.event.ReadBgColorChangeEvent
import com.mobile.shannon.pax.entity.event.ReadFontSizeChangeEvent
import com.mobile.shannon.pax.entity.event.ReadFontTypeChangeEvent
import com.mobile.shannon.pax.entity.exam.ClozeEntity
import com.mobile.shannon.pax.read.guide.ReadGuideActivity
import com.mobile.shannon.pax.read.appearance.ReadAppearanceConfig as ThemeConfig
import com.mobile.shannon.pax.study.examination.ExamBaseActivity
import com.mobile.shannon.pax.util.dialog.DialogHelper
import com.mobile.shannon.pax.widget.getwordtextview.BookInsertAdapter
import com.mobile.shannon.pax.widget.getwordtextview.SentenceSegment as AnswerSegment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * 选词填空: a cloze exam on ExamBaseActivity (the one copy: the other version's
 * examination/cloze screen joined here). A tapped blank offers its choices; "show answers" (for a
 * members-only exam, only for a member) marks them and sends the blanks answered wrong as the
 * exam's mistakes.
 */
open class BankedClozeActivity : ExamBaseActivity() {

    /**
     * Inflated on first access; every view getter and the base class's overrides read through this
     * one binding, so they all share a single view tree.
     */
    val examBinding by lazy { ActivityBankedClozeBinding.inflate(layoutInflater) }

    fun getBinding() = examBinding

    private val mMainContainer get() = examBinding.root
    private val mTitleTv get() = examBinding.titleTv
    private val mContentTv get() = examBinding.contentTv
    private val mHintTv get() = examBinding.hintTv
    private val mChoicesTv get() = examBinding.choicesTv
    private val mResetBtn get() = examBinding.resetBtn
    private val mShowAnswerBtn get() = examBinding.showAnswerBtn

    /**
     * The base class gets its back button, drawer, marks pager and indicator from this same
     * layout.
     */
    override val closeView get() = examBinding.backBtn
    override val drawerLayout get() = examBinding.root
    override val viewPager get() = examBinding.marksPager
    override val magicIndicator get() = examBinding.marksIndicator

    override fun getViewBinding(): ViewBinding = examBinding

    /** The exam's kind, as mistakes are reported. */
    fun examType() = examType

    /**
     * The lateinit fields below are assigned only in initData's callback; setupViews and the
     * button listeners read them, so neither may run before the exam has loaded.
     */
    open lateinit var mClozeEntity: ClozeEntity
    /**
     * True while the answer text is on screen; the show-answer button toggles it and reset clears
     * it.
     */
    var mIsShowAnswer = false
    open lateinit var mRightContent: String
    open lateinit var mCurrentContent: String
    open val id: String? by lazy { examInfo.id }
    open val examType = "banked_cloze"
    /**
     * One entry per expected answer, with a blank entry meaning unanswered; it is indexed by the
     * blank number the text view reports, so load and reset keep its size equal to the answers
     * list.
     */
    open lateinit var mMyAnswers: ArrayList<String>

    /** The paper (read/comment/ResultCallback's cases 5-7 name the fields below so). */
    var question: ClozeEntity
        get() = mClozeEntity
        set(value) { mClozeEntity = value }

    /** The text as the user fills it. */
    var firstContent: String
        get() = mCurrentContent
        set(value) { mCurrentContent = value }

    /** The text with the answers filled in. */
    var lastContent: String
        get() = mRightContent
        set(value) { mRightContent = value }

    /** The user's answers, blank by blank. */
    var inputAnswers: ArrayList<String>
        get() = mMyAnswers
        set(value) { mMyAnswers = value }

    /** Answers hidden again. */
    fun resetState() {
        mIsShowAnswer = false
    }

    /** The paper's views filled from [question]. */
    fun refreshContent() = setupViews()

    /**
     * Every blank gets the same whole bank because the index is ignored; a missing bank gives an
     * empty list, which makes blank taps do nothing.
     */
    open fun getChoices(index: Int): List<String> {
        return mClozeEntity.choices ?: listOf()
    }

    /**
     * Uses List.toString and strips the brackets, e.g. [cat, dog] becomes "cat, dog".
     */
    open fun getChoicesText(): String {
        return getChoices(-1).toString().replace("[", "").replace("]", "")
    }

    /**
     * In dark mode the theme's own colours stay; otherwise the container and the status bar take
     * the reading background colour.
     */
    fun updateBackground() {
        if (DeviceUtils.isDarkMode()) {
            return
        }
        mMainContainer.setBackgroundColor(ThemeConfig.backgroundColor)
        if (!DeviceUtils.isDarkMode()) {
            window.statusBarColor = ThemeConfig.backgroundColor
        }
    }

    fun updateTypeface() {
        val typeface = ThemeConfig.getTypeface(null)
        mTitleTv.typeface = typeface
        mContentTv.typeface = typeface
        mHintTv.typeface = typeface
        mChoicesTv.typeface = typeface
    }

    /**
     * The title is two points larger and the hint and choices two points smaller than the reading
     * size, e.g. 16 gives 18, 16 and 14; the smaller size falls back to the base when subtracting
     * 2 would not stay positive, so 2 stays 2.
     */
    fun updateTextSize() {
        val textSize = ThemeConfig.fontSize.toFloat()
        mTitleTv.textSize = textSize + 2f
        mContentTv.textSize = textSize
        mHintTv.textSize = if (textSize - 2f > 0) textSize - 2f else textSize
        mChoicesTv.textSize = if (textSize - 2f > 0) textSize - 2f else textSize
    }

    open fun setupViews() {
        // The reading guide opens only while this flag is set, and the flag is cleared right after
        // launching it.
        if (SharedPrefsUtils.getBooleanPref("CLOZE_FIRST_READ")) {
            startActivity(Intent(this, ReadGuideActivity::class.java))
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            SharedPrefsUtils.putPref("CLOZE_FIRST_READ", false)
        }

        updateTextSize()
        updateTypeface()

        mTitleTv.text = mClozeEntity.title
        mClozeEntity.hint?.let { mHintTv.text = it }

        mContentTv.setBankedCloze(true)
        mContentTv.setMClozeClickListener(object : BookInsertAdapter {
            override fun onClozeClick(word: String?, startIndex: Int, endIndex: Int, clozeIndex: Int) {
                if (getChoices(clozeIndex).isNotEmpty()) {
                    val context = this@BankedClozeActivity
                    val choices = getChoices(clozeIndex)
                    val myAnswers = mMyAnswers
                    // Rewrites the tapped range as __choice__, e.g. "a __1__ b" with range 2..7
                    // and "cat" becomes "a __cat__ b", then shows the working text and stores the
                    // pick at the blank's index.
                    val onTagsChooseCallback: (String) -> Unit = {
                        mCurrentContent = mCurrentContent.replaceRange(startIndex, endIndex, "__${it}__")
                        mContentTv.text = mCurrentContent
                        mMyAnswers[clozeIndex] = it
                    }
                    // Whether a choice was picked or the sheet was swiped away, dismissal clears
                    // the text view's selected spans.
                    val onDismiss: () -> Unit = {
                        mContentTv.clearSelectedSpans()
                    }

                    // bottom sheet that lists the choices as tags
                    val view = View.inflate(context, R.layout.dialog_cloze_choices, null)
                    // The dialog is built after the rows, so the rows reach it through this
                    // holder; it is filled right after show, before any row can be tapped on the
                    // main thread, so a tap's dismiss finds it.
                    val dialogRef = Ref.ObjectRef<BottomSheetDialog?>()
                    dialogRef.element = null
                    val container = view.findViewById<ViewGroup>(R.id.mContainer)
                    val tagLayout = view.findViewById<LinearLayout>(R.id.mList)
                    if (!DeviceUtils.isDarkMode()) {
                        container.setBackgroundColor(ThemeConfig.backgroundColor)
                    }
                    // One row per choice; the blank's present answer is marked. A tap fills the
                    // blank and closes the sheet.
                    choices.forEach { choice ->
                        tagLayout.addView(TextView(context).apply {
                            // Compares with the answer stored for this blank, so reopening a
                            // filled blank marks the earlier pick.
                            text = if (myAnswers.getOrNull(clozeIndex) == choice) "✓ $choice" else choice
                            setPadding(0, 16, 0, 16)
                            setOnClickListener {
                                onTagsChooseCallback(choice)
                                dialogRef.element?.dismiss()
                            }
                        })
                    }
                    val dialog = BottomSheetDialog(context)
                    dialog.setContentView(view)
                    // Makes the default sheet background transparent so the layout's own
                    // background, themed in light mode, shows.
                    dialog.window?.findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundResource(android.R.color.transparent)
                    dialog.setOnDismissListener { onDismiss() }
                    dialog.show()
                    dialogRef.element = dialog
                }
            }
        })
        // Shows the unfilled passage; the working text was seeded with the same content in
        // initData.
        mContentTv.text = mClozeEntity.content

        mChoicesTv.text = getChoicesText()

        // Reset hides answers, refills one empty entry per expected answer so blank indices stay
        // valid, drops the answer segments and restores the unfilled passage as both working and
        // shown text.
        mResetBtn.setOnClickListener {
            mIsShowAnswer = false
            mShowAnswerBtn.text = PaxApplication.getPaxApplication().getString(R.string.show_answer)
            mMyAnswers.clear()
            mClozeEntity.answers?.forEach {
                mMyAnswers.add("")
            }
            mContentTv.setMBankedClozeRightAnswerSegments(null)
            mCurrentContent = mClozeEntity.content.toString()
            mContentTv.text = mClozeEntity.content
        }

        mShowAnswerBtn.setOnClickListener {
            AnalysisReporter.logEvent(AnalysisCategory.STUDY, AnalysisEvent.CLOZE_SHOW_ANSWER_CLICK, arrayListOf(mClozeEntity.title.toString()))
            // A members-only exam shows its answers only to a member.
            if (!mIsShowAnswer && !checkExamAccess()) return@setOnClickListener
            mIsShowAnswer = !mIsShowAnswer
            if (mIsShowAnswer) {
                mShowAnswerBtn.text = PaxApplication.getPaxApplication().getString(R.string.hide_answer)
                // Mistakes are sent each time answers are shown, from the picks as they stand
                // then.
                sendMistakes()

                // display right answer
                mRightContent = mClozeEntity.content.toString()
                val segments = ArrayList<AnswerSegment>()
                mClozeEntity.answers?.forEachIndexed { index, s ->
                    val answer = s
                    // Each pass finds the first remaining two-underscore number placeholder;
                    // earlier ones are already replaced, so the nth placeholder pairs with
                    // answers[n], and answers beyond the last placeholder are left unused.
                    val pattern: Pattern = Pattern.compile("_{2}[0-9]+_{2}", Pattern.CASE_INSENSITIVE)
                    val matcher: Matcher = pattern.matcher(mRightContent)
                    if (matcher.find()) {
                        val start = matcher.start()
                        val end = matcher.end()
                        var student = mMyAnswers[index]
                        // A non-blank wrong pick is shown before the right answer and tagged as
                        // wrong; a blank or right pick shows only the right answer.
                        if (student.isNotBlank() && student != answer) {
                            segments.add(AnswerSegment(start, start + student.length, student, "BANKED_CLOZE_WRONG_ANSWER"))
                            student += " "
                        } else {
                            student = ""
                        }
                        student += answer
                        // E.g. "a __1__ b", answer "cat", pick "dog": the placeholder is 2..7, the
                        // wrong segment is 2..5, the text becomes "dog cat", and the right segment
                        // runs from 2 + 4 = 6 to 9, giving "a dog cat b".
                        segments.add(AnswerSegment(start + student.dropLast(answer.length).length, start + student.length, answer, "BANKED_CLOZE_RIGHT_ANSWER"))
                        // Later placeholders lie after this one, so segments recorded earlier keep
                        // their offsets in the final text.
                        mRightContent = mRightContent.replaceRange(matcher.start(), matcher.end(), student)
                    }
                }
                mContentTv.setMBankedClozeRightAnswerSegments(segments)
                mContentTv.text = mRightContent
            } else {
                mShowAnswerBtn.text = PaxApplication.getPaxApplication().getString(R.string.show_answer)
                // Hiding drops the segments and returns to the working text, so the user's picks
                // are kept.
                mContentTv.setMBankedClozeRightAnswerSegments(null)
                mContentTv.text = mCurrentContent
            }
        }
    }

    /** What read/newsread/ActionClickListener's case 6 (answers shown or hidden) reads of the paper. */
    fun getClozeEntity() = mClozeEntity

    /**
     * True while answers are shown, so they can always be hidden, or when checkExamAccess allows
     * showing.
     */
    fun canShowAnswer() = mIsShowAnswer || checkExamAccess()

    fun getOptionList() = mClozeEntity.choices

    fun getUserAnswers() = mMyAnswers

    /**
     * Options mode means the exam has a non-empty bank.
     */
    fun isOptionMode() = !mClozeEntity.choices.isNullOrEmpty()

    /**
     * Returns the working text with the user's picks, not the unfilled passage.
     */
    fun getOriginalContent() = mCurrentContent

    /** The options still to review, as case 6 hands them: this build keeps none of them. */
    suspend fun saveUnselectedOptions(options: List<Any?>) {
    }

    /** The blanks answered wrong (by number) are the exam's mistakes now. */
    private fun sendMistakes() {
        val answers = mClozeEntity.answers.orEmpty()
        // A blank counts only if it was answered and differs from the key; e.g. key [cat, dog]
        // with picks [cat, fox] gives [1], and unanswered blanks are left out.
        val mistakes = answers.indices.filter { mMyAnswers[it].isNotBlank() && mMyAnswers[it] != answers[it] }
        launch {
            // The mistake event is posted from the callback passed to setExamMistakes, carrying
            // the same indices and exam id.
            StudyDataRepository.setExamMistakes(examInfo.id, mistakes) {
                // read/bookread/BookReadLambda's case 14: the mistakes are announced.
                EventBus.getDefault().post(MistakeChangeEvent(examType(), mistakes, examInfo.id))
            }
        }
    }

    override fun initView() {
        // The loading dialog stays up until initData's callback dismisses it.
        DialogHelper.showLoading(this)
        updateBackground()
    }

    /**
     * These three handlers run on the main thread and each reapplies one appearance setting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveReadBgColorChangeEvent(event: ReadBgColorChangeEvent) {
        updateBackground()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveReadFontSizeChangeEvent(event: ReadFontSizeChangeEvent) {
        updateTextSize()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveReadFontTypeChangeEvent(event: ReadFontTypeChangeEvent) {
        updateTypeface()
    }

    override fun onResume() {
        super.onResume()
        // The id is passed through toString, so a missing id is logged as "null".
        AnalysisReporter.logEvent(AnalysisCategory.DISCOVER,
                AnalysisEvent.DISCOVER_BANKED_CLOZE_ACTIVITY_EXPOSE, arrayListOf(id.toString()))
    }

    override fun initData() {
        launch {
            // The fields are assigned before setupViews because it and its listeners read them;
            // the content container is revealed only after the views are filled.
            StudyDataRepository.fetchClozeExam(examInfo) {
                mCurrentContent = it.content.toString()
                mRightContent = it.content.toString()
                val list = ArrayList<String>()
                it.answers?.forEach { ans ->
                    list.add("")
                }
                mMyAnswers = list
                mClozeEntity = it
                setupViews()
                examBinding.mContentContainer.visibility = View.VISIBLE
                DialogHelper.dismissLoading()
            }
        }
    }
}

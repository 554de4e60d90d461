package com.mobile.shannon.pax.examination.cloze

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.event.ReadBgColorChangeEvent
import com.mobile.shannon.pax.entity.event.ReadFontSizeChangeEvent
import com.mobile.shannon.pax.entity.event.ReadFontTypeChangeEvent
import com.mobile.shannon.pax.entity.exam.ClozeEntity
import com.mobile.shannon.pax.read.guide.ReadGuideActivity
import com.mobile.shannon.pax.widget.getwordtextview.GetWordTextView
import com.zhy.view.flowlayout.TagFlowLayout
import common.ext.android.util.makeVisible
import common.shared.app.base.prefs.PreferenceStoreHolder
import common.shared.app.core.adapter.tag.ClozeTagAdapter
import common.shared.app.core.dialog.ScreenUtils
import common.shared.app.core.manager.AnalysisReporter
import common.shared.app.core.manager.ReadingRepository
import common.shared.app.core.manager.ThemeManager
import common.shared.app.core.text.TextStyler
import common.shared.app.core.ui.AppearanceHelper
import common.shared.app.core.ui.DismissListener
import common.shared.app.core.ui.TagClickListener
import common.shared.app.core.ui.settings.ThemeConfig
import common.shared.app.core.view.segment.AnswerSegment
import common.shared.app.core.widget.loading.LoadingDialogHelper
import kotlin.jvm.internal.Ref
import kotlinx.android.synthetic.main.activity_banked_cloze.*
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.regex.Matcher
import java.util.regex.Pattern

open class BankedClozeActivity : PaxBaseActivity() {

    open lateinit var mClozeEntity: ClozeEntity
    private var isAnswerShown = false
    open lateinit var mRightContent: String
    open lateinit var mCurrentContent: String
    open val id: String? by lazy { intent.getStringExtra("id") }
    open val pageName = "banked_cloze"
    open lateinit var mMyAnswers: ArrayList<String>

    override fun getLayoutId() = R.layout.activity_banked_cloze

    /**
     * The index is ignored here, so every blank offers the same bank.
     */
    open fun getChoices(index: Int): List<String> {
        return mClozeEntity.choices ?: listOf()
    }

    open fun getChoicesText(): String {
        // For example, the list's "[a, b]" becomes "a, b". Brackets inside choices are also
        // removed.
        return getChoices(-1).toString().replace("[", "").replace("]", "")
    }

    /**
     * Night mode keeps its own colours, so the reading background is applied only in day mode.
     */
    fun updateBackground() {
        if (ThemeManager.isNightMode()) {
            return
        }
        mMainContainer.setBackgroundColor(ThemeConfig.backgroundColor)
        if (!ThemeManager.isNightMode()) {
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

    fun updateTextSize() {
        val textSize = ThemeConfig.textSize
        mTitleTv.textSize = textSize + 2f
        mContentTv.textSize = textSize
        // For example, size 16 gives a 14 hint. At 2 or below the size is left unchanged so it
        // never drops to zero or less.
        mHintTv.textSize = if (textSize - 2f > 0) textSize - 2f else textSize
        mChoicesTv.textSize = if (textSize - 2f > 0) textSize - 2f else textSize
    }

    open fun setupViews() {
        // The flag is cleared right after launching, so the guide opens only on the first visit.
        if (PreferenceStoreHolder.get().getBoolean("CLOZE_FIRST_READ", true)) {
            startActivity(Intent(this, ReadGuideActivity::class.java))
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            PreferenceStoreHolder.get().put("CLOZE_FIRST_READ", false)
        }

        updateTextSize()
        updateTypeface()

        mTitleTv.text = mClozeEntity.title
        TextStyler.style(mTitleTv, this)

        mContentTv.isBankedCloze = true
        mContentTv.mClozeClickListener = object : GetWordTextView.OnClozeClickListener {
            override fun onClozeClick(word: String?, startIndex: Int, endIndex: Int, clozeIndex: Int) {
                // A blank with no choices opens no sheet.
                if (getChoices(clozeIndex).isNotEmpty()) {
                    val context = this@BankedClozeActivity
                    val clozeType = pageName
                    val choices = getChoices(clozeIndex)
                    val myAnswers = mMyAnswers
                    // startIndex and endIndex come from the tapped text, so they index into
                    // mCurrentContent as displayed. clozeIndex must be below the answer count.
                    val onTagsChooseCallback: (String) -> Unit = {
                        mCurrentContent = mCurrentContent.replaceRange(startIndex, endIndex, "__${it}__")
                        mContentTv.text = mCurrentContent
                        mMyAnswers[clozeIndex] = it
                    }
                    val onDismiss: () -> Unit = {
                        mContentTv.clearSelection()
                    }

                    // bottom sheet that lists the choices as tags
                    val view = View.inflate(context, R.layout.dialog_cloze_choices, null)
                    // The tag click listener gets this holder before the dialog exists. It stays
                    // null until after show().
                    val dialogRef = Ref.ObjectRef<BottomSheetDialog?>()
                    dialogRef.element = null
                    val container = view.findViewById<ViewGroup>(R.id.mContainer)
                    val tagLayout = view.findViewById<TagFlowLayout>(R.id.mList)
                    if (!ThemeManager.isNightMode()) {
                        container.setBackgroundColor(ThemeConfig.backgroundColor)
                    }
                    val tagAdapter = ClozeTagAdapter(choices, context, tagLayout).apply {
                        this.clozeType = clozeType
                        answers = myAnswers
                        this.clozeIndex = clozeIndex
                    }
                    tagLayout.adapter = tagAdapter
                    tagLayout.setOnTagClickListener(TagClickListener(choices, onTagsChooseCallback, dialogRef))
                    val dialog = BottomSheetDialog(context)
                    dialog.setContentView(view)
                    dialog.window?.findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundResource(android.R.color.transparent)
                    ScreenUtils.adjustDialog(dialog)
                    dialog.setOnDismissListener(DismissListener(onDismiss))
                    dialog.show()
                    dialogRef.element = dialog
                }
            }
        }
        mContentTv.text = mClozeEntity.content
        TextStyler.style(mContentTv, this)

        mChoicesTv.text = getChoicesText()
        TextStyler.style(mChoicesTv, this)

        mAppearanceSettingBtn.apply {
            setImageResource(if (ThemeManager.isNightMode()) R.drawable.ic_appearance_enabled_night_mode else R.drawable.ic_appearance_enabled)
            setOnClickListener {
                AppearanceHelper.showAppearanceSettings(this@BankedClozeActivity)
            }
        }

        mResetBtn.setOnClickListener {
            isAnswerShown = false
            mShowAnswerBtn.text = PaxApplication.getApplication().getString(R.string.show_answer)
            // This rebuilds one empty slot per answer, keeping the size that index lookups rely
            // on.
            mMyAnswers.clear()
            mClozeEntity.answers?.forEach {
                mMyAnswers.add("")
            }
            mContentTv.mBankedClozeRightAnswerSegments = null
            mCurrentContent = mClozeEntity.content.toString()
            mContentTv.text = mClozeEntity.content
        }

        mShowAnswerBtn.setOnClickListener {
            AnalysisReporter.report(AnalysisCategory.EXAM, AnalysisEvent.CLOZE_SHOW_ANSWER_CLICK, arrayListOf(mClozeEntity.title.toString()))
            isAnswerShown = !isAnswerShown
            if (isAnswerShown) {
                mShowAnswerBtn.text = PaxApplication.getApplication().getString(R.string.hide_answer)

                // display right answer
                mRightContent = mClozeEntity.content.toString()
                val segments = ArrayList<AnswerSegment>()
                // Each pass searches the current mRightContent, whose earlier placeholders are
                // already replaced, so the first remaining "__N__" is always the one for this
                // answer. Answers therefore map to placeholders by order, not by the number inside
                // them. If there are fewer placeholders than answers, the extra answers are
                // skipped.
                mClozeEntity.answers?.forEachIndexed { index, s ->
                    val answer = s
                    val pattern: Pattern = Pattern.compile("_{2}[0-9]+_{2}", Pattern.CASE_INSENSITIVE)
                    val matcher: Matcher = pattern.matcher(mRightContent)
                    if (matcher.find()) {
                        val start = matcher.start()
                        val end = matcher.end()
                        // This needs mMyAnswers to have at least as many entries as answers.
                        // initData and the reset button both build one empty string per answer.
                        var student = mMyAnswers[index]
                        if (student.isNotBlank() && student != answer) {
                            segments.add(AnswerSegment(start, start + student.length, student, "BANKED_CLOZE_WRONG_ANSWER"))
                            student += " "
                        } else {
                            student = ""
                        }
                        student += answer
                        // The dropped prefix is the wrong choice plus its space, or empty, so the
                        // right segment starts just after it.
                        segments.add(AnswerSegment(start + student.dropLast(answer.length).length, start + student.length, answer, "BANKED_CLOZE_RIGHT_ANSWER"))
                        // Earlier replacements lie before this match, so offsets measured on the
                        // current string stay valid in the final text.
                        mRightContent = mRightContent.replaceRange(matcher.start(), matcher.end(), student)
                    }
                }
                mContentTv.mBankedClozeRightAnswerSegments = segments
                mContentTv.text = mRightContent
            } else {
                mShowAnswerBtn.text = PaxApplication.getApplication().getString(R.string.show_answer)
                mContentTv.mBankedClozeRightAnswerSegments = null
                mContentTv.text = mCurrentContent
            }
        }
    }

    override fun initView() {
        LoadingDialogHelper.show(this)
        updateBackground()
        mBackBtn.setOnClickListener {
            finish()
        }
    }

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
        AnalysisReporter.report(AnalysisCategory.DISCOVER,
                AnalysisEvent.DISCOVER_BANKED_CLOZE_ACTIVITY_EXPOSE, arrayListOf(id), true)
    }

    override fun initData() {
        launch {
            ReadingRepository.loadCloze(id) {
                // These lateinit fields must be set before setupViews, because it and its
                // listeners read them.
                mCurrentContent = it.content.toString()
                mRightContent = it.content.toString()
                val list = ArrayList<String>()
                it.answers?.forEach { ans ->
                    list.add("")
                }
                mMyAnswers = list
                mClozeEntity = it
                setupViews()
                mExamContainer.makeVisible()
                // This hides the loading dialog opened in initView, once the views are filled.
                LoadingDialogHelper.hide()
            }
        }
    }
}

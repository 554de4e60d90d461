/*
 * Hosts a multiple-choice paper on top of ExamBaseActivity, and serves every view that base class
 * asks for from one lazily inflated binding. EventBus events for theme, font size and font type
 * restyle the header and rebind the question list. The nested item adapters of that list hold each
 * question's chosen text. On every choice event, those choices are copied into PaxPrefs, one per
 * question, under the paper's tag and id, except when only a subset of questions is shown.
 */
package com.mobile.shannon.pax.study.examination.multiplechoice

import androidx.viewbinding.ViewBinding
import com.mobile.shannon.pax.controllers.AnalyticsReporter
import com.mobile.shannon.pax.controllers.DeviceUtils
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.databinding.ActivityMultipleChoiceBinding
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.event.ReadBgColorChangeEvent
import com.mobile.shannon.pax.entity.event.ReadFontSizeChangeEvent
import com.mobile.shannon.pax.entity.event.ReadFontTypeChangeEvent
import com.mobile.shannon.pax.entity.exam.ExamInputData
import com.mobile.shannon.pax.entity.exam.MultipleChoiceEntity
import com.mobile.shannon.pax.entity.exam.QuestionChoiceSelectedEvent
import com.mobile.shannon.pax.read.appearance.ReadAppearanceConfig as ThemeConfig
import com.mobile.shannon.pax.study.examination.ExamBaseActivity
import com.mobile.shannon.pax.util.dialog.DialogHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 练习 ：选择题 详情页. The exam screen of a multiple-choice paper (the one copy: the other
 * version's examination/multiplechoice screen joined here); its setup, clicks and mistakes are
 * this package's helpers. Opened with PARAM_WORD_LIST (question numbers, e.g. the mistakes of
 * the paper), it shows only those questions.
 */

class MultipleChoiceActivity : ExamBaseActivity() {

    /**
     * Inflated on first access; getViewBinding and the view getters below all read this one
     * instance.
     */
    val binding by lazy { ActivityMultipleChoiceBinding.inflate(layoutInflater) }

    /**
     * Reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var mEntity: MultipleChoiceEntity

    /**
     * Stays null until the questions are set up, so the event handlers below touch it only through
     * safe calls.
     */
    var questionAdapter: MultipleChoiceQuestionAdapter? = null

    override val closeView get() = binding.backBtn

    override val drawerLayout get() = binding.root

    override val viewPager get() = binding.marksPager

    override val magicIndicator get() = binding.marksIndicator

    override fun getViewBinding(): ViewBinding = binding

    /** Only the questions PARAM_WORD_LIST numbers are shown. */
    fun isSubsetMode() = !wordList.isNullOrEmpty()

    /** The exam's kind, as mistakes are reported. */
    fun examType() = "multiple_choice"

    override fun initView() {
        // Show loading dialog.
        DialogHelper.showLoading(this)

        refreshTheme()

        // Back
        binding.backBtn.setOnClickListener(MultipleChoiceClickListener(this, 0))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveReadBgColorChangeEvent(event: ReadBgColorChangeEvent) {
        refreshTheme()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveReadFontSizeChangeEvent(event: ReadFontSizeChangeEvent) {
        // The title is two larger than the reading size and the hint two smaller, but the hint
        // keeps the reading size when the smaller value would not stay positive: size 16 gives 18
        // and 14, size 2 gives 4 and 2.
        val defaultFontSize = ThemeConfig.fontSize
        binding.titleTv.textSize = (defaultFontSize + 2).toFloat()
        binding.hintTv.textSize =
            (if (defaultFontSize - 2 > 0) defaultFontSize - 2 else defaultFontSize).toFloat()
        questionAdapter?.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveReadFontTypeChangeEvent(event: ReadFontTypeChangeEvent) {
        val typeface = ThemeConfig.getTypeface(null)
        binding.titleTv.typeface = typeface
        binding.hintTv.typeface = typeface
        questionAdapter?.notifyDataSetChanged()
    }

    /** A choice made or taken back: the paper's choices are kept until it is cleared. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveQuestionChoiceSelectedEvent(event: QuestionChoiceSelectedEvent) {
        if (isSubsetMode()) return
        // There is one entry per question position, with "" where nothing is chosen: three
        // questions with the second unanswered save [first text, "", third text], and
        // restoreSelections turns the blank back into null.
        val choices = ArrayList(questionAdapter?.itemAdapters.orEmpty().map { it.selectedText ?: "" })
        PaxPrefs.saveExamInputData(examInfo.tag, examInfo.id, ExamInputData(examInfo.tag, examInfo.id, choices))
    }

    override fun onResume() {
        super.onResume()
        // Each time the screen comes back to the front, the paper's id is logged.
        AnalyticsReporter.logEvent(
            AnalysisCategory.DISCOVER,
            AnalysisEvent.DISCOVER_MULTIPLE_CHOICE_ACTIVITY_EXPOSE,
            mutableListOf(examInfo.id)
        )
    }

    override fun initData() {
        loadExamInfo()
    }

    private fun refreshTheme() {
        // In dark mode the background and the status bar are left untouched.
        if (DeviceUtils.isDarkMode()) return

        binding.root.setBackgroundColor(ThemeConfig.backgroundColor)

        if (DeviceUtils.isDarkMode().not()) {
            window.statusBarColor = ThemeConfig.backgroundColor
        }
    }
}

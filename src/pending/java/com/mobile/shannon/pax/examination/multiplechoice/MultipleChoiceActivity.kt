package com.mobile.shannon.pax.examination.multiplechoice

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.event.ReadBgColorChangeEvent
import com.mobile.shannon.pax.entity.event.ReadFontSizeChangeEvent
import com.mobile.shannon.pax.entity.event.ReadFontTypeChangeEvent
import com.mobile.shannon.pax.entity.exam.MultipleChoiceEntity
import com.mobile.shannon.pax.read.guide.ReadGuideActivity
import core.shared.app.common.preference.BaseLayerDelegate
import core.shared.app.main.manager.AnalysisReporter
import core.shared.app.main.manager.ReadingRepository
import core.shared.app.main.manager.ThemeManager
import core.shared.app.main.read.theme.ThemeConfig
import core.shared.app.main.widget.loading.LoadingDialogHelper
import core.util.kotlin.extension.hide
import core.util.kotlin.extension.show
import kotlinx.android.synthetic.main.activity_multiple_choice.*
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 练习 ：选择题 详情页
 */

class MultipleChoiceActivity : PaxBaseActivity() {

    /**
     * Read once from the "id" extra; the same value is used for fetching and for exposure reports.
     */
    private val idLazy by lazy { intent.getStringExtra("id") }

    private lateinit var mEntity: MultipleChoiceEntity

    private var questionAdapter: MultipleChoiceQuestionAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_multiple_choice
    }

    override fun initView() {
        // Show loading dialog.
        LoadingDialogHelper.show(this)

        refreshTheme()

        // Back
        mBackBtn.setOnClickListener { finish() }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveReadBgColorChangeEvent(event: ReadBgColorChangeEvent) {
        refreshTheme()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveReadFontSizeChangeEvent(event: ReadFontSizeChangeEvent) {
        val defaultFontSize = ThemeConfig.fontSize
        mTitleTv.textSize = (defaultFontSize + 2).toFloat()
        // Two points smaller only while that stays above zero: 14 gives 12, 2 stays 2.
        mHintTv.textSize =
            (if (defaultFontSize - 2 > 0) defaultFontSize - 2 else defaultFontSize).toFloat()
        // Rebinding makes every row read ThemeConfig again in convert.
        questionAdapter?.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveReadFontTypeChangeEvent(event: ReadFontTypeChangeEvent) {
        val typeface = ThemeConfig.getTypeface(null)
        mTitleTv.typeface = typeface
        mHintTv.typeface = typeface
        questionAdapter?.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, not only on the first showing.
        AnalysisReporter.report(
            AnalysisCategory.DISCOVER,
            AnalysisEvent.DISCOVER_MULTIPLE_CHOICE_ACTIVITY_EXPOSE,
            mutableListOf(idLazy),
            true
        )
    }

    override fun initData() {
        launch {
            ReadingRepository.fetchMultipleChoiceEntity(idLazy) {
                mEntity = it
                BaseLayerDelegate.refreshLayers()
                // The guide opens only while this flag is unset or true; it is written false right
                // after the launch, so later visits skip it.
                if (BaseLayerDelegate.PreferenceStore.getBoolean("MULTIPLE_CHOICE_FIRST_READ", true)) {
                    startActivity(Intent(this@MultipleChoiceActivity, ReadGuideActivity::class.java))
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    BaseLayerDelegate.refreshLayers()
                    BaseLayerDelegate.PreferenceStore.putBoolean("MULTIPLE_CHOICE_FIRST_READ", false)
                }

                // 切换日夜间模式、调节阅读页面
                mAppearanceSettingBtn.setImageResource(
                    if (ThemeManager.isNightMode()) R.drawable.ic_appearance_setting_night
                    else R.drawable.ic_appearance_setting
                )
                mAppearanceSettingBtn.setOnClickListener {
                    AppearanceSettingDialog(this@MultipleChoiceActivity).show()
                }

                // 标题
                mTitleTv.text = mEntity.title

                // 列表（问题和选项）
                with(mList) {
                    setHasFixedSize(true)
                    layoutManager = LinearLayoutManager(this@MultipleChoiceActivity)
                    // A null question list binds as empty.
                    questionAdapter = MultipleChoiceQuestionAdapter(mEntity.questions ?: listOf()).apply {
                        adapter = this
                    }
                }

                // Show answers button
                mShowAnswerBtn.setOnClickListener {
                    // The button label carries the mode: if it reads hide_answers, answers are
                    // currently shown and this click hides them.
                    val toHideAnswer = mShowAnswerBtn.text == getString(R.string.hide_answers)
                    questionAdapter?.itemAdapters?.forEach {
                        // 切换模式（显示/隐藏答案）
                        it.answerMode = if (toHideAnswer) "HIDE_ANSWER" else "SHOW_ANSWER"
                        it.checkBoxes.forEach { checkBox ->
                            checkBox.setOnClickListener { _ -> }
                            // While answers are shown the checkboxes cannot be clicked, so the
                            // selection stays fixed; hiding makes them clickable again.
                            checkBox.isClickable = toHideAnswer
                        }
                        it.notifyDataSetChanged()
                    }
                    mShowAnswerBtn.text =
                        getString(if (toHideAnswer) R.string.show_answers else R.string.hide_answers)
                    if (toHideAnswer) {
                        mResetBtn.hide()
                    } else {
                        mResetBtn.show()
                    }
                }

                // Reset my answer
                mResetBtn.setOnClickListener {
                    // Clears the selection in every question's adapter, then rebinds the outer
                    // list.
                    questionAdapter?.itemAdapters?.forEach { itemAdapter ->
                        itemAdapter.selectedAnswer = null
                        itemAdapter.checkBoxes.forEach { it.setChecked(false) }
                    }
                    questionAdapter?.notifyDataSetChanged()
                }


                // The content and the end of the loading dialog shown in initView wait for the
                // fetch callback.
                mExamContainer.show()
                LoadingDialogHelper.dismiss()
            }
        }
    }

    private fun refreshTheme() {
        // In night mode the background and status bar keep their current colors.
        if (ThemeManager.isNightMode()) return

        mMainContainer.setBackgroundColor(ThemeConfig.backgroundColor)

        if (ThemeManager.isNightMode().not()) {
            window.statusBarColor = ThemeConfig.backgroundColor
        }
    }
}

/*
 * Shows a reading-comprehension passage above a bottom sheet that holds a question pager and a
 * strip of per-question indicators. initView shows a loading dialog. initData then fetches the
 * entity by the intent's id. In the repository callback it fills the text, wires the buttons and
 * builds the indicator list and the pager, then dismisses the dialog. Reader-setting changes and
 * choice selections arrive as main-thread EventBus events that re-apply style or refresh the
 * indicators. The lateinit fields are only set inside that callback, so anything that reads them
 * earlier throws.
 */
package com.mobile.shannon.pax.examination.readingcomprehension

import android.content.Intent

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.event.ReadBgColorChangeEvent
import com.mobile.shannon.pax.entity.event.ReadFontSizeChangeEvent
import com.mobile.shannon.pax.entity.event.ReadFontTypeChangeEvent
import com.mobile.shannon.pax.entity.exam.QuestionChoiceSelectedEvent
import com.mobile.shannon.pax.entity.exam.QuestionIndicatorInfo
import com.mobile.shannon.pax.entity.exam.ReadingComprehensionEntity
import com.mobile.shannon.pax.read.guide.ReadGuideActivity
import com.mobile.shannon.pax.widget.BottomSheetBehavior1

import core.app.main.feature.manager.AnalysisReporter
import core.app.main.feature.manager.ReadingRepository
import core.app.main.feature.manager.ThemeManager
import core.app.main.feature.config.reading.ThemeConfig
import core.app.main.feature.text.TextStyler
import core.app.main.feature.exam.reading.PageChangeListener
import core.app.main.feature.exam.reading.QuestionPagerAdapter
import core.app.main.feature.exam.reading.ShowAnswerClickListener
import core.app.main.feature.widget.loading.LoadingDialogHelper
import core.app.main.common.storage.PreferenceStore
import core.ext.android.view.forbidOverScroll

import kotlinx.android.synthetic.main.activity_layout_reading_comprehension.*
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ReadingComprehensionActivity : PaxBaseActivity() {
    /**
     * Read from the intent on first use. It is null if the extra is absent, and the same value is
     * sent with the exposure report in onResume.
     */
    private val idLazy by lazy { intent.getStringExtra("id") }

    /**
     * In dark theme nothing is repainted. Otherwise both containers and the status bar take the
     * configured reading background.
     */
    fun updateBackgroundColors() {
        if (ThemeManager.isDarkTheme()) {
            return
        }
        mMainContainer.setBackgroundColor(ThemeConfig.colorBackground)
        mContentContainer.setBackgroundColor(ThemeConfig.colorBackground)
        if (!ThemeManager.isDarkTheme()) {
            window.statusBarColor = ThemeConfig.colorBackground
        }
    }

    /**
     * The title is 2 larger and the hint 2 smaller than the body, so a body of 16 gives 18 and 14.
     * When subtracting would reach zero or below, the hint keeps the body size, so a body of 2
     * gives a hint of 2. The pager adapter restyles only once it exists.
     */
    fun updateTextSizes() {
        val contentTextSize = ThemeConfig.textFontSize
        mTitleTv.textSize = contentTextSize + 2
        mContentTv.textSize = contentTextSize
        mHintTv.textSize = if (contentTextSize - 2f > 0f) contentTextSize - 2f else contentTextSize
        questionPagerAdapter?.refreshTextStyle()
    }

    /**
     * The same typeface from ThemeConfig goes to all three passage views, and the pager adapter
     * restyles its pages if it has been built.
     */
    fun updateTypefaces() {
        val typeface = ThemeConfig.getTextTypeface(null)
        mTitleTv.typeface = typeface
        mContentTv.typeface = typeface
        mHintTv.typeface = typeface
        questionPagerAdapter?.refreshTextStyle()
    }

    /**
     * Assigned only inside the load callback, and every later use depends on that.
     */
    lateinit var mReadingComprehensionEntity: ReadingComprehensionEntity
    private var questionPagerAdapter: QuestionPagerAdapter? = null
    /**
     * Holds one entry per question, in question order. This same list instance is handed to the
     * pager adapter on each choice selection.
     */
    private lateinit var mIndicatorInfoList: ArrayList<QuestionIndicatorInfo>
    private lateinit var mIndicatorListAdapter: QuestionIndicatorAdapter

    override fun getContentViewId() = R.layout.activity_layout_reading_comprehension

    override fun initView() {
        // Dismissed at the end of the load callback in initData.
        LoadingDialogHelper.show(this)
        updateBackgroundColors()
        mBackBtn.setOnClickListener { finish() }
    }

    override fun initData() {
        // The repository delivers the loaded entity through the trailing callback, and all view
        // setup happens there.
        launch {
            val id = idLazy
            ReadingRepository.getReadingComprehension(id) {
                mReadingComprehensionEntity = it
                // The flag defaults to true, so the guide opens on the first load and the flag is
                // then stored as false.
                if (PreferenceStore.appStore().get("COMPREHENSION_FIRST_READ", true)) {
                    startActivity(Intent(this@ReadingComprehensionActivity, ReadGuideActivity::class.java))
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    PreferenceStore.appStore().put("COMPREHENSION_FIRST_READ", false)
                }

                // Styling is applied before the text is set, so the passage first appears with the
                // current reader settings.
                updateTextSizes()
                updateTypefaces()
                mTitleTv.apply {
                    text = mReadingComprehensionEntity.title
                    TextStyler.addGetWordForTextViews(this, this@ReadingComprehensionActivity)
                }

                mContentTv.apply {
                    text = mReadingComprehensionEntity.content
                    TextStyler.addGetWordForTextViews(this, this@ReadingComprehensionActivity)
                }

                /* 还原修改原文 */
                mResetBtn.setOnClickListener {
                    // Reset re-applies the configured size, typeface and background, then
                    // re-assigns the entity's original title and content strings.
                    updateTextSizes()
                    updateTypefaces()
                    updateBackgroundColors()
                    mTitleTv.text = mReadingComprehensionEntity.title
                    mContentTv.text = mReadingComprehensionEntity.content
                }

                mAppearanceSettingBtn.apply {
                    // The icon is picked from the theme once, at load time.
                    setImageResource(if (ThemeManager.isDarkTheme()) R.drawable.ic_exam_read_config_night else R.drawable.ic_exam_read_config_day)
                    setOnClickListener {
                        ReadConfigBSDFragment().show(supportFragmentManager, "SetConfigBSDFragment")
                    }
                }

                mShowAnswerBtn.apply {
                    text = PaxApplication.sApplication.getString(R.string.show_answer)
                    setOnClickListener(ShowAnswerClickListener(this, this@ReadingComprehensionActivity))
                }

                //显示所有选项的结果
                mIndicatorList.apply {
                    layoutManager = LinearLayoutManager(this@ReadingComprehensionActivity, LinearLayoutManager.HORIZONTAL, false)
                    // currentItem is read here, before the pager gets its adapter below. A null
                    // questions list leaves the strip empty.
                    mIndicatorInfoList = arrayListOf()

                    val questions = mReadingComprehensionEntity.questions
                    questions?.forEachIndexed { index, _ ->
                        mIndicatorInfoList.add(QuestionIndicatorInfo(isSelected = index == mQuestionViewPager.currentItem))
                    }
                    mIndicatorListAdapter = QuestionIndicatorAdapter(mIndicatorInfoList)
                    adapter = mIndicatorListAdapter
                }

                val questions = mReadingComprehensionEntity.questions
                // For a null or empty list the pager is never set up, so questionPagerAdapter
                // stays null and the nullable calls elsewhere do nothing.
                if (!questions.isNullOrEmpty()) {
                    mQuestionViewPager.apply {
                        // The exam container's bottom sheet behavior keeps a reference to the question pager
                        val params = mExamContainer.layoutParams
                        // Throws IllegalArgumentException if the exam container is not laid out
                        // inside a CoordinatorLayout that uses this bottom-sheet behavior.
                        require(params is CoordinatorLayout.LayoutParams) { "The view is not a child of CoordinatorLayout" }
                        val behavior = params.behavior
                        require(behavior is BottomSheetBehavior1<*>) { "The view is not associated with BottomSheetBehavior" }
                        // Lets the bottom sheet treat the pager as its scrolling child when it
                        // handles nested scrolls.
                        behavior.scrollingChild = this
                        registerOnPageChangeCallback(PageChangeListener(this@ReadingComprehensionActivity))
                        // Keeps up to 10 pages on each side of the current one alive offscreen.
                        offscreenPageLimit = 10
                        (getChildAt(0) as RecyclerView).apply {
                            // The adapter is set on the pager's inner RecyclerView, its child 0.
                            // The !! relies on the emptiness check above.
                            questionPagerAdapter = QuestionPagerAdapter(this@ReadingComprehensionActivity, mReadingComprehensionEntity.questions!!)
                            adapter = questionPagerAdapter
                        }
                    }
                }
                mExamContainer0.forbidOverScroll()
                mExamContainer.forbidOverScroll()
                // Runs whether or not any questions were set up.
                LoadingDialogHelper.dismiss()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, not once per load.
        AnalysisReporter.reportEvent(AnalysisCategory.DISCOVER, AnalysisEvent.DISCOVER_COMPREHENSION_ACTIVITY_EXPOSE, arrayListOf(idLazy), true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveReadFontSizeChangeEvent(event: ReadFontSizeChangeEvent) {
        updateTextSizes()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveReadBgColorChangeEvent(event: ReadBgColorChangeEvent) {
        updateBackgroundColors()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveReadFontTypeChangeEvent(event: ReadFontTypeChangeEvent) {
        updateTypefaces()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveQuestionChoiceSelectedEvent(event: QuestionChoiceSelectedEvent) {
        // Hands the shared list to the pager adapter, then redraws the whole strip. The strip
        // therefore shows whatever state that call leaves in the list.
        questionPagerAdapter?.setIndicatorList(mIndicatorInfoList)
        mIndicatorListAdapter.notifyDataSetChanged()
    }
}

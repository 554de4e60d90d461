/*
 * Runs the translation-exam screen. It inflates its layout binding once, on first use, and hands
 * that binding's views to ExamBaseActivity through the overridden properties. initViews applies
 * the reading typeface and colors and wires the back button. loadExamData fetches the exam in a
 * coroutine, stores it in mEntity, then passes it to ResultCallback. EventBus handlers re-style
 * the title, answer title, adapter rows and answer container when reading appearance settings
 * change. markWrongQuestions stores wrong part indices and then broadcasts a MistakeChangeEvent.
 */
package com.mobile.shannon.pax.study.examination.translate

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import com.mobile.shannon.pax.entity.event.MistakeChangeEvent
import com.mobile.shannon.pax.read.comment.ResultCallback
import org.greenrobot.eventbus.EventBus
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.google.android.material.navigation.NavigationView
import com.mobile.shannon.pax.controllers.AnalyticsReporter
import com.mobile.shannon.pax.controllers.DeviceUtils
import com.mobile.shannon.pax.controllers.StudyDataRepository
import com.mobile.shannon.pax.databinding.ActivityTranslateExamBinding
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.event.ReadBgColorChangeEvent
import com.mobile.shannon.pax.entity.event.ReadFontSizeChangeEvent
import com.mobile.shannon.pax.entity.event.ReadFontTypeChangeEvent
import com.mobile.shannon.pax.entity.exam.TranslateExamEntity
import com.mobile.shannon.pax.read.appearance.ReadAppearanceConfig
import com.mobile.shannon.pax.study.examination.ExamBaseActivity
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.MagicIndicator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TranslateExamActivity : ExamBaseActivity() {

    /** The paper kind its mistakes are announced under (read/bookread/BookReadLambda's case 19). */
    fun examType() = "translation"

    companion object {
        const val DEFAULT_PART_INDEX = 0

        /** Applies the current reading typeface and font size to every TextView below [viewGroup]. */
        fun applyReadStyle(viewGroup: ViewGroup?) {
            // A null group is ignored, so callers can pass a container that may be absent.
            if (viewGroup == null) {
                return
            }
            // Walks the tree depth-first: TextViews are styled in place, and nested groups
            // recurse, so every TextView at any depth gets the current typeface and size.
            for (view in viewGroup.children) {
                if (view is TextView) {
                    view.typeface = ReadAppearanceConfig.getTypeface(null)
                    view.textSize = ReadAppearanceConfig.fontSize.toFloat()
                } else if (view is ViewGroup) {
                    applyReadStyle(view)
                }
            }
        }
    }

    /**
     * NONE skips locking, so the first access must come from the main thread; every view getter
     * below goes through mBinding(), so they all share this single inflated binding.
     */
    val mBindingLazy: Lazy<ActivityTranslateExamBinding> = lazy(LazyThreadSafetyMode.NONE) {
        ActivityTranslateExamBinding.inflate(layoutInflater)
    }

    fun mBinding(): ActivityTranslateExamBinding {
        return mBindingLazy.value
    }

    /** The screen's binding, as read/comment/ResultCallback's case 10 names it. */
    val examBinding get() = mBinding()

    /** The title from the intent, as word lookups record where a word was met. */
    val readTitle: String get() = titleText

    /**
     * Returns the same lazy binding the getters use, so the base class and this activity work on
     * identical view instances.
     */
    override fun getViewBinding(): ViewBinding {
        return mBinding()
    }

    override fun getPageName(): String {
        return "真题翻译页"
    }

    override val navigationView: NavigationView get() {
        return mBinding().mNavigationView
    }

    override val vipBadgeView: View get() {
        return mBinding().mVipLayout.mVipBadge
    }

    fun getVipLabelView(): View {
        return mBinding().mVipLayout.mVipLabel
    }

    override val favoriteView: ImageView get() {
        return mBinding().mFavoriteIv
    }

    override val countBadgeView: TextView get() {
        return mBinding().mCountTv
    }

    override val drawerLayout: DrawerLayout get() {
        return mBinding().mDrawerLayout
    }

    override val shareView: ImageView get() {
        return mBinding().mShareIv
    }

    override val viewPager: ViewPager get() {
        return mBinding().mPagerLayout.mViewPager
    }

    override val magicIndicator: MagicIndicator get() {
        return mBinding().mPagerLayout.mMagicIndicator
    }

    /**
     * lateinit: set only in the loadExamData callback, so reading it earlier throws
     * UninitializedPropertyAccessException; the see-again click action depends on this.
     */
    lateinit var mEntity: TranslateExamEntity

    /**
     * Null until assigned; refreshFonts and the font-size handler use ?. so they skip row
     * refreshes while it is null.
     */
    var adapter: TranslateExamAdapter? = null

    override fun initViews() {
        super.initViews()

        DialogHelper.showLoading(this)

        refreshFonts()
        refreshFonts()

        // In dark mode the configured reading background is not applied, leaving the layout's own
        // colors.
        if (!DeviceUtils.isDarkMode()) {
            mBinding().mContentLayout.setBackgroundColor(ReadAppearanceConfig.backgroundColor)
            refreshReadViews()
        }

        mBinding().mBackIv.setOnClickListener(
            TranslateExamClickListener(
                this,
                TranslateExamClickListener.ACTION_BACK
            )
        )
        setupCompletionIcon(mBinding().mCompletionIv)
        setupShareBtn(mBinding().mShareBtn)
    }

    fun refreshFonts() {
        val typeface = ReadAppearanceConfig.getTypeface(null)
        val title = mBinding().mTitleTv
        title.typeface = typeface
        // Fake bold is set on the paint after the typeface swap, so the title renders bold
        // whichever typeface is chosen.
        title.paint.isFakeBoldText = true
        val answerTitle = mBinding().mAnswerTitleTv
        answerTitle.typeface = typeface
        // Rebinding the rows lets convert re-read ReadAppearanceConfig for every question and
        // answer view.
        adapter?.notifyDataSetChanged()
        applyReadStyle(mBinding().mAnswerContainer)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("UNUSED_PARAMETER")
    fun onReceiveReadBgColorChangeEvent(event: ReadBgColorChangeEvent) {
        // Same dark-mode rule as initViews, so a color change event has no effect in dark mode.
        if (!DeviceUtils.isDarkMode()) {
            mBinding().mContentLayout.setBackgroundColor(ReadAppearanceConfig.backgroundColor)
            refreshReadViews()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("UNUSED_PARAMETER")
    fun onReceiveReadFontSizeChangeEvent(event: ReadFontSizeChangeEvent) {
        // Example: fontSize 16 gives title 19 and answer title 14; with fontSize 2, 2 - 2 = 0
        // fails the > 0 check, so the answer title falls back to 2.
        val fontSize = ReadAppearanceConfig.fontSize.toFloat()
        mBinding().mTitleTv.let {
            it.textSize = fontSize + 3
            it.paint.isFakeBoldText = true
        }
        mBinding().mAnswerTitleTv.textSize = (fontSize - 2).takeIf { it > 0f } ?: fontSize
        adapter?.notifyDataSetChanged()
        applyReadStyle(mBinding().mAnswerContainer)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("UNUSED_PARAMETER")
    fun onReceiveReadFontTypeChangeEvent(event: ReadFontTypeChangeEvent) {
        refreshFonts()
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, not just the first, with the exam title and source name.
        AnalyticsReporter.logEvent(AnalysisCategory.DISCOVER, AnalysisEvent.DISCOVER_CORRECTION_ACTIVITY_EXPOSE, listOf(titleText, sourceName))
    }

    /** Sends the parts answered wrong (their numbers) as the exam's mistakes. */
    suspend fun markWrongQuestions(mistakes: List<Int>) = StudyDataRepository.setExamMistakes(examInfo.id, mistakes) {
        // Posted from the completion lambda given to setExamMistakes, using the same list and exam
        // id that were stored.
        EventBus.getDefault().post(MistakeChangeEvent("translation", mistakes, examInfo.id))
    }

    override fun loadExamData() {
        // Launches on the activity itself as the coroutine scope.
        launch {
            StudyDataRepository.fetchTranslationExam(
                sourceName,
                examInfo
            ) {
                // Assigned before the callback runs, so mEntity is already set when ResultCallback
                // and later click actions read it.
                mEntity = it
                ResultCallback(10, this@TranslateExamActivity).invoke(it)
            }
        }
    }
}

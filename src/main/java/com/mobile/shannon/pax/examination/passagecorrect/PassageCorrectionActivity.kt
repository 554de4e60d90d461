/*
 * Shows one passage-correction exercise and lets the reader propose fixes for its nodes, then
 * reveal the answers or clear their edits. initView puts up a loading dialog, and initData then
 * fetches the passage for the "id" extra. The fetch callback stores the entity, may open the
 * reading guide, and wires the appearance, show-answer and reset buttons. It also fills the list
 * with a PassageCorrectionAdapter and only then reveals the exam container and drops the loading
 * dialog. EventBus handlers re-apply the reading background, font size and typeface to the title
 * and hint, and redraw the rows through the shared adapter field. That field stays null until the
 * data arrives.
 */
package com.mobile.shannon.pax.examination.passagecorrect

import android.content.Intent
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.databinding.ActivityPassageCorrectionBinding
import com.mobile.shannon.pax.entity.exam.ExamInfo
import com.mobile.shannon.pax.study.examination.ExamBaseActivity
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.event.ReadBgColorChangeEvent
import com.mobile.shannon.pax.entity.event.ReadFontSizeChangeEvent
import com.mobile.shannon.pax.entity.event.ReadFontTypeChangeEvent
import com.mobile.shannon.pax.entity.exam.PassageCorrectionEntity
import com.mobile.shannon.pax.read.appearance.ReadAppearanceDialog
import com.mobile.shannon.pax.read.guide.ReadGuideActivity
import com.mobile.shannon.pax.widget.getwordtextview.GetWordTextView
import androidx.viewbinding.ViewBinding
import app.ext.android.view.gone
import app.ext.android.view.visible
import base.app.common.core.manager.ReadingRepository
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.controllers.AnalyticsReporter as AnalysisReporter
import com.mobile.shannon.pax.controllers.DeviceUtils as ThemeManager
import com.mobile.shannon.pax.read.appearance.ReadAppearanceConfig as ThemeConfig
import com.mobile.shannon.pax.util.dialog.DialogHelper as LoadingDialogHelper
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PassageCorrectionActivity : PaxBaseActivity() {

    /** The paper kind its mistakes are announced under (read/bookread/BookReadLambda's case 17). */
    fun examType() = "passage_correction"

    /**
     * Null when the intent has no "id" extra; the exposure report and the fallback ExamInfo both
     * substitute "" in that case.
     */
    private val passageId by lazy { intent.getStringExtra("id") }

    /**
     * Assigned only inside the fetch callback in initData, so reading it before the passage
     * arrives throws.
     */
    lateinit var mEntity: PassageCorrectionEntity

    /**
     * Set at the same moment the list gets its adapter; until then it is null, which is why the
     * event handlers and buttons use safe calls.
     */
    var adapter: PassageCorrectionAdapter? = null

    /** The paper as the exam list opens it (ExamNavigator), else one made of the "id" extra. */
    val examInfo by lazy { intent.getSerializableExtra(ExamBaseActivity.PARAM_EXAM_INFO) as? ExamInfo ?: ExamInfo(passageId ?: "", examType()) }

    /** The indexes of the nodes answered wrong before, as the mistakes' list opens the paper with them. */
    fun getSubmitIndexList(): List<Int>? = intent.getIntegerArrayListExtra(ExamBaseActivity.PARAM_WORD_LIST)

    /** Whether the paper came with those indexes (opened to go over its mistakes). */
    val fromExercise get() = intent.hasExtra(ExamBaseActivity.PARAM_WORD_LIST)

    /**
     * Binds to the container found in the current content view, so it must not be touched before
     * that view is set.
     */
    val examBinding by lazy { ActivityPassageCorrectionBinding.bind(findViewById(R.id.mMainContainer)) }

    /**
     * The lambda inflates the layout afresh, with no parent, every time the root is requested, so
     * each call returns a new view.
     */
    override fun getViewBinding() = ViewBinding { layoutInflater.inflate(R.layout.activity_passage_correction, null) }

    override fun initView() {
        // Dismissed only at the end of the fetch callback in initData; if that callback never
        // runs, the dialog stays up.
        LoadingDialogHelper.showLoading(this)

        updateBackgroundColor()

        findViewById<ImageView>(R.id.mBackBtn).setOnClickListener {
            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveReadBgColorChangeEvent(event: ReadBgColorChangeEvent) {
        updateBackgroundColor()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveReadFontSizeChangeEvent(event: ReadFontSizeChangeEvent) {
        // The title is drawn two sizes larger and the hint two smaller, unless that would not stay
        // positive. For example, 16 gives a title of 18 and a hint of 14, while 2 gives a hint of
        // 2.
        val fontSize = ThemeConfig.fontSize
        run {
            findViewById<GetWordTextView>(R.id.mTitleTv).textSize = (fontSize + 2).toFloat()
            findViewById<TextView>(R.id.mHintTv).textSize =
                    (if (fontSize - 2 > 0) fontSize - 2 else fontSize).toFloat()
        }
        // Rows read ThemeConfig in convert, so redrawing them is what applies the new size to the
        // list.
        adapter?.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveReadFontTypeChangeEvent(event: ReadFontTypeChangeEvent) {
        val typeface = ThemeConfig.getTypeface(null)
        run {
            findViewById<GetWordTextView>(R.id.mTitleTv).typeface = typeface
            findViewById<TextView>(R.id.mHintTv).typeface = typeface
        }
        // Redraw so each row's convert picks up the new typeface.
        adapter?.notifyDataSetChanged()
    }

    /**
     * In dark mode both the background and the status bar are left as they are; otherwise both
     * take the configured reading color.
     */
    override fun updateBackgroundColor() {
        if (ThemeManager.isDarkMode()) {
            return
        }
        findViewById<LinearLayout>(R.id.mMainContainer).setBackgroundColor(ThemeConfig.backgroundColor)
        if (!ThemeManager.isDarkMode()) {
            // 状态栏背景色
            window.statusBarColor = ThemeConfig.backgroundColor
        }
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, not just the first, with the passage id or "" when it is absent.
        AnalysisReporter.report(
            AnalysisCategory.DISCOVER,
            AnalysisEvent.DISCOVER_CORRECTION_ACTIVITY_EXPOSE,
            listOf(passageId ?: ""),
            true
        )
    }

    override fun initData() {
        // Everything below runs only once the repository hands back the passage.
        launch {
            ReadingRepository.getPassageCorrection(passageId) {
                mEntity = it
                // The guide opens only while this preference reads true, and writing false right
                // after stops it opening on later visits.
                if (SharedPrefsUtils.getBooleanPref("PASSAGE_CORRECTION_FIRST_READ")) {
                    startActivity(Intent(this@PassageCorrectionActivity, ReadGuideActivity::class.java))
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    SharedPrefsUtils.putPref("PASSAGE_CORRECTION_FIRST_READ", false)
                }

                // The icon shows the mode the reader would switch to: in dark mode it shows the
                // light-mode icon, and otherwise the night-mode one.
                findViewById<ImageView>(R.id.mAppearanceSettingBtn).run {
                    setImageResource(
                        if (ThemeManager.isDarkMode()) R.drawable.ic_article_appearance_light_mode
                        else R.drawable.ic_article_appearance_night_mode
                    )
                    setOnClickListener {
                        ReadAppearanceDialog().show(supportFragmentManager)
                    }
                }

                findViewById<GetWordTextView>(R.id.mTitleTv).run {
                    text = mEntity.title
                }

                findViewById<RecyclerView>(R.id.mList).run {
                    setHasFixedSize(true)
                    layoutManager = LinearLayoutManager(this@PassageCorrectionActivity)
                    // A null node list becomes an empty one, and the same adapter instance is also
                    // kept in the activity's field for the handlers.
                    adapter = PassageCorrectionAdapter(mEntity.nodes ?: emptyList()).also {
                        this@PassageCorrectionActivity.adapter = it
                    }
                }

                // Hides itself, flips the adapter into answer mode, and redraws so every row swaps
                // its edit controls for marks and correct sentences.
                findViewById<Button>(R.id.mShowAnswerBtn).setOnClickListener {
                    findViewById<Button>(R.id.mShowAnswerBtn).gone()
                    adapter?.showAnswer = true
                    adapter?.notifyDataSetChanged()
                }

                // Clears every node's user correction so rows fall back to the original text, and
                // brings the show-answer button back with answer mode off.
                findViewById<ImageView>(R.id.mResetBtn).setOnClickListener {
                    adapter?.run {
                        data.forEach { it.userCorrection = null }
                        notifyDataSetChanged()
                        findViewById<Button>(R.id.mShowAnswerBtn).visible()
                        adapter?.showAnswer = false
                    }
                }

                // Revealed only after title and rows are bound, so the reader never sees an empty
                // exam.
                findViewById<NestedScrollView>(R.id.mExamContainer).visible()

                LoadingDialogHelper.dismissLoading()
            }
        }
    }
}

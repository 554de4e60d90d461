/*
 * Base screen for taking an exam: it reads the exam and its options from the launching intent,
 * lets subclasses supply views through open properties that default to null, and wires shared
 * behaviour onto whatever views they return. initViews sets the title, click handlers and a drawer
 * pager holding a read-mark fragment for the exam, while loadData hands off to loadExamData for
 * the subclass. Between onResume and onPause it times the visit and reports study time and, past
 * 30 seconds, an exam view; on destroy it saves a recent record. Word-list events from the event
 * bus keep a count of added words on a badge.
 */
package com.mobile.shannon.pax.study.examination

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.navigation.NavigationView
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.common.recordExamViewJob
import com.mobile.shannon.pax.common.recordStudyTimeJob
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.controllers.ServiceController
import com.mobile.shannon.pax.controllers.StudyDataRepository
import com.mobile.shannon.pax.entity.dictionary.WordWithSentenceInfo
import com.mobile.shannon.pax.entity.discover.RecentRecord
import com.mobile.shannon.pax.entity.event.MyWordListChangeEvent
import com.mobile.shannon.pax.entity.exam.ExamInfo
import com.mobile.shannon.pax.entity.file.PaxFileType
import com.mobile.shannon.pax.read.ReadHelper
import com.mobile.shannon.pax.read.appearance.ReadAppearanceConfig
import com.mobile.shannon.pax.study.ExamCompletionSyncTask
import com.mobile.shannon.pax.read.readmark.ReadMarkFragment
import com.mobile.shannon.pax.util.dialog.DialogHelper
import ui.extensions.setInvisibleIf
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.properties.Delegates
import net.lucode.hackware.magicindicator.MagicIndicator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Subclasses override the nullable view properties; every use below is null-safe, so a view left
 * null just skips its feature.
 */
abstract class ExamBaseActivity : PaxBaseActivity() {

    /**
     * Read on first use; the cast throws if the intent lacks the extra, so an exam screen must be
     * started with PARAM_EXAM_INFO.
     */
    private val examInfoLazy = lazy { intent.getSerializableExtra(PARAM_EXAM_INFO) as ExamInfo }

    /**
     * Taken once when the activity object is built, not on each access.
     */
    val cacheKey = PaxPrefs.cacheKey()

    val examInfo:ExamInfo
        get() = examInfoLazy.value

    /** The exam shown, as PaxActionLambda's case 21 reads it. */
    fun examInfo() = examInfo

    /**
     * A missing extra becomes an empty string, as for the title below; a missing VIP flag becomes
     * false.
     */
    private val sourceNameLazy = lazy { intent.getStringExtra(PARAM_SOURCE_NAME) ?: "" }

    private val titleLazy = lazy { intent.getStringExtra(PARAM_TITLE) ?: "" }

    private val isVipLazy = lazy { intent.getBooleanExtra(PARAM_IS_VIP, false) }

    open val navigationView: NavigationView?
        get() = null

    open val vipBadgeView: View?
        get() = null

    open val closeView: View?
        get() = null

    open val favoriteView: ImageView?
        get() = null

    open val countBadgeView: TextView?
        get() = null

    open val drawerLayout: DrawerLayout?
        get() = null

    open val shareView: ImageView?
        get() = null

    open val viewPager: ViewPager?
        get() = null

    open val magicIndicator: MagicIndicator?
        get() = null

    val sourceName: String by sourceNameLazy

    /**
     * The question numbers the exam is opened with (its mistakes), or null. The cast throws if
     * the extra is not a List.
     */
    private val wordListLazy = lazy { intent.getSerializableExtra(PARAM_WORD_LIST) as List<Int>? }

    val wordList: List<Int>? by wordListLazy

    val isVip: Boolean by isVipLazy

    val titleText: String by titleLazy

    /** Opened with only the questions to redo (the mistakes given by number). */
    val fromExercise: Boolean get() = !wordList.isNullOrEmpty()

    /** The numbers of the questions to redo. */
    fun getSubmitIndexList(): List<Int>? = wordList

    /** The exam's id, as word lookups record where a word was met. */
    fun getArticleId(): String? = examInfo.id

    /**
     * Set in onResume and read in onPause to measure how long the exam stayed in front.
     */
    private var resumeTimeMillis: Long = 0

    /**
     * Shows the membership upgrade dialog when the exam is locked, and returns whether it can be
     * opened so callers can stop there.
     */
    fun checkExamAccess(): Boolean {
        if (!examInfo.canAccess()) {
            DialogHelper.showMembershipUpgradeDialog(this, getString(R.string.exam_lock_membership_hint), source = examInfo.source())
        }
        return examInfo.canAccess()
    }

    /**
     * Stores null as the input data under the exam's tag and id.
     */
    fun saveExamRecord(){
        PaxPrefs.saveExamInputData(examInfo.tag, examInfo.id, null)
    }

    /**
     * Switches the pager to the given page and opens the drawer from the end edge.
     */
    fun selectPage(page : Int){
        viewPager?.currentItem = page
        drawerLayout?.openDrawer(Gravity.END)
    }

    /**
     * Shows the completed or not-completed icon from the current flag and leaves taps to
     * ExamCompletedClickListener.
     */
    fun setupCompletionIcon(completionIcon: ImageView) {
        if (examInfo.isCompleted) {
            completionIcon.setImageResource(R.drawable.ic_exam_completed)
        } else {
            completionIcon.setImageResource(R.drawable.ic_check_circle1)
        }
        completionIcon.setOnClickListener(ExamCompletedClickListener(this, completionIcon))
    }

    /** Sends the completion flag to the server, then shows it on the icon. */
    suspend fun syncCompletedState(completionIcon: ImageView) {
        ExamCompletionSyncTask(examInfo).run()
        completionIcon.setImageResource(if (examInfo.isCompleted) R.drawable.ic_exam_completed else R.drawable.ic_check_circle1)
    }

    /**
     * Words added from this screen, one entry per added word with its sentence; the same word can
     * appear more than once.
     */
    private val addedWords = ArrayList<WordWithSentenceInfo>()
    /**
     * Each assignment writes the new number into the badge text.
     */
    private var mReviewWordsCount: Int by Delegates.observable(0) { _, _, newValue -> countBadgeView?.text = newValue.toString() }

    /**
     * Built once on first use; its arguments tie the read marks to this exam's id.
     */
    private val readMarkFragment by lazy {
        ReadMarkFragment().apply {
            arguments = Bundle().apply {
                putString("base_type", "thought")
                putString("read_type", PaxFileType.EXAM.requestType)
                putString("read_id", examInfo.id)
            }
        }
    }

    /**
     * The recent record is saved before super tears the screen down.
     */
    override fun onDestroy() {
        ServiceController.saveRecentRecord(
            RecentRecord(PaxFileType.EXAM.requestType, examId = examInfo.id())
        )
        super.onDestroy()
    }

    /** The exam's title from the intent stands as the screen title. */
    private fun setupToolbar() {
        title = titleText
    }

    override fun initViews() {
        setupToolbar()

        favoriteView?.setOnClickListener(ExamBaseClickListener(this, 2))
        shareView?.setOnClickListener(ExamBaseClickListener(this, 3))
        val firstCloseView = closeView
        val secondCloseView = closeView
        firstCloseView?.setOnClickListener(ExamBaseClickListener(this, 0))
        secondCloseView?.setOnClickListener(ExamBaseClickListener(this, 1))

        // Without a view pager the method returns here, so neither the drawer pager nor the VIP
        // badge is set up.
        ReadHelper.setupReadPager(
            this,
            PaxFileType.EXAM.requestType,
            navigationView,
            drawerLayout,
            magicIndicator,
            viewPager ?: return,
            arrayListOf(
                getString(R.string.thought) to readMarkFragment
            )
        )
        // Hidden when the intent marked the exam as VIP.
        vipBadgeView?.setInvisibleIf(isVip)
    }

    override fun onPause() {
        super.onPause()

        // Milliseconds since the last onResume.
        val studyTime = System.currentTimeMillis() - resumeTimeMillis
        // Study time is sent for any positive span and uses the intent title; values are copied to
        // locals before the coroutine starts.
        if (studyTime > 0) {
            val id = examInfo.id()
            val tag = examInfo.tag.toString()
            val title = titleText
            val type = StudyDataRepository.exerciseCollection?.getType(examInfo.tag)
            try {
                GlobalScope.launch { recordStudyTimeJob(id, studyTime, tag, title, type) }
            } catch (e: Throwable) {
            }
        }
        // An exam view is recorded only after more than 30 000 ms: pausing after 45 s sends both
        // records, after 20 s only the study time. This record uses the exam's own title rather
        // than the intent title.
        if (studyTime > 30 * 1000) {
            val id = examInfo.id()
            val tag = examInfo.tag.toString()
            val title = examInfo.title()
            val type = StudyDataRepository.exerciseCollection?.getType(examInfo.tag)
            try {
                GlobalScope.launch { recordExamViewJob(title, id, tag, type) }
            } catch (e: Throwable) {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        resumeTimeMillis = System.currentTimeMillis()
    }

    /**
     * Delivered on the main thread, so the list and badge are changed there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMyWordListChangeEvent(event: MyWordListChangeEvent) {
        // A null or empty word list changes nothing, not even the badge.
        if (event.words.isNullOrEmpty()) {
            return
        }
        val action = event.action

        // Only the actions "add" and "delete" change the list; any other action just recounts.
        if (action == "add") {
            event.words.forEach {
                addedWords.add(WordWithSentenceInfo(it, event.sentence))
            }
        } else if (action == "delete") {
            // Drops every entry for each listed word, duplicates included.
            addedWords.removeAll { it.mWord in event.words }
        }

        mReviewWordsCount = addedWords.size
        countBadgeView?.visibility = if (mReviewWordsCount > 0) View.VISIBLE else View.GONE
        // Runs after the observer wrote the number, so above 99 the badge shows "...": 120 words
        // first set "120", then "...".
        if (mReviewWordsCount > 99) {
            countBadgeView?.text = "..."
        }
    }

    /** Repaints the status bar in the reading background (day mode). */
    fun refreshReadViews() {
        window.statusBarColor = ReadAppearanceConfig.backgroundColor
    }

    /** Loads the paper: the screen's load. */
    open fun loadExamData() {
    }

    /**
     * The base loadExamData does nothing, so a subclass that does not override it loads nothing.
     */
    override fun loadData() = loadExamData()

    /**
     * Attaches the shared click listener with case 4 to a share button a subclass supplies.
     */
    open fun setupShareBtn(btn: View) {
        btn.setOnClickListener(ExamBaseClickListener(this, 4))
    }

    /**
     * Intent extra keys read by the lazy properties above.
     */
    companion object {
        const val PARAM_EXAM_INFO = "exam_info"
        const val PARAM_SOURCE_NAME = "source_name"
        const val PARAM_TITLE = "title"
        const val PARAM_IS_VIP = "is_vip"
        const val PARAM_WORD_LIST = "word_list"
    }
}

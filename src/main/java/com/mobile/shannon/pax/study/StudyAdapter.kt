/*
 * Renders the study screen as a list with several row kinds: each StudyItem's view type selects a
 * layout registered in init and a branch in convert. Each branch wires its click listeners. Most
 * branches then launch a coroutine on the hosting PaxBaseActivity, passing it the row's views so
 * it can fill them later. When mContext is not a PaxBaseActivity, no coroutine starts and the row
 * keeps the placeholder state set here. The companion's updateProgress starts the progress-bar
 * animation and stores the launched job in progressJob.
 */
package com.mobile.shannon.pax.study

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import core.pax.app.module.study.StudyCardBinder
import core.pax.app.module.study.StudyCardCoroutine
import core.pax.app.module.study.StudyCardHolder
import core.pax.app.module.study.StudyCloseClickListener
import core.pax.app.module.study.StudyCloseNoopClickListener
import core.pax.app.module.study.StudyComingSoonNoopClickListener
import core.pax.app.module.study.StudyDataCoroutine
import core.pax.app.module.study.StudyEmptyBookClickListener
import core.pax.app.module.study.StudyListenClickListener
import core.pax.app.module.study.StudyNoDataClickListener
import core.pax.app.module.study.StudyNoopClickListener
import core.pax.app.module.study.StudyPlanClickListener
import core.pax.app.module.study.StudyProgressClickListener
import core.pax.app.module.study.StudyProgressCoroutine
import core.pax.app.module.study.StudyRecordClickListener
import core.pax.app.module.study.StudyRefreshCoroutine
import core.pax.app.module.study.StudyStatsCoroutine
import core.pax.app.module.study.StudyStatusClickListener
import core.pax.app.module.study.StudyTablesClickListener
import core.pax.app.module.study.StudyTestClickListener
import core.pax.app.module.study.StudyVoidClickListener
import core.pax.app.module.study.StudyWordsClickListener
import core.pax.app.module.study.ProgressAnimCoroutine
import com.mobile.shannon.pax.util.LanguageUtils
import app.ext.android.view.gone as hide
import app.ext.android.view.visible as show
import lib.pax.module.app.manager.HistoryManager
import com.mobile.shannon.pax.controllers.PaxDatabaseHolder as WordListManager
import lib.pax.module.app.manager.AnimationConfig
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.study.StudyItem
import com.mobile.shannon.pax.entity.word.WordListInfo
import com.mobile.shannon.pax.study.word.wordrecite.WordTablesAdapter
import com.mobile.shannon.pax.widget.HalfCircleProgressBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date

class StudyAdapter(items: List<StudyItem>?) : BaseMultiItemQuickAdapter<StudyItem, BaseViewHolder>(items) {

    /**
     * The load animation is turned on only when AnimationConfig does not disable it, and
     * isFirstOnly(true) limits it to the first time each position appears.
     */
    init {
        if (!AnimationConfig.isAnimationDisabled()) {
            this.openLoadAnimation(4)
            this.isFirstOnly(true)
        }
        // Types 3 and 4 share the item_study_plan layout and differ only in how convert binds
        // them. Type -1 has no branch in convert, so its layout is shown unbound.
        addItemType(-1, R.layout.item_study_unknown)
        addItemType(0, R.layout.item_study_card)
        addItemType(1, R.layout.item_study_data)
        addItemType(2, R.layout.item_study_textbook)
        addItemType(3, R.layout.item_study_plan)
        addItemType(4, R.layout.item_study_plan)
        addItemType(5, R.layout.item_study_progress)
        addItemType(6, R.layout.item_study_smart)
    }

    /**
     * A null item binds nothing. Every other row is dispatched on its view type, not on fields of
     * the item.
     */
    override fun convert(helper: BaseViewHolder, item: StudyItem?) {
        if (item != null) {
            when (helper.itemViewType) {
                0 -> onBindCardData(helper)
                1 -> onBindDataStatsData(helper)
                2 -> {
                    // Type 2 lists recently used word books: it maps
                    // HistoryManager.latestHistoryList, in order, to WordListInfo entries.
                    val scrollBookView = helper.getView<ViewGroup>(R.id.mBoardContent)
                    val scrollBookMoreView = helper.getView<View>(R.id.mMoreBtn)
                    scrollBookMoreView.setOnClickListener(StudyTablesClickListener(this))
                    helper.getView<View>(R.id.mBoardLayout).setOnClickListener(StudyWordsClickListener)
                    val scrollBookRecyclerView = helper.getView<RecyclerView>(R.id.mScrollBookRecyclerView)
                    scrollBookRecyclerView.setHasFixedSize(true)
                    // A new layout manager and adapter are built on every bind, so rebinding this
                    // row rebuilds the inner list from the current history.
                    scrollBookRecyclerView.layoutManager = LinearLayoutManager(mContext)
                    val wordListInfo = mutableListOf<WordListInfo>()
                    HistoryManager.latestHistoryList.forEach { bookId ->
                        // "0" stands for the user's vocabulary notebook
                        if (bookId == "0") {
                            val icon = ContextCompat.getDrawable(PaxApplication.sApplication, R.mipmap.ic_wordbook)
                            wordListInfo += WordListInfo(
                                0,
                                "生词本中收录的词汇 [我的生词本]",
                                0,
                                icon
                            )
                        } else {
                            // Book ids are matched as strings against id.toString(), and the first
                            // match wins. An id with no match is dropped silently, so history
                            // ["0", "12", "99"] with only book 12 known gives two rows: the
                            // notebook and book 12.
                            val list = WordListManager.wordListInfos.firstOrNull { it.id.toString() == bookId }
                            if (list != null) {
                                wordListInfo += list
                            }
                        }
                    }
                    // The whole board is hidden when no entries were built. The inner adapter
                    // still gets its empty view below.
                    if (wordListInfo.isEmpty()) {
                        scrollBookView.hide()
                    } else {
                        scrollBookView.show()
                    }

                    val wordTablesAdapter = WordTablesAdapter(wordListInfo)
                    val scrollBookRecyclerEmptyView = LayoutInflater.from(mContext).inflate(R.layout.view_scroll_book_recycler_view_empty, null)
                    // The empty view has its own more button, wired separately from the board's
                    // mMoreBtn.
                    scrollBookRecyclerEmptyView.findViewById<View>(R.id.mMoreBtn).setOnClickListener(StudyEmptyBookClickListener(this))
                    wordTablesAdapter.setEmptyView(scrollBookRecyclerEmptyView)

                    scrollBookRecyclerView.adapter = wordTablesAdapter
                }
                3 -> {
                    val noDataTips = helper.getView<ViewGroup>(R.id.mBoardContent)
                    helper.getView<View>(R.id.mMoreBtn).setOnClickListener(StudyPlanClickListener(this))
                    helper.getView<View>(R.id.mBoardLayout).setOnClickListener(StudyVoidClickListener)
                    (mContext as? PaxBaseActivity)?.launch(block = StudyRefreshCoroutine(helper, this, noDataTips, null))
                }
                4 -> {
                    val noDataTips = helper.getView<ViewGroup>(R.id.mBoardContent)
                    // Type 4 overrides the shared layout's title with the coming_soon string. Type
                    // 3 keeps the layout's own title.
                    helper.getView<TextView>(R.id.mBoardTitle).text = mContext.getString(R.string.coming_soon)
                    helper.getView<View>(R.id.mMoreBtn).setOnClickListener(StudyNoDataClickListener(this))
                    helper.getView<View>(R.id.mBoardLayout).setOnClickListener(StudyComingSoonNoopClickListener)
                    (mContext as? PaxBaseActivity)?.launch(block = StudyStatsCoroutine(helper, this, noDataTips, null))
                }
                5 -> {
                    // Type 5 first resets every view to a placeholder: progress 0, image hidden,
                    // "--:--", and a goal text chosen by language. The coroutine launched below
                    // then receives these views.
                    val record = StudyRecordActivity.currentRecord()
                    val linearProgressBar = helper.getView<HalfCircleProgressBar>(R.id.mLinearProgressBar)
                        .apply { progress = 0 }
                    val progressImage = helper.getView<ImageView>(R.id.mProgressImage)
                    progressImage.hide()
                    val progressValue = helper.getView<View>(R.id.mProgressValue)
                    val progressValueText = helper.getView<TextView>(R.id.mProgressValueText)
                    progressValueText.text = "--:--"
                    val progressDesText = helper.getView<TextView>(R.id.mProgressDesText)
                    progressDesText.text =
                        (if (LanguageUtils.isChinese()) "目标--分钟" else "The goal is -- minutes")
                    val chooseBookText = helper.getView<View>(R.id.mProgressChooseBookText)
                    // The choose-book text is visible only when a current record exists, but its
                    // click listener is attached in both cases.
                    if (record == null) {
                        chooseBookText.hide()
                    } else {
                        chooseBookText.show()
                    }
                    chooseBookText
                        .apply {
                            setOnClickListener(StudyRecordClickListener(this@StudyAdapter))
                        }
                    // With no record, showName() is not called and the text is set from null.
                    helper.setText(R.id.mProgressBookText, record?.showName())

                    progressValue.hide()
                    progressValue.setOnClickListener(StudyProgressClickListener(this, helper))
                    helper.getView<View>(R.id.mBoardLayout).setOnClickListener(StudyStatusClickListener)
                    (mContext as? PaxBaseActivity)?.launch(
                        block = StudyProgressCoroutine(
                            progressImage,
                            progressValueText,
                            this,
                            linearProgressBar,
                            progressValue,
                            progressDesText,
                            null
                        )
                    )
                }
                6 -> {
                    val closeBtn = helper.getView<View>(R.id.mActionBtn)
                    closeBtn.setOnClickListener(StudyCloseClickListener(this))
                    helper.getView<View>(R.id.mBoardLayout).setOnClickListener(StudyCloseNoopClickListener)
                }
            }
        }
    }

    /**
     * The date shows the device's current day in year/month/day form, with the month and day
     * padded to two digits.
     */
    private fun onBindCardData(helper: BaseViewHolder) {
        val date = Date()
        helper.getView<TextView>(R.id.mCardDateText).text = SimpleDateFormat("yyyy/MM/dd").format(date)

        val cardWord = helper.getView<ImageView>(R.id.mCardWord)
        val cardWordContainer = helper.getView<ViewGroup>(R.id.mCardWordContainer)
        val wordChooseBtn = helper.getView<ImageView>(R.id.mWordChooseBtn)
        val wordStudyBtn = helper.getView<TextView>(R.id.mWordStudyBtn)
        val cardTitleText = helper.getView<TextView>(R.id.mCardTitleText)
        val cardTipText = helper.getView<TextView>(R.id.mCardTipText)

        // The holder and binder receive the same views. The binder also wraps the holder, and the
        // coroutine gets both.
        val holder = StudyCardHolder(cardWord, wordChooseBtn, wordStudyBtn, cardWordContainer, this)
        val binder = StudyCardBinder(cardWord, wordChooseBtn, wordStudyBtn, cardWordContainer, this, cardTitleText, cardTipText, holder)

        (mContext as? PaxBaseActivity)?.launch(block = StudyCardCoroutine(cardTitleText, cardTipText, holder, binder, null))
    }

    private fun onBindDataStatsData(helper: BaseViewHolder) {
        val todayWordOverviewView = helper.getView<TextView>(R.id.mTodayWordAccuracy)
        val todayWordHistoryView = helper.getView<TextView>(R.id.mTodayWordStudied)
        helper.getView<View>(R.id.mActionBtn).setOnClickListener(StudyListenClickListener(this))
        helper.getView<View>(R.id.mBoardLayout).setOnClickListener(StudyNoopClickListener)
        helper.getView<View>(R.id.mTestBtn).setOnClickListener(StudyTestClickListener(helper))
        (mContext as? PaxBaseActivity)?.launch(block = StudyDataCoroutine(todayWordOverviewView, todayWordHistoryView, null))
    }

    /**
     * Holds the job from the latest updateProgress launch. It becomes null when that launch found
     * no PaxBaseActivity, and it is left untouched when no animation was started.
     */
    var progressJob: Job? = null

    companion object {

        /** Animates the bar towards [studyTime] unless it is already full or ahead of it. */
        @JvmStatic
        fun updateProgress(adapter: StudyAdapter, progressBar: HalfCircleProgressBar?, studyTime: Int) {
            if (progressBar == null) {
                return
            }
            // A zero or negative study time sets the bar straight to 0 with no animation.
            if (studyTime <= 0) {
                progressBar.progress = 0
            } else {
                // For example, with the bar at 40 and studyTime 60 an animation runs on the main
                // dispatcher. With the bar at 70 and studyTime 60, or with the bar at 100, nothing
                // happens.
                if (progressBar.progress < 100 && progressBar.progress <= studyTime) {
                    val activity = adapter.mContext
                    adapter.progressJob = if (activity is PaxBaseActivity)  {
                        activity.launch(Dispatchers.Main, block = ProgressAnimCoroutine(progressBar, adapter, studyTime, null))
                    } else {
                        null
                    }
                }
            }
        }
    }
}

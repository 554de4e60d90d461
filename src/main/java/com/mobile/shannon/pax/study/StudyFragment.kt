/*
 * Drives the study tab, which shows a list of named boards. Their order is kept in boardList,
 * persisted through HistoryStore and turned into StudyItem rows for StudyAdapter. initData loads
 * board content into BoardCache and fetches the reminder setting, while initView picks the layout
 * and wires the reminder controls. EventBus handlers run on the main thread and refresh single
 * rows by looking up a board's index in boardList; some of them call moveBoardToTop, which
 * reorders the list, saves it and replaces the adapter data. Every reorder must be followed by
 * rebuilding the adapter items, so that row positions keep matching boardList indexes.
 */
package com.mobile.shannon.pax.study

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.shared.common.core.study.BoardLongClickListener
import app.shared.common.core.study.BoardMoveConfirmListener
import app.shared.common.core.study.HistoryStore
import app.shared.common.core.study.ReminderSwitchListener
import app.shared.common.core.study.StudyRemindClickListener
import app.shared.common.core.study.StudyRemindTimeClickListener
import app.shared.common.core.study.board.cache.BoardCache
import com.mobile.shannon.pax.util.LanguageUtils
import com.mobile.shannon.pax.util.dialog.DialogHelper as LoadingDialogHelper
import com.mobile.shannon.pax.common.ScreenUtils as DeviceUtils
import com.mobile.shannon.pax.controllers.AnalyticsReporter as AnalysisTracker
import com.mobile.shannon.pax.controllers.StudyDataRepository as ExpertReviewRepository
import com.mobile.shannon.pax.PaxBaseFragment
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.discover.DiscoverTagController as DiscoverHelper
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.event.ExamListUpdateEvent
import com.mobile.shannon.pax.entity.event.MyWordListChangeEvent
import com.mobile.shannon.pax.entity.event.ScrollToTopEvent
import com.mobile.shannon.pax.entity.event.SetStudyRemindTimeEvent
import com.mobile.shannon.pax.entity.event.StudyBoardSettingClickEvent
import com.mobile.shannon.pax.entity.event.StudyRecordUpdateEvent
import com.mobile.shannon.pax.entity.event.UserInfoUpdateEvent
import com.mobile.shannon.pax.entity.event.WordTableSetTopSwitchClickEvent
import com.mobile.shannon.pax.entity.study.StudyItem
import com.mobile.shannon.pax.media.audioplay.CenterLinearLayoutManager
import kotlinx.android.synthetic.main.fragment_study.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 学习模块的主界面
 *
 * */
class StudyFragment : PaxBaseFragment() {

    /**
     * Built on first use from boardList, so the first touch of the adapter also triggers the
     * history read and any reset done in boardList.
     */
    private val adapter: StudyAdapter by lazy {
        StudyAdapter(buildStudyItems())
    }

    /**
     * Board order, with the first entry shown first. A stored history that is null, empty or
     * shorter than seven entries is replaced by the seven defaults. The saved order is the exact
     * reverse of the in-memory order, the same pattern moveBoardToTop follows when it saves
     * BOARD_SIGN_IN after the chosen board.
     */
    private val boardList by lazy {
        val historyRepository = HistoryStore.historyRepository
        // The safe cast yields null when the stored list is not a MutableList<String>, and that
        // null falls into the reset branch.
        var list = historyRepository.getLatestHistoryList() as? MutableList<String>
        if (list.isNullOrEmpty() || list!!.size < 7) {
            historyRepository.clearAllHistory()
            historyRepository.saveHistory(
                listOf(
                    "BOARD_TODAY_GOAL",
                    "BOARD_TRANSLATION_EXERCISE",
                    "BOARD_OTHER_RESOURCE",
                    "BOARD_EXAM",
                    "BOARD_RECITE_WORD",
                    "BOARD_WORD_BOOK",
                    "BOARD_SIGN_IN"
                )
            )
            list = mutableListOf(
                "BOARD_SIGN_IN",
                "BOARD_WORD_BOOK",
                "BOARD_RECITE_WORD",
                "BOARD_EXAM",
                "BOARD_OTHER_RESOURCE",
                "BOARD_TRANSLATION_EXERCISE",
                "BOARD_TODAY_GOAL"
            )
        }
        // Cannot be null here: either the stored list had at least seven entries or it was just
        // replaced.
        return@lazy list!!
    }

    /**
     * Set only for the phone layout and stays null on tablets, so the delayed smooth scrolls in
     * the event handlers do nothing there.
     */
    private var layoutManager: LinearLayoutManager? = null

    companion object {
        /**
         * The pager position at which onPageSelected refreshes the first row.
         */
        private val initialIndex = 0
    }

    override fun getLayoutId(): Int = R.layout.fragment_study

    override fun initData() {
        launch {
            ExpertReviewRepository.loadStudyBoardItems {
                // 返回的列表不为空时才覆盖
                if (it.isNotEmpty()) {
                    // Cleared and refilled in place rather than reassigned, so code already
                    // holding BoardCache.list sees the new content.
                    BoardCache.list.apply {
                        clear()
                        addAll(it)
                    }
                }
            }

            // A null switch value shows as off, and the time text is read from formatReminderTime,
            // not from the callback value.
            ExpertReviewRepository.getStudyReminder {
                mStudyRemindTimeTv.text = ExpertReviewRepository.formatReminderTime()
                mStudyRemindSwitch.isChecked = it.switch ?: false
            }
        }
    }

    override fun initView() {
        // Without an attached activity, requireActivity below would throw.
        if(activity == null) return
        mContentList.setHasFixedSize(true)
        // Tablets get a two-column staggered grid. Phones get a CenterLinearLayoutManager that is
        // also kept in layoutManager for later smooth scrolling.
        mContentList.layoutManager = if (DeviceUtils.isTablet()) {
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        } else {
            CenterLinearLayoutManager(requireActivity()).also {
                layoutManager = it
            }
        }
        mContentList.adapter = adapter.apply {
            setOnItemLongClickListener(BoardLongClickListener(this, this@StudyFragment))
        }

        // The reminder sentence is split around the time view: Chinese reads 每天 <time> 提醒我学习, and
        // other languages read Remind me at <time> to study.
        mStudyRemindFirstTv.text = if (LanguageUtils.isChinese()) "每天" else "Remind me at"
        mStudyRemindSecondTv.text = if (LanguageUtils.isChinese()) "提醒我学习" else "to study"
        mStudyRemindLayout.setOnClickListener(StudyRemindClickListener(this))
        mStudyRemindTimeTv.setOnClickListener(StudyRemindTimeClickListener(this))
        mStudyRemindSwitch.setOnCheckedChangeListener(ReminderSwitchListener(this))
    }

    override fun onPageSelected(position: Int) {
        if (position == initialIndex) {
            // Refreshes the first row whenever this page becomes visible; in the default order
            // that row is BOARD_SIGN_IN.
            adapter.notifyItemChanged(0)
        }
    }

    /**
     * Keeps BOARD_SIGN_IN first and puts the chosen board second. For example, moving BOARD_EXAM
     * in the default order turns [SIGN_IN, WORD_BOOK, RECITE_WORD, EXAM, ...] into [SIGN_IN, EXAM,
     * WORD_BOOK, RECITE_WORD, ...]. Null or blank names are ignored.
     */
    fun moveBoardToTop(board: String?) {
        if(board.isNullOrBlank()) return
        boardList.run {
            remove(board)
            remove("BOARD_SIGN_IN")
            if (board != "BOARD_SIGN_IN") add(0, board)
            add(0, "BOARD_SIGN_IN")
        }
        HistoryStore.historyRepository.run {
            // Saves the chosen board and then BOARD_SIGN_IN, the same order as the default reset,
            // where BOARD_SIGN_IN is saved last but shown first.
            saveHistory(board)
            saveHistory("BOARD_SIGN_IN")
        }
        // The adapter holds StudyItems made from the old order, so rows must be rebuilt or
        // positions stop matching boardList indexes.
        adapter.setNewData(buildStudyItems())
    }

    /**
     * Makes one StudyItem per board name, in boardList order.
     */
    private fun buildStudyItems(): List<StudyItem> {
        val items = mutableListOf<StudyItem>()
        boardList.forEach {
            items.add(StudyItem(it))
        }
        return items
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveExamListUpdateEvent(event: ExamListUpdateEvent) {
        // Maps the event type to its board row; unknown types give -1.
        val position = when (event.type) {
            "common_exam" -> boardList.indexOf("BOARD_EXAM")
            "other_exam_resource" -> boardList.indexOf("BOARD_OTHER_RESOURCE")
            else -> -1
        }
        // Only rows after the first are refreshed and possibly moved. A -1 from an unknown type,
        // or a board at index 0, leads to a full refresh instead.
        if (position > 0) {
            adapter.notifyItemChanged(position)
            // Any action other than remove moves the board to second place, just under
            // BOARD_SIGN_IN.
            if (event.action != "remove") {
                moveBoardToTop(when (event.type) {
                    "common_exam" -> "BOARD_EXAM"
                    "other_exam_resource" -> "BOARD_OTHER_RESOURCE"
                    else -> ""
                })
            }
            // The index is looked up again after the 200 ms delay, so after a move it is 1 rather
            // than the old position. Without a phone layoutManager, nothing scrolls.
            launch {
                delay(200)
                if (layoutManager != null) {
                    mContentList.run {
                        this@StudyFragment.layoutManager!!.smoothScrollToPosition(this, null, when (event.type) {
                            "common_exam" -> boardList.indexOf("BOARD_EXAM")
                            "other_exam_resource" -> boardList.indexOf("BOARD_OTHER_RESOURCE")
                            else -> 0
                        })
                    }
                }
            }
        } else {
            adapter.notifyDataSetChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMyWordListChangeEvent(event: MyWordListChangeEvent) {
        // Refreshes only the word book row, wherever it currently sits in boardList.
        adapter.notifyItemChanged(boardList.indexOf("BOARD_WORD_BOOK"))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveNeedUpdateUserInfo(event: UserInfoUpdateEvent?) {
        // Only an account switch refreshes every row; a null event and other user info changes are
        // ignored.
        if(event?.accountChanged == true) {
            adapter.notifyDataSetChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveScrollToTopEvent(event: ScrollToTopEvent) {
        // Only scroll-to-top requests tagged study act on this list.
        if(!event.tag.isNullOrBlank() && event.tag == "study") {
            mContentList.scrollToPosition(0)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveStudyRecordUpdateEvent(event: StudyRecordUpdateEvent) {
        adapter.notifyItemChanged(boardList.indexOf("BOARD_TODAY_GOAL"))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveStudyRemindTimeUpdateEvent(event: SetStudyRemindTimeEvent) {
        mStudyRemindTimeTv.text = ExpertReviewRepository.formatReminderTime()
        // Setting a reminder time also turns the reminder switch on in the view.
        mStudyRemindSwitch.isChecked = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveWordTableSetTopSwitchClickEvent(event: WordTableSetTopSwitchClickEvent) {
        // Works like the exam handler but has no position guard, and it always attempts the
        // delayed scroll to the recite word row.
        adapter.notifyItemChanged(boardList.indexOf("BOARD_RECITE_WORD"))
        if (event.action != "remove") {
            moveBoardToTop("BOARD_RECITE_WORD")
        }
        launch {
            delay(200)
            if (layoutManager != null) {
                mContentList.run {
                    this@StudyFragment.layoutManager!!.smoothScrollToPosition(this, null, boardList.indexOf("BOARD_RECITE_WORD"))
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Row 0 and the today goal row are refreshed on every resume, and the reminder is reloaded
        // so changes made elsewhere show up.
        adapter.notifyItemChanged(0)
        adapter.notifyItemChanged(boardList.indexOf("BOARD_TODAY_GOAL"))
        launch {
            ExpertReviewRepository.getStudyReminder {
                mStudyRemindTimeTv.text = ExpertReviewRepository.formatReminderTime()
                mStudyRemindSwitch.isChecked = it.switch ?: false
            }
        }

        // Reports a study exposure event on every resume.
        AnalysisTracker.report(AnalysisCategory.STUDY, AnalysisEvent.STUDY_ACTIVITY_EXPOSE, null, true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showBoardManageMenu(event: StudyBoardSettingClickEvent) {
        // Offers a single set top option. Choosing it asks for confirmation with a message built
        // as prefix, localized board name and suffix.
        DiscoverHelper.showTypeChoose(requireActivity(),
            listOf(getString(R.string.set_top)), listOf(R.drawable.ic_set_top),
            getString(R.string.more_menu_title), onItemSelected = { _, menuText ->
                if (menuText == getString(R.string.set_top)) {
                    // Unknown board keys give an empty name, so the message then shows only the
                    // prefix and suffix.
                    val boardName = when (event.board) {
                        "BOARD_EXAM" -> getString(R.string.my_exam)
                        "BOARD_WORD_BOOK" -> getString(R.string.word_book)
                        "BOARD_RECITE_WORD" -> getString(R.string.my_word_book)
                        "BOARD_SIGN_IN" -> getString(R.string.sign_in)
                        "BOARD_TODAY_GOAL" -> getString(R.string.goal_of_study)
                        "BOARD_TRANSLATION_EXERCISE" -> getString(R.string.translation_exercise)
                        "BOARD_OTHER_RESOURCE" -> getString(R.string.other_resource)
                        else -> ""
                    }

                    // The confirm action goes to BoardMoveConfirmListener together with the event,
                    // which carries the board key.
                    LoadingDialogHelper.showConfirmDialog(activity, getString(R.string.board_to_top),
                        "${getString(R.string.confirm_move_board_to_top_prefix)}$boardName${getString(R.string.confirm_move_board_to_top_suffix)}",
                        getString(R.string.confirm), onConfirm = BoardMoveConfirmListener(this, event))
                }
            })
    }
}

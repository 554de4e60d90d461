/*
 * Shows the user's added words in three parallel lists (all, to be reviewed, mastered). Each list
 * has its own WordListAdapter, recycler view and swipe-refresh layout, all kept at the same index,
 * and tabIndex picks which one is visible. The lists are rebuilt from WordRepository: the all list
 * takes getSortedAddedWords, and the other two filter that list with isWordLearning and
 * isWordMastered. Tab clicks go through selectTab, which leaves selection mode, redraws headers
 * and counts, and saves the index in preferences. EventBus handlers on the main thread patch or
 * reload adapters and counts when words change, and selection mode is turned on and off per
 * adapter.
 */
package com.mobile.shannon.pax.study.word.wordbook

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.R
import com.mobile.shannon.base.utils.SharedPrefsUtils
import prefs.PrefsHolder
import ui.extensions.setGoneIf
import com.mobile.shannon.pax.controllers.DeviceUtils
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.controllers.WordRepository
import com.mobile.shannon.pax.databinding.ActivityWordListBinding
import com.mobile.shannon.pax.entity.event.MasterWordChangeEvent
import com.mobile.shannon.pax.entity.event.MyWordListChangeEvent
import com.mobile.shannon.pax.entity.event.WordLearnTimeUpdateEvent
import com.mobile.shannon.pax.entity.event.WordListShowTranslationEvent
import com.mobile.shannon.pax.entity.event.WordListUpdatedEvent
import com.mobile.shannon.pax.entity.study.StudyRecord
import com.mobile.shannon.pax.entity.word.WordFilter
import com.mobile.shannon.pax.study.StudyRecordActivity
import com.mobile.shannon.pax.study.word.wordrecite.WordReciteDialogs
import com.mobile.shannon.pax.util.LanguageUtils
import ui.extensions.fadeIn
import ui.extensions.fadeOut
import ui.extensions.setInvisibleIf
import ui.extensions.setVisibleIf
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 词汇本页，用于管理生词
 */
class WordListActivity : StudyRecordActivity() {

    override val pageTitle: String = "生词本页"

    val binding: ActivityWordListBinding by lazy { ActivityWordListBinding.inflate(layoutInflater) }

    /**
     * The adapters are in the same order as the tab, refresh and recycler view lists, so indices
     * 0, 1 and 2 mean all, to be reviewed and mastered everywhere. The string passed in is read
     * back as adapter.filter in setupEmptyView.
     */
    val adapters: ArrayList<WordListAdapter> by lazy {
        arrayListOf(WordListAdapter("all"), WordListAdapter("to_be_reviewed"), WordListAdapter("mastered"))
    }

    var filterType = "all"

    /**
     * These views get the click listeners in updateTabs and are clicked from code by
     * restoreSelectedTab; tabLabelViews lists the same three views and is used only for styling.
     */
    private val tabTextViews by lazy { listOf(binding.mAllTv, binding.mLearningTv, binding.mMasteredTv) }
    private val tabLabelViews by lazy { listOf(binding.mAllTv, binding.mLearningTv, binding.mMasteredTv) }
    private val tabCountViews by lazy { listOf(binding.mAllCountTv, binding.mLearningCountTv, binding.mMasteredCountTv) }
    private val tabIndicators by lazy { listOf(binding.mAllIndicator, binding.mLearningIndicator, binding.mMasteredIndicator) }
    val refreshLayouts by lazy { listOf(binding.mAllSrl, binding.mLearningSrl, binding.mMasteredSrl) }
    private val recyclerViews by lazy { listOf(binding.mAllRv, binding.mLearningRv, binding.mMasteredRv) }

    /**
     * Every list of views and adapters is indexed by this value directly, so it has to stay within
     * 0..2.
     */
    var tabIndex: Int = DEFAULT_TAB_INDEX

    override fun getViewBinding(): ViewBinding = binding

    override fun getStudyRecord() = StudyRecord("word_book", name = getString(R.string.word_book))

    /**
     * Words are loaded here only when the repository reports the vocabulary as not loaded. Then
     * the tab at the index from PaxPrefs is clicked, so the normal selectTab path runs.
     */
    fun restoreSelectedTab() {
        if (!WordRepository.vocabLoaded) {
            loadWords()
        }

        // An index outside 0..2 throws from the list lookup. The catch swallows any throwable and
        // leaves the current tab showing.
        try {
            tabTextViews[PaxPrefs.getWordBookLastSelectedViewPage()].performClick()
        } catch (e: Throwable) {
        }
    }

    override fun initViews() {
        binding.mAllTv.paint.isFakeBoldText = true
        window.statusBarColor = com.bumptech.glide.d_2.h(this, R.attr.contentBackgroundColor)

        // Each button gets its own WordListActionListener, built with the activity and a distinct
        // integer code from 0 to 7.
        binding.mBackIv.setOnClickListener(WordListActionListener(this, 0))
        binding.mSortBtn.setOnClickListener(WordListActionListener(this, 1))
        binding.mBackgroundBtn.setOnClickListener(WordListActionListener(this, 2))
        binding.mStartTv.text = com.bumptech.glide.e.h("背单词", "START")
        binding.mStartBtn.setOnClickListener(WordListActionListener(this, 3))
        binding.mRemoveBtn.setOnClickListener(WordListActionListener(this, 4))
        binding.mExportBtn.setOnClickListener(WordListActionListener(this, 5))
        binding.mYoudaoExportBtn.setOnClickListener(WordListActionListener(this, 6))
        binding.mFilterBtn.setOnClickListener(WordListActionListener(this, 7))

        // updateTabs runs before the adapters are attached. It also installs the tab click
        // listeners and fills the counts from the repository.
        updateTabs()
        recyclerViews.forEachIndexed { index, recyclerView ->
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = LinearLayoutManager(this)
            recyclerView.adapter = adapters[index]
        }
        // All refresh layouts start invisible and only the current tab's layout is then shown.
        // Pulling any of them reloads all three lists through loadWords.
        refreshLayouts.forEach { refreshLayout ->
            refreshLayout.setInvisibleIf(true)
            refreshLayout.setOnRefreshListener {
                loadWords()
            }
        }
        refreshLayouts[tabIndex].setVisibleIf(true)
    }

    /**
     * Only the current tab's adapter enters select mode. Its old selection is cleared and the
     * counter starts at zero.
     */
    fun enterSelectionMode() {
        binding.mTitleLayout.fadeOut()
        binding.mSelectTitleLayout.fadeIn()

        binding.mSelectedCountTv.text = formatSelectedCount(0)

        binding.mStartBtn.fadeOut()
        binding.mSelectActionLayout.fadeIn()

        adapters[tabIndex].apply {
            inSelectMode = true
            selectedWords.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * Every adapter is checked, not just the current one, so select mode left on another tab is
     * also reset. Adapters that are not in select mode are not redrawn.
     */
    fun exitSelectionMode() {
        binding.mTitleLayout.fadeIn()
        binding.mSelectTitleLayout.fadeOut()

        binding.mSelectedCountTv.text = formatSelectedCount(0)

        binding.mStartBtn.fadeIn()
        binding.mSelectActionLayout.fadeOut()

        adapters.forEach { adapter ->
            if (adapter.inSelectMode) {
                adapter.inSelectMode = false
                adapter.selectedWords.clear()
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Index 1 maps to the learning words and index 2 to the mastered words. Any other value,
     * including 0, falls back to the full sorted list.
     */
    fun getCurrentWords(): List<String> {
        return when (tabIndex) {
            1 -> getLearningWords()
            2 -> getMasteredWords()
            else -> WordRepository.getSortedAddedWords()
        }
    }

    /**
     * A new empty view is built on each call. Its image depends on dark mode and its texts on the
     * adapter's filter string; any filter other than to_be_reviewed or mastered gets the all
     * texts.
     */
    fun setupEmptyView(adapter: WordListAdapter) {
        val emptyView = View.inflate(this, R.layout.view_empty, null)
        emptyView.findViewById<ImageView>(R.id.mIv).setImageResource(if (DeviceUtils.isDarkMode()) R.drawable.ic_empty_work_dark else R.drawable.ic_empty_work_light)
        emptyView.findViewById<TextView>(R.id.mTitleTv).text = when (adapter.filter) {
            "to_be_reviewed" -> com.bumptech.glide.e.h("没有待复习的生词", "No words need to be reviewed")
            "mastered" -> com.bumptech.glide.e.h("还没有已掌握的生词", "No words are mastered")
            else -> com.bumptech.glide.e.h("还没有添加生词", "No words have been added yet")
        }
        emptyView.findViewById<TextView>(R.id.mDescriptionTv).text = when (adapter.filter) {
            "to_be_reviewed" -> com.bumptech.glide.e.h("学习后还没掌握的单词会出现在这里喔！", "Words that have not been mastered after learning will appear here!")
            "mastered" -> com.bumptech.glide.e.h("快去学习生词吧~", "Hurry up and learn new words~")
            else -> com.bumptech.glide.e.h("看书、做题时遇到生词要添加到生词本呦~", "Add new words to the wordbook while reading books or doing exercises")
        }
        adapter.setEmptyView(emptyView)
        val footerView = View.inflate(this, R.layout.item_word_book_footer, null)
        // Existing footers are removed before the new one is added, so repeated loadWords calls do
        // not stack footers.
        adapter.removeAllFooterView()
        adapter.addFooterView(footerView)
    }

    /**
     * First resets all three headers to the light, non-bold style with "--" counts and hidden
     * indicators, then highlights only the tab at tabIndex.
     */
    fun updateTabs() {
        binding.mAllTv.text = com.bumptech.glide.e.h("全部", "All")
        binding.mLearningTv.text = com.bumptech.glide.e.h("待复习", "Reviewing")
        binding.mMasteredTv.text = com.bumptech.glide.e.h("已掌握", "Mastered")

        tabLabelViews.forEach {
            it.setTextColor(com.bumptech.glide.d_2.h(this, R.attr.mainTextColorLight))
            it.paint.isFakeBoldText = false
        }
        tabCountViews.forEach {
            it.text = "--"
            it.setTextColor(com.bumptech.glide.d_2.h(this, R.attr.mainTextColorLight))
            it.paint.isFakeBoldText = false
        }
        tabIndicators.forEach {
            it.setInvisibleIf(true)
        }
        tabLabelViews[tabIndex].apply {
            setTextColor(com.bumptech.glide.d_2.h(this@WordListActivity, R.attr.mainTextColor))
            paint.isFakeBoldText = true
        }
        tabCountViews[tabIndex].apply {
            // The selected count gets one colour on the mastered tab (index 2) and another on the
            // other two tabs.
            setTextColor(if (tabIndex == 2) Color.parseColor("#4db27a") else Color.parseColor("#eb3471"))
            paint.isFakeBoldText = true
        }
        tabIndicators[tabIndex].setVisibleIf(true)

        // The listeners are reassigned on every call, and each one passes its own position to
        // selectTab.
        tabTextViews.forEachIndexed { index, textView ->
            textView.setOnClickListener { selectTab(index) }
        }

        // The "--" placeholders set above are replaced here with the real counts.
        updateCounts()
    }

    /** A tapped tab: shows its list and keeps it as the tab to open next time. */
    fun selectTab(index: Int) {
        val activity = this

        // Selection mode is left first, so no adapter is still selecting when the visible list
        // changes.
        activity.exitSelectionMode()
        // The other layouts become gone here, although initViews made them invisible. Only the
        // chosen layout is shown after tabIndex changes.
        activity.refreshLayouts.forEach { it.setGoneIf(true) }
        activity.tabIndex = index
        activity.updateTabs()
        activity.refreshLayouts[activity.tabIndex].setVisibleIf(true)

        // Switch to the user preference file before saving the selected tab
        if (PrefsHolder.spName != "pax_user") {
            PrefsHolder.sharedPreferences = PaxApplication.sApplication.getSharedPreferences("pax_user", 0)
            PrefsHolder.editor = PrefsHolder.sharedPreferences.edit()
            PrefsHolder.spName = "pax_user"
        }
        // The index is stored under the key WordBookLastSelectedTab.
        SharedPrefsUtils.putPref("WordBookLastSelectedTab", index)
    }

    /**
     * Runs in a coroutine started with launch. It resets the empty views and footers of all three
     * adapters, refills them, then stops every refresh spinner, including ones the user did not
     * pull.
     */
    fun loadWords() {
        launch {
            adapters.forEach { setupEmptyView(it) }
            refreshAllAdapters()
            refreshLayouts.forEach { it.isRefreshing = false }
        }
    }

    fun showFilterDialog() {
        // The filter button is shown highlighted with the filled icon. The last lambda passed to
        // the dialog puts back the outline icon and the plain background.
        binding.mFilterBtn.setCardBackgroundColor(Color.parseColor("#22eb3471"))
        binding.mFilterIv.apply {
            setColorFilter(Color.parseColor("#eb3471"))
            setImageResource(R.drawable.ic_filter_filled)
        }

        // The dialog always receives the full sorted list, whatever tab is current.
        val filterList = WordRepository.getSortedAddedWords()

        val readType = WordFilter(
                "mastered",
                arrayListOf("all", "to_be_reviewed", "mastered"),
                arrayListOf(com.bumptech.glide.e.h("全部", "All"), com.bumptech.glide.e.h("待复习", "Reviewing"), com.bumptech.glide.e.h("已掌握", "Mastered"))
        )
        val addTime = WordFilter(
                "add_time",
                arrayListOf("all", "yesterday", "today", "recent_7_days", "recent_30_days"),
                arrayListOf(com.bumptech.glide.e.h("添加时间", "Add time"), com.bumptech.glide.e.h("昨日", "Yesterday"),
                        com.bumptech.glide.e.h("今日", "Today"), com.bumptech.glide.e.h("最近7天", "Week"),
                        com.bumptech.glide.e.h("最近30天", "Month")))
        val layerNum = WordFilter(
                "num",
                arrayListOf("all", "random_5", "random_15", "random_20", "random_50"),
                arrayListOf(com.bumptech.glide.e.h("全部", "All"), com.bumptech.glide.e.h("随机5", "Random 5"), com.bumptech.glide.e.h("随机15", "Random 15"), com.bumptech.glide.e.h("随机20", "Random 20"), com.bumptech.glide.e.h("随机50", "Random 50"))
        )
        val multiFilterData = arrayListOf(readType, addTime, layerNum)
        // The first filter group is keyed "mastered" and is preselected from tabIndex: tab 1 gives
        // to_be_reviewed, tab 2 gives mastered, and any other tab gives all.
        val selectedFilters = hashMapOf(
            "mastered" to when (tabIndex) {
                1 -> "to_be_reviewed"
                2 -> "mastered"
                else -> "all"
            }
        )

        // The dialog is given a WordListCallback built with the activity and code 1.
        WordReciteDialogs.showWordFilterDialog(this, filterList, multiFilterData, selectedFilters, WordListCallback(this, 1), {
            binding.mFilterBtn.setCardBackgroundColor(Color.parseColor("#1AA0A5B6"))
            binding.mFilterIv.apply {
                clearColorFilter()
                setImageResource(R.drawable.ic_filter_outline)
            }
        })
    }

    /**
     * The counts come from scanning getSortedAddedWords three times. The start button turns grey
     * when the current tab's list is empty, for example on the mastered tab when no word is
     * mastered.
     */
    fun updateCounts() {
        binding.mAllCountTv.text = "${WordRepository.getSortedAddedWords().size}"
        binding.mLearningCountTv.text = "${WordRepository.getSortedAddedWords().filter { item -> WordRepository.isWordLearning(item) }.size}"
        binding.mMasteredCountTv.text = "${WordRepository.getSortedAddedWords().filter { item -> WordRepository.isWordMastered(item) }.size}"
        binding.mStartBtn.setCardBackgroundColor(Color.parseColor(
                if (getCurrentWords().isEmpty()) "#bfbfbf" else "#eb4b80"))
    }

    /**
     * Counts are updated first, then each adapter gets a freshly filtered list.
     */
    fun refreshAllAdapters() {
        updateCounts()
        adapters[0].setNewData(WordRepository.getSortedAddedWords())
        adapters[1].setNewData(getLearningWords())
        adapters[2].setNewData(getMasteredWords())
    }

    override fun onBackPressed() {
        // In selection mode, back only leaves selection mode on the current tab. A press outside
        // selection mode closes the activity.
        if (adapters[tabIndex].inSelectMode) {
            exitSelectionMode()
        } else super.onBackPressed()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMasterWordChangeEvent(event: MasterWordChangeEvent) {
        // An empty word list is ignored, so neither counts nor lists change.
        if (event.words.isEmpty()) {
            return
        }

        updateCounts()

        try {
            // Only the rows of the changed words are redrawn in the all list; none are added or
            // removed there.
            adapters[0].data.forEachIndexed { index, word ->
                if (event.words.contains(word)) {
                    // 只需更新全部词汇列表中词汇的状态
                    adapters[0].notifyItemChanged(index)
                }
            }

            // When more than one word changes, the review and mastered lists are simply rebuilt.
            if (event.words.size > 1) {
                // 复数词汇，重新加载全部
                adapters[1].setNewData(getLearningWords())
                adapters[2].setNewData(getMasteredWords())
            } else {
                // 单个词汇，移动到对应列表
                val word = event.words.first()
                // For a single word, add removes it from the review list by position and rebuilds
                // the mastered list, and delete does the reverse. Any other action leaves both
                // lists untouched.
                when (event.action) {
                    "add" -> {
                        // 向已掌握列表中添加单词
                        adapters[1].apply {
                            remove(data.indexOf(word))
                        }
                        adapters[2].setNewData(getMasteredWords())
                    }
                    "delete" -> {
                        // 向待复习中添加单词
                        adapters[1].setNewData(getLearningWords())
                        adapters[2].apply {
                            remove(data.indexOf(word))
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            // Any throwable in the patching steps above, for example from a removal by position,
            // is handled by rebuilding all three lists.
            refreshAllAdapters()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMyWordListChangeEvent(event: MyWordListChangeEvent) {
        val words = event.words
        // Null or empty word lists are ignored.
        if (words.isNullOrEmpty()) {
            return
        }

        updateCounts()
        // Selections are cleared and select mode is left before any list positions change.
        adapters.forEach { it.clearSelection() }
        exitSelectionMode()

        when (event.action) {
            "delete" -> {
                adapters.forEach {
                    // 倒序删除，避免遍历时修改列表
                    for (index in it.data.indices.reversed()) {
                        if (words.contains(it.data[index])) {
                            it.remove(index)
                        }
                    }
                }
            }
            "add" -> {
                // For added words, all three lists are rebuilt. Any action other than delete or
                // add only updates the counts and leaves selection mode.
                adapters[0].setNewData(WordRepository.getSortedAddedWords())
                adapters[1].setNewData(getLearningWords())
                adapters[2].setNewData(getMasteredWords())
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWordLearnTimeUpdateEvent(event: WordLearnTimeUpdateEvent) {
        val word = event.word
        // Null or blank words are ignored.
        if (word.isNullOrBlank()) {
            return
        }

        updateCounts()
        adapters.forEach { it.clearSelection() }
        exitSelectionMode()

        // The word's row in the all list is redrawn. The other two lists are rebuilt because their
        // contents come from the repository's learning and mastered checks.
        adapters[0].apply {
            val wordPosition = data.indexOfFirst { it == event.word }
            notifyItemChanged(wordPosition)
        }

        adapters[1].setNewData(getLearningWords())
        adapters[2].setNewData(getMasteredWords())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveWordListShowTranslationEvent(event: WordListShowTranslationEvent) {
        // Every row in every adapter is redrawn, but the data is not changed.
        adapters.forEach { it.notifyDataSetChanged() }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveWordListUpdatedEvent(@Suppress("UNUSED_PARAMETER") event: WordListUpdatedEvent) {
        loadWords()
    }

    /**
     * Words are loaded before the saved tab is restored. restoreSelectedTab itself calls loadWords
     * again only when the repository reports the vocabulary as not loaded.
     */
    override fun loadData() {
        loadWords()
        restoreSelectedTab()
    }

    companion object {
        const val DEFAULT_TAB_INDEX = 0

        /**
         * 格式化选择单词个数字符串
         */
        fun formatSelectedCount(selectedCount: Int): String {
            // Chinese uses one form for any count. In English, only counts above 1 are plural: 0
            // gives "0 word selected", 1 gives "1 word selected" and 2 gives "2 words selected".
            if (LanguageUtils.isChinese()) {
                return "已选择${selectedCount}个单词"
            }

            return if (selectedCount > 1) {
                "$selectedCount words selected"
            } else "$selectedCount word selected"
        }

        /**
         * The helper filters the sorted list, so the order is kept, and returns a fresh mutable
         * copy that the adapter can hold.
         */
        fun getMasteredWords(): List<String> {
            return WordRepository.getSortedAddedWords().filter { item -> WordRepository.isWordMastered(item) }.toMutableList()
        }

        /**
         * The same as getMasteredWords, but it keeps the words for which isWordLearning is true.
         */
        fun getLearningWords(): List<String> {
            return WordRepository.getSortedAddedWords().filter { item -> WordRepository.isWordLearning(item) }.toMutableList()
        }
    }
}

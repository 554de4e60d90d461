/*
 * Shows one word list as four tabbed pages (all words, fixed-size groups, words to review,
 * mastered words) and starts recitation or review dialogs from them. initViews must run first: it
 * reads the saved sort mode, loads mWordList from the database, sets up the four recyclers, then
 * calls refreshTabs and startDefaultGroup. The adapters and mWordList are the shared state; every
 * list shown derives from mWordList, filtered against Cache.vocabInfos for the review and mastered
 * pages. EventBus handlers on the main thread refresh the header and patch or rebuild adapters
 * when words are learned, mastered or unmastered, falling back to reloadAdapters when patching
 * throws.
 */
package com.mobile.shannon.pax.study.word.wordrecite

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.AnalyticsReporter
import com.mobile.shannon.pax.controllers.Cache
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.controllers.DefaultWordBooks
import com.mobile.shannon.pax.controllers.DeviceUtils
import com.mobile.shannon.pax.controllers.PaxDatabaseHolder
import com.mobile.shannon.pax.databinding.ActivityWordGroupListBinding
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.event.MasterWordChangeEvent
import com.mobile.shannon.pax.entity.event.OnNextWordGroupClickEvent
import com.mobile.shannon.pax.entity.event.OnWordCardButtonClickEvent
import com.mobile.shannon.pax.entity.event.WordLearnTimeUpdateEvent
import com.mobile.shannon.pax.entity.study.StudyRecord
import com.mobile.shannon.pax.entity.word.WordFilter
import com.mobile.shannon.pax.entity.word.WordListInfo
import com.mobile.shannon.pax.study.StudyRecordActivity
import com.mobile.shannon.pax.study.word.wordbook.WordListAdapter
import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.RecyclerView
import com.mobile.shannon.pax.common.ScreenUtils
import com.mobile.shannon.pax.util.DateTimeUtils
import com.mobile.shannon.pax.util.LanguageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.extensions.setGoneIf
import ui.extensions.setInvisibleIf
import ui.extensions.setVisibleIf
import kotlin.math.ceil
import kotlin.math.min

/**
 * The StudyRecordActivity base supplies the initViews and getViewBinding hooks, the coroutine
 * launch used below, and the study record that getStudyRecord fills in.
 */
class WordGroupListActivity : StudyRecordActivity() {

    companion object {
        /**
         * Used only as the starting value of tabIndex.
         */
        const val DEFAULT_TAB_INDEX = 0  // 0: 全部, 1: 分组, 2: 待复习, 3: 已掌握
    }

    override val pageTitle: String
        get() = "背词词组选择页"

    /**
     * Assigned in initViews and again in reloadAdapters; reading it before initViews runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mWordList: ArrayList<String>
    var tabIndex: Int = DEFAULT_TAB_INDEX
    /**
     * The four adapters stay null until a page is first built, so every use below goes through a
     * safe call.
     */
    var mainAdapter: WordListAdapter? = null
    var groupAdapter: WordGroupListAdapter? = null
    var reviewAdapter: WordListAdapter? = null
    var masteredAdapter: WordListAdapter? = null

    val binding by lazy {
        ActivityWordGroupListBinding.inflate(layoutInflater)
    }

    override fun getViewBinding(): ViewBinding = binding

    /**
     * With no "word_list_id" extra this falls back to 0, and that id then drives every database
     * lookup here.
     */
    val groupId by lazy { intent.getIntExtra("word_list_id", 0) }
    val groupTitle by lazy { intent.getStringExtra("word_list_title") ?: "" }
    val groupSubtitle by lazy { intent.getStringExtra("word_list_subtitle") ?: "" }
    val groupCount by lazy { intent.getIntExtra("word_list_count", 0) }
    /**
     * A missing extra gives 0, which is non-negative, so newGroupAdapter then preselects the first
     * group.
     */
    val wordListIndex by lazy { intent.getIntExtra("word_list_index", 0) }

    /**
     * Built from the intent extras, so the record describes the list this screen was opened for.
     */
    override fun getStudyRecord(): StudyRecord {
        return StudyRecord("word_recite", groupId = groupId, title = groupTitle, subtitle = groupSubtitle, count = groupCount)
    }

    /**
     * Read per list from PaxPrefs in initViews; sortWords treats 0 as ascending, 1 as descending
     * and 2 as mWordList order.
     */
    var sortMode = 0

    // Looked up again on every access
    val wordListInfo: WordListInfo?
        get() = PaxDatabaseHolder.findWordListInfo(groupId)

    /**
     * These lists run in parallel: the same index in tabViews, tabLabels, tabCountLabels,
     * tabIndicators and pageRecyclers is one tab, in the order given by DEFAULT_TAB_INDEX's
     * comment.
     */
    val tabViews by lazy { listOf(binding.v, binding.u, binding.w, binding.x) }
    val tabLabels by lazy { listOf(binding.A, binding.B, binding.C, binding.D) }
    val tabCountLabels by lazy { listOf(binding.E, binding.F, binding.G, binding.H) }
    val tabIndicators by lazy { listOf(binding.y, binding.z, binding.J, binding.K) }
    val pageRecyclers by lazy { listOf(binding.a, binding.d, binding.e, binding.f) }

    @Suppress("UNCHECKED_CAST")
    override fun initViews() {

        // sortMode has to be read before the fetch, because getWordsForList takes it as the
        // ordering argument.
        sortMode = PaxPrefs.getWordReciteSort(groupId)
        mWordList = PaxDatabaseHolder.getWordsForList(groupId, sortMode) as ArrayList<String>

        // 背景
        window.statusBarColor = com.bumptech.glide.d_2.h(this, R.attr.contentBackgroundColor)

        // 初始化顶部栏
        binding.b.setOnClickListener(ButtonClickListener(this, 0))
        binding.p.setOnClickListener(ButtonClickListener(this, 1))
        binding.r.text = com.bumptech.glide.e.h("背单词", "START")

        // 主体内容
        binding.q.setOnClickListener(ButtonClickListener(this, 2))
        binding.m.setOnClickListener(ButtonClickListener(this, 3))

        // 单词列表
        pageRecyclers.forEachIndexed { index, recyclerView ->
            with(recyclerView) {
                setHasFixedSize(true)
                // Only the groups page (index 1) uses a grid, with 6 columns on tablets and 4
                // otherwise; the other three pages are vertical lists.
                layoutManager = if (index == 1) {
                    /* 词组 */
                    GridLayoutManager(this@WordGroupListActivity, if (ScreenUtils.isTablet()) 6 else 4)
                } else {
                    LinearLayoutManager(this@WordGroupListActivity)
                }
            }
        }

        // refreshTabs attaches the tab click listeners, so it has to run before startDefaultGroup
        // simulates a click on a tab.
        refreshTabs()
        startDefaultGroup()
    }

    fun startDefaultGroup() {
        try {
            // The click goes through the listener installed by refreshTabs, so it runs
            // selectTab(1) and shows the groups page; any exception it throws is swallowed.
            tabViews[1].performClick()
        } catch (_: Throwable) {
        }
        // This assigns new adapters to all four pages, replacing any adapter selectTab has just
        // built for the groups page.
        launch {
            mainAdapter = WordListAdapter(mWordList, "all").also { adapter ->
                setupEmptyView(adapter)
                pageRecyclers[0].adapter = adapter
            }
            groupAdapter = newGroupAdapter().also { adapter ->
                pageRecyclers[1].adapter = adapter
            }
            reviewAdapter = WordListAdapter(getReviewWords(), "to_be_reviewed").also { adapter ->
                setupEmptyView(adapter)
                pageRecyclers[2].adapter = adapter
            }
            masteredAdapter = WordListAdapter(getMasteredWords(), "mastered").also { adapter ->
                setupEmptyView(adapter)
                pageRecyclers[3].adapter = adapter
            }
        }
    }

    /**
     * Resets every label and count to the light colour without bold, hides every indicator, then
     * highlights only the tabIndex entries, so calling it again after a tab change leaves exactly
     * one tab marked.
     */
    fun refreshTabs() {
        with(binding) {
            A.text = com.bumptech.glide.e.h("全部", "All")
            B.text = com.bumptech.glide.e.h("分组", "Groups")
            C.text = com.bumptech.glide.e.h("待复习", "Reviewing")
            D.text = com.bumptech.glide.e.h("已掌握", "Mastered")
            tabLabels.forEach {
                it.setTextColor(com.bumptech.glide.d_2.h(this@WordGroupListActivity, R.attr.mainTextColorLight))
                it.paint.isFakeBoldText = false
            }
            tabCountLabels.forEach {
                it.setTextColor(com.bumptech.glide.d_2.h(this@WordGroupListActivity, R.attr.mainTextColorLight))
                it.paint.isFakeBoldText = false
            }
            tabIndicators.forEachIndexed { index, view ->
                view.setCardBackgroundColor(if (index == 3) Color.parseColor("#63E29C") else wordListInfo?.domainColor ?: Color.parseColor("#eb3471"))
                view.setInvisibleIf(true)
            }
            tabLabels[tabIndex].apply {
                setTextColor(com.bumptech.glide.d_2.h(this@WordGroupListActivity, R.attr.mainTextColor))
                paint.isFakeBoldText = true
            }
            tabCountLabels[tabIndex].apply {
                setTextColor(if (tabIndex == 3) Color.parseColor("#4db27a") else wordListInfo?.domainColor ?: Color.parseColor("#eb3471"))
                paint.isFakeBoldText = true
            }
            tabIndicators[tabIndex].setVisibleIf(true)
            // Listeners are reattached on every call; each one just calls selectTab with its own
            // index.
            tabViews.forEachIndexed { index, view ->
                view.setOnClickListener { selectTab(index) }
            }
        }
        refreshHeader()
    }

    /**
     * A tab tapped (DiscoverTabClickListener's type 5, moved here): shows its page alone, building
     * the page's adapter on the first visit.
     */
    fun selectTab(index: Int) {
        // Every page is hidden first, so after the switch only the chosen page is visible.
        pageRecyclers.forEach { it.setGoneIf(true) }
        tabIndex = index
        refreshTabs()
        // Adapters are created on first visit only; returning to a tab reuses its adapter and the
        // data it already holds.
        pageRecyclers[tabIndex].also { pageRecycler ->
            if (pageRecycler.adapter == null) {
                // 0 lists all words, 1 the groups, 2 words to review, 3 mastered words.
                val adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>? = when (index) {
                    0 -> WordListAdapter(mWordList, "all").also { setupEmptyView(it); mainAdapter = it }
                    1 -> newGroupAdapter().also { groupAdapter = it }
                    2 -> WordListAdapter(getReviewWords(), "to_be_reviewed").also { setupEmptyView(it); reviewAdapter = it }
                    3 -> WordListAdapter(getMasteredWords(), "mastered").also { setupEmptyView(it); masteredAdapter = it }
                    else -> null
                }
                if (adapter != null) pageRecycler.adapter = adapter
            }
            pageRecycler.setVisibleIf(true)
        }
    }

    /**
     * The groups page: the group the user is on (extra "word_list_index") selected; a tap chooses
     * how to recite the group, a long press lists its words to master (BookReadLambda's case 21
     * and DiscoverDeferredAction's case 5, moved here).
     */
    fun newGroupAdapter() = WordGroupListAdapter(R.layout.item_word_sub_table, splitIntoPages()).also { adapter ->
        adapter.wordBookType = groupId
        adapter.highlightColor = wordListInfo?.domainColor ?: "#eb4b80".toColorInt()
        if (wordListIndex >= 0) adapter.selectedPosition = wordListIndex
        // A tap marks the group as selected and opens the review-mode dialog with that group's
        // words and its index.
        adapter.setOnItemClickListener { _, _, position -> saveGroupSelection(position, getPageWords(position)) }
        // The long press returns true, which consumes the event. After the dialog's first
        // callback, the header and that one item are refreshed and the group is marked as
        // selected.
        adapter.setOnItemLongClickListener { _, _, position ->
            WordReciteDialogs.showChooseReciteDialog(this, getPageWords(position), true, {
                refreshHeader()
                adapter.notifyItemChanged(position)
                groupAdapter?.selectedPosition = position
            }) {}
            true
        }
    }

    /**
     * Sets the adapter's accent colour, an empty view whose image follows dark mode, and a footer.
     * The empty-view text is chosen from the adapter's filter string, so filters other than
     * "to_be_reviewed" and "mastered" get the "all" wording.
     */
    fun setupEmptyView(adapter: WordListAdapter) {
        adapter.accentColor = wordListInfo?.domainColor ?: Color.parseColor("#eb4b80")
        View.inflate(this, R.layout.view_empty, null).apply {
            findViewById<ImageView>(R.id.mIv).setImageResource(
                if (DeviceUtils.isDarkMode()) R.drawable.ic_empty_work_dark else R.drawable.ic_empty_work_light
            )
            findViewById<TextView>(R.id.mTitleTv).text = when (adapter.filter) {
                "to_be_reviewed" -> com.bumptech.glide.e.h("没有待复习的生词", "No words need to be reviewed")
                "mastered" -> com.bumptech.glide.e.h("还没有已掌握的生词", "No words are mastered")
                else -> com.bumptech.glide.e.h("还没有添加生词", "No words have been added yet")
            }
            findViewById<TextView>(R.id.mDescriptionTv).text = when (adapter.filter) {
                "to_be_reviewed" -> com.bumptech.glide.e.h("学习后还没掌握的单词会出现在这里喔！", "Words that have not been mastered after learning will appear here!")
                "mastered" -> com.bumptech.glide.e.h("快去学习生词吧~", "Hurry up and learn new words~")
                else -> com.bumptech.glide.e.h("看书、做题时遇到生词要添加到生词本呦~", "Add new words to the wordbook while reading books or doing exercises")
            }
            adapter.emptyView = this
        }
        adapter.addFooterView(View.inflate(this, R.layout.item_word_book_footer, null))
    }

    /**
     * Tints the filter button while the dialog is open. The dialog's second callback restores the
     * transparent background and the light icon tint.
     */
    fun showFilterDialog() {
        binding.m.setCardBackgroundColor(Color.parseColor("#22eb3471"))
        binding.n.setColorFilter(Color.parseColor("#eb3471"))
        binding.n.setImageResource(R.drawable.ic_filter_filled)

        val wordList = this.mWordList
        // Each WordFilter pairs a key with option codes and their labels by position, so both
        // lists must keep the same length and order.
        val filters = arrayListOf(
            WordFilter(
                "mastered",
                arrayListOf("all", "to_be_reviewed", "mastered"),
                arrayListOf(
                    com.bumptech.glide.e.h("全部", "All"),
                    com.bumptech.glide.e.h("待复习", "Reviewing"),
                    com.bumptech.glide.e.h("已掌握", "Mastered")
                )
            ),
            WordFilter(
                "learn_time",
                arrayListOf("all", "yesterday", "today", "recent_7_days", "recent_30_days"),
                arrayListOf(
                    com.bumptech.glide.e.h("学习时间", "Add time"),
                    com.bumptech.glide.e.h("昨日", "Yesterday"),
                    com.bumptech.glide.e.h("今日", "Today"),
                    com.bumptech.glide.e.h("最近7天", "Week"),
                    com.bumptech.glide.e.h("最近30天", "Month")
                )
            ),
            WordFilter(
                "num",
                arrayListOf("all", "random_5", "random_15", "random_20", "random_50"),
                arrayListOf(
                    com.bumptech.glide.e.h("全部", "All"),
                    com.bumptech.glide.e.h("随机5", "Random 5"),
                    com.bumptech.glide.e.h("随机15", "Random 15"),
                    com.bumptech.glide.e.h("随机20", "Random 20"),
                    com.bumptech.glide.e.h("随机50", "Random 50")
                )
            )
        )

        // Only the mastered filter is preselected, taken from the current tab: tab 2 gives
        // "to_be_reviewed", tab 3 gives "mastered", and tabs 0 and 1 give "all".
        val selectedFilters = hashMapOf(
            "mastered" to when (tabIndex) {
                2 -> "to_be_reviewed"
                3 -> "mastered"
                else -> "all"
            }
        )

        // The dialog filters the full mWordList. The words it picks go to the review-mode dialog
        // with position 0 and false as its last flag, unlike saveGroupSelection, which passes the
        // tapped group's index.
        WordReciteDialogs.showWordFilterDialog(this, wordList, filters, selectedFilters,
            { words: List<String> ->
                WordReciteDialogs.showReviewModeDialog(this, groupId, 0, words, false)
            },
            {
                binding.m.setCardBackgroundColor(Color.TRANSPARENT)
                binding.n.setColorFilter(com.bumptech.glide.d_2.h(this, R.attr.mainTextColorLight))
            })
    }

    /**
     * Cuts mWordList into consecutive chunks of DefaultWordBooks.pageSize, with a shorter last
     * chunk. For example, 45 words with a page size of 20 give [0,20), [20,40) and [40,45), which
     * is three pages. An empty list gives no pages.
     */
    fun splitIntoPages(): MutableList<List<String>> {
        return mutableListOf<List<String>>().apply {
            val pageSize = DefaultWordBooks.pageSize
            for (pageIndex in 0 until mWordList.size step pageSize) {
                // subList returns views that stay tied to the list object that was current here;
                // reloadAdapters assigns a new mWordList and rebuilds the pages instead of reusing
                // these views.
                add(mWordList.subList(pageIndex, min(pageIndex + pageSize, mWordList.size)))
            }
        }
    }

    /**
     * The last flag is true only when the groups tab is showing, so the dialog is told whether it
     * was opened from that page.
     */
    fun saveGroupSelection(position: Int, ws: List<String>) {
        groupAdapter?.selectedPosition = position
        WordReciteDialogs.showReviewModeDialog(this, groupId, position, ws, tabIndex == 1)
    }

    /**
     * Keeps words that have been learned (learn_time > 0) but are not mastered and that belong to
     * this list. Each contains call scans mWordList, so the cost grows with the cache size times
     * the list size.
     */
    fun getReviewWords(): List<String> {
        val reviewWords = Cache.vocabInfos.filter { info ->
            !info.mastered && info.learn_time > 0L && mWordList.contains(info.word)
        }.map { info ->
            info.word
        }
        return sortWords(reviewWords)
    }

    /**
     * Mastered words of this list, whatever their learn_time, in sortMode order.
     */
    fun getMasteredWords(): List<String> {
        val masteredWords = Cache.vocabInfos.filter { info ->
            info.mastered && mWordList.contains(info.word)
        }.map { info ->
            info.word
        }
        return sortWords(masteredWords)
    }

    // Orders words the same way for every sort mode; mode 2 keeps the order of the word list
    private fun sortWords(words: List<String>): List<String> {
        return when (sortMode) {
            0 -> words.sortedBy { it }
            1 -> words.sortedByDescending { it }
            2 -> words.map { word ->
                word to mWordList.indexOf(word)
            }.toMutableList().apply {
                sortBy { pair -> pair.second }
            }.map { pair ->
                pair.first
            }
            else -> words
        }
    }

    /**
     * Same arithmetic as splitIntoPages. With a page size of 20 and 45 words, page 2 starts at
     * index 40 and ends at min(60, 45) = 45.
     */
    fun getPageWords(page: Int): List<String> {
        val index = page * DefaultWordBooks.pageSize
        return mWordList.subList(index, min(index + DefaultWordBooks.pageSize, mWordList.size))
    }

    @Suppress("UNCHECKED_CAST")
    fun reloadAdapters() {
        mWordList = PaxDatabaseHolder.getWordsForList(groupId, sortMode) as ArrayList<String>
        (pageRecyclers[0].adapter as? WordListAdapter)?.setNewData(mWordList)
        (pageRecyclers[1].adapter as? WordGroupListAdapter)?.setNewData(splitIntoPages())
        (pageRecyclers[2].adapter as? WordListAdapter)?.setNewData(getReviewWords())
        (pageRecyclers[3].adapter as? WordListAdapter)?.setNewData(getMasteredWords())
    }

    /**
     * Nothing happens when the list info cannot be found. pageCount rounds up, so a word count of
     * 45 with a page size of 20 gives ceil(2.25) = 3.
     */
    fun refreshHeader() {
        val info = wordListInfo ?: return
        val pageCount = ceil(info.wordCount.toDouble() / DefaultWordBooks.pageSize).toInt()

        with(binding) {
            // The start button is hidden on the groups tab and turns grey when the current tab's
            // word list is empty.
            q.setVisibleIf(tabIndex != 1)
            q.setCardBackgroundColor(if (getTabWords().isEmpty()) Color.parseColor("#bfbfbf") else wordListInfo?.domainColor ?: Color.parseColor("#eb3471"))

            // Only custom word lists get a flat card and show their own name and description here.
            if (PaxDatabaseHolder.isCustomWordListId(groupId)) {
                g.cardElevation = 0F
                k.setVisibleIf(true)
                j.text = info.showName
                h.text = info.showDesc
            }
            i.setImageResource(info.coverResId)
            I.text = info.wordCount.toString()
            l.text = if (LanguageUtils.isChinese()) "共${pageCount}组，每组${DefaultWordBooks.pageSize}个词" else "$pageCount groups, ${DefaultWordBooks.pageSize} words/group"
            // Both numbers in the sentence are highlighted, bold and in the main text colour.
            DateTimeUtils.highlightKeywords(l, arrayOf(pageCount.toString(), DefaultWordBooks.pageSize.toString()),
                styles = listOf("bold_style"),
                color = com.bumptech.glide.d_2.h(this@WordGroupListActivity, R.attr.mainTextColor)
            )
        }

        // 更新进度
        launch(Dispatchers.IO) {
            try {
                val words = PaxDatabaseHolder.getWordsForList(info.id, sortMode)
                val learnedWordCount = Cache.vocabInfos.count { wordInfo ->
                    wordInfo.learn_time > 0L && words.contains(wordInfo.word)
                }
                withContext(Dispatchers.Main) {
                    binding.L.text = "$learnedWordCount"
                }
            } catch (_: Throwable) {
            }
        }
    }

    // 辅助函数：根据标签获取当前要渲染的列表
    fun getTabWords(): List<String> {
        // The all tab and the groups tab both use the full list, which is what the start button's
        // colour check is based on.
        return when (tabIndex) {
            2 -> getReviewWords()
            3 -> getMasteredWords()
            else -> mWordList
        }
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, not only when the screen is first opened.
        AnalyticsReporter.report(AnalysisCategory.WORD, AnalysisEvent.WORD_GROUP_ACTIVITY_EXPOSE)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveOnNextWordGroupClickEvent(event: OnNextWordGroupClickEvent) {
        groupAdapter?.selectedPosition = event.currentPos
        // binding.d is the same view as pageRecyclers[1], so this scrolls the groups page to the
        // group now selected.
        binding.d.scrollToPosition(event.currentPos)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveOnWordCardButtonClickEvent(event: OnWordCardButtonClickEvent) {
        refreshHeader()
        // The whole groups page is redrawn, because one word-card action can change any group's
        // state.
        groupAdapter?.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMasterWordChangeEvent(event: MasterWordChangeEvent) {
        // An event with no words changes nothing, so no refresh is done.
        if (event.words.isEmpty()) {
            return
        }
        refreshHeader()
        try {
            pageRecyclers.forEach { recyclerView ->
                (recyclerView.adapter as? WordListAdapter)?.closeAllItems()
            }
            mainAdapter?.data?.forEachIndexed { index, word ->
                if (event.words.contains(word)) {
                    mainAdapter?.notifyItemChanged(index)
                }
            }
            groupAdapter?.notifyDataSetChanged()
            // When several words change at once, both filtered pages are rebuilt. With one word,
            // "add" takes it out of the review page and rebuilds the mastered page, and "delete"
            // does the reverse.
            if (event.words.size > 1) {
                reviewAdapter?.setNewData(getReviewWords())
                masteredAdapter?.setNewData(getMasteredWords())
            } else {
                val candidateWord = event.words[0]
                if (event.action == "add") {
                    reviewAdapter?.let { adapter ->
                        adapter.remove(adapter.data.indexOf(candidateWord))
                    }
                    masteredAdapter?.setNewData(getMasteredWords())
                } else if (event.action == "delete") {
                    reviewAdapter?.setNewData(getReviewWords())
                    masteredAdapter?.let { adapter ->
                        adapter.remove(adapter.data.indexOf(candidateWord))
                    }
                }
            }
        } catch (_: Throwable) {
            // Any exception while patching, for instance from removing at an index the word does
            // not have, falls back to reloading every adapter from the database.
            reloadAdapters()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWordLearnTimeUpdateEvent(event: WordLearnTimeUpdateEvent) {
        val candidateWord = event.word
        // Null or blank words are ignored, so neither the header nor the lists are refreshed for
        // them.
        if (candidateWord != null && !candidateWord.isBlank()) {
            refreshHeader()
            try {
                val itemIndex = mainAdapter?.data?.indexOfFirst { it == event.word }
                // If the main adapter has no data, index 0 is notified; the review and mastered
                // pages are then rebuilt in full.
                mainAdapter?.notifyItemChanged(itemIndex ?: 0)
                reviewAdapter?.setNewData(getReviewWords())
                masteredAdapter?.setNewData(getMasteredWords())
            } catch (_: Throwable) {
                // On any failure, every page is rebuilt from a fresh database read, the same
                // fallback the mastery handler uses.
                reloadAdapters()
            }
        }
    }
}

/*
 * Runs a paged book reader. It lays the book's text out into pages that fit a measuring view and
 * shows them in a horizontal ViewPager2, with a title page put in front. PageChangeCallback keeps
 * currentPageNo, currentPageStart and readOffset in step with the pager, and onDestroy saves
 * readOffset as the reading position. In listening mode, getPageIndexForRange maps the playing
 * sentence's offsets to a page, and the adapter highlights that range. EventBus handlers re-page
 * after font changes, redraw the adapter after word, thought and read-mark changes, and jump to a
 * position on request.
 */
package com.mobile.shannon.pax.read.bookread

import android.annotation.SuppressLint
import android.util.Log
import android.text.StaticLayout
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.navigation.NavigationView
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.BookRepository
import com.mobile.shannon.pax.controllers.DeviceUtils
import com.mobile.shannon.pax.databinding.ActivityBookReadNewBinding
import com.mobile.shannon.pax.entity.event.BookSearchTextEvent
import com.mobile.shannon.pax.entity.event.HideThoughtDisplayEvent
import com.mobile.shannon.pax.entity.event.JumpBookPositionEvent
import com.mobile.shannon.pax.entity.event.ReadBgColorChangeEvent
import com.mobile.shannon.pax.entity.event.ReadFontSizeChangeEvent
import com.mobile.shannon.pax.entity.event.ReadFontTypeChangeEvent
import com.mobile.shannon.pax.entity.event.ReadMarkListUpdateEvent
import com.mobile.shannon.pax.entity.event.WordConfigChangeEvent
import com.mobile.shannon.pax.entity.read.BookPage
import com.mobile.shannon.pax.read.ReadHelper
import com.mobile.shannon.pax.read.appearance.ReadAppearanceConfig
import com.mobile.shannon.pax.widget.getwordtextview.SentenceSegment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.MagicIndicator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import prefs.PrefsHolder
import ui.extensions.fadeIn
import ui.extensions.fadeOut
import ui.extensions.setGoneIf
import ui.extensions.setVisibleIf
import app.wordtag.WordTagHistory

/**
 * 阅读页-新版
 */
class BookReadActivityNew : BookReadBaseActivity() {
    /**
     * The getters from here to getListenBar hand BookReadBaseActivity the views from this layout's
     * binding, so its shared reading logic can drive this screen.
     */
    override fun getBottomBar(): ViewGroup = binding.b.b

    override fun getListenCloseIcon(): ImageView = binding.d.d

    override fun getBottomActionLayout(): ViewGroup = binding.b.e

    /**
     * Finds the audio part that holds currentPageStart and returns that part's pageNo together
     * with the start time of the first sentence at or after the page start. For example, a page
     * starting at 1200 inside part 3 (1000–2000), whose first such sentence starts at time 45000,
     * gives (3, 45000).
     */
    override fun getCurrentPartWithOffset(): Pair<Int, Long> {
        var pageNo = 0
        var timeOffset = 0L
        // Any throwable inside the scan is swallowed, so the method returns whatever pageNo and
        // timeOffset had reached by then.
        try {
            // forEach does not stop at a match, so if several parts hold the page start, the last
            // one wins.
            BookReadUserInfoListener.currentBook.parts?.forEach { part ->
                if (part.isInRange(currentPageStart)) {
                    pageNo = part.pageNo
                    // 找到当前页起点之后的第一句
                    val segment = part.sentenceSegmentation().firstOrNull { it.start >= currentPageStart }
                    if (segment == null) {
                        // No sentence of this part starts on the current page, so playback moves
                        // to the next part number. timeOffset keeps its earlier value, which is 0
                        // unless an earlier part set it.
                        pageNo++
                    } else {
                        Log.e("reader_debug", "getCurrentPartWithOffset seg is $segment")
                        timeOffset = segment.timeRange.first.toLong()
                    }
                }
            }
        } catch (e: Throwable) {
        }
        return Pair(pageNo, timeOffset)
    }

    /**
     * Records readOffset, which is the end offset of the last selected page, or the opening offset
     * until a page is selected.
     */
    override fun saveReadProgress() {
        getReadRecorder().record(readOffset)
    }

    override fun getListenPopupView(): View = binding.d.g

    override fun getListenPopupArrow(): View = binding.d.h

    override fun getTopMenuView(): View = binding.f.c

    override fun getListenPlayIcon(): ImageView = binding.d.e

    override fun getTopListenView(): View = binding.f.d

    override fun getListenCoverIcon(): ImageView = binding.d.c

    override fun getLikeIcon(): ImageView = binding.b.c

    override fun getListenTitleText(): TextView = binding.d.f

    override fun getLikeCountText(): TextView = binding.b.d

    override fun getTopBar(): ViewGroup = binding.f.j

    override fun getCollectIcon(): ImageView = binding.b.g

    override fun getCollectText(): TextView = binding.b.h

    override fun getNavigationView(): NavigationView = binding.l

    override fun getTitleText(): TextView = binding.f.h

    override fun getCommentLayout(): View = binding.b.i

    override fun getCommentCountText(): TextView = binding.b.j

    override fun getDrawerLayout(): DrawerLayout = binding.k

    override fun getDrawerViewPager(): ViewPager = binding.e.c

    override fun getDrawerIndicator(): MagicIndicator = binding.e.b

    override fun getSubtitleText(): TextView = binding.f.i

    override fun getTopMoreView(): View = binding.f.e

    override fun getTopMoreIcon(): ImageView = binding.f.f

    override fun getListenBar(): ViewGroup = binding.d.b

    override fun getPageName(): String = pageTurnModeTag

    /**
     * Only the playing and pause states change the views; any other string leaves the play icon
     * and the cover animation as they are.
     */
    override fun updateListenState(state: String) {
        if (state == statePlaying) {
            binding.d.e.isSelected = true
            binding.d.c.startAnimation(getRotateAnimation())
            return
        }
        if (state == statePause) {
            binding.d.e.isSelected = false
            binding.d.c.clearAnimation()
        }
    }

    /**
     * Maps the playing range to a page index, tells the listen controller, moves the pager there
     * if asked, and then updates the adapter's highlight range. The adapter redraws only when the
     * range actually changed, so repeated calls for the same sentence skip the full refresh.
     */
    override fun updatePlayingPosition(start: Int, end: Int, scrollToPosition: Boolean) {
        listenController.let { controller ->
            val startPosition = start
            val endPosition = end
            getPageIndexForRange(startPosition, endPosition).let { pageIndex ->
                controller.updatePlayPagePosition(pageIndex)
                if (scrollToPosition) {
                    scrollToCurrentPlayingPosition()
                }
                pagerAdapter?.let {
                    if (it.highlightStart != startPosition || it.highlightEnd != endPosition) {
                        it.highlightStart = startPosition
                        it.highlightEnd = endPosition
                        it.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Does nothing when no segment is playing or when the pager already shows that segment's page;
     * otherwise it moves there with animation.
     */
    override fun scrollToCurrentPlayingPosition() {
        if (playingSegment != null) {
            val pageIndex = getPageIndexForRange(playingSegment!!.start, playingSegment!!.end)
            Log.e("reader_debug", "scrollToCurrentPlayingPosition:$pageIndex")
            if (binding.p.currentItem != pageIndex) {
                binding.p.setCurrentItem(pageIndex, true)
            }
        }
    }

    /**
     * Pages are scanned in order and the last page in range wins. An offset outside every page
     * counts as page 0, so a start on page 4 with an end outside all pages gives 4 against 0,
     * which is true.
     */
    override fun isRangeAcrossPages(segment: SentenceSegment): Boolean {
        var startPageNo = 0
        var endPageNo = 0
        BookReadUserInfoListener.currentBook.pages?.forEachIndexed { index, page ->
            if (page.isInRange(segment.start)) startPageNo = index
            if (page.isInRange(segment.end)) endPageNo = index
        }
        return startPageNo != endPageNo
    }

    /**
     * A highlight of -1/-1 means none; the adapter is redrawn only if a highlight was actually
     * set.
     */
    override fun selectPageMode() {
        pagerAdapter.let {
            if (it != null && (it.highlightStart != -1 || it.highlightEnd != -1)) {
                it.highlightStart = -1
                it.highlightEnd = -1
                it.notifyDataSetChanged()
            }
        }
    }

    override fun getCurrentPageStart() = currentPageStart

    override fun getViewBinding(): ViewBinding = binding

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Built in initPagerAdapter over currentBook.pages; it stays null until the first paging
     * finishes, which is why callers reach it with ?.
     */
    var pagerAdapter: BookReadPagerAdapter? = null

    /**
     * Pager index of the shown page. Index 0 is the title page, so content pages start at 1.
     */
    var currentPageNo = 0

    /**
     * Text offset where the shown page starts. getCurrentPartWithOffset reads it to choose where
     * listening begins.
     */
    @JvmField
    var currentPageStart = 0

    /**
     * Reading position saved in onDestroy. It holds the end offset of the selected page, or the
     * opening offset from setupViews, or a part start derived from read progress.
     */
    var readOffset = 0

    var pagingFinished = false

    val pageTurnModeTag = "书籍阅读页_翻页模式"

    /**
     * Built lazily through BookReadBindingProvider in mode 1, and asserted non-null.
     */
    val binding: ActivityBookReadNewBinding by lazy {
        BookReadBindingProvider<ActivityBookReadNewBinding>(this, 1).invoke()!!
    }

    var showPagerHint: Boolean

    /**
     * PrefsHolder holds one preference file at a time, so it is switched to "pax_user" before the
     * pager-hint flag is read. setupViews later switches it to "pax_read". The hint shows when no
     * flag is stored.
     */
    init {
        if (PrefsHolder.spName != "pax_user") {
            PrefsHolder.sharedPreferences = PaxApplication.sApplication.getSharedPreferences("pax_user", 0)
            PrefsHolder.editor = PrefsHolder.sharedPreferences.edit()
            PrefsHolder.spName = "pax_user"
        }
        showPagerHint = PrefsHolder.sharedPreferences.getBoolean("BOOK_READ_PAGER_HINT", true)
    }

    var firstLayout = true

    /** The bars, shown or hidden (BookReadClickListener2 shows them, HideControlsCoroutine hides them). */
    var isBottomBarShown: Boolean
        get() = binding.b.b.visibility == View.VISIBLE
        set(shown) = setBottomBarVisible(shown)
    var isTopBarShown: Boolean
        get() = binding.f.j.visibility == View.VISIBLE
        set(shown) = setToolbarVisible(shown)
    /**
     * Mirrors the base class's inListenMode.
     */
    val isAudioMode get() = inListenMode
    val topBarView get() = binding.f.j
    var hideControlsJob: kotlinx.coroutines.Job? = null

    /**
     * Fades the top bar in or out; isTopBarShown reads this state back from the bar's visibility.
     */
    fun setToolbarVisible(visible: Boolean) = if (visible) binding.f.j.fadeIn() else binding.f.j.fadeOut()

    fun setBottomBarVisible(visible: Boolean) = if (visible) binding.b.b.fadeIn() else binding.b.b.fadeOut()

    /**
     * The offset to open at (the extra jump_offset); at -1, setupViews takes the stored or default
     * offset.
     */
    val savedOffset by lazy { BookReadBindingProvider<Int>(this, 2).invoke()!! }

    /**
     * Built once, lazily, and registered on the pager in setupViews.
     */
    val mPageChangeCallback by lazy { BookReadBindingProvider<ViewPager2.OnPageChangeCallback>(this, 3).invoke()!! }

    /**
     * Keeps the reader in step with the pager. A drag closes a kept card and clears the selection,
     * a scroll hides the listen popup, and a selection records the page's offsets and shows the
     * one-time page-turn hint.
     */
    inner class PageChangeCallback : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            when (state) {
                ViewPager2.SCROLL_STATE_DRAGGING -> {
                    if (keepCardState) {
                        closeCard(true)
                    }
                    // 清除选区
                    resetSelection()
                }
            }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            if (!keepCardState) {
                val view = getListenPopupView()
                // The popup is hidden only when the card is not being kept and the page has
                // actually moved, that is, positionOffsetPixels > 0.
                if (view != null && view.visibility == View.VISIBLE && positionOffsetPixels > 0) {
                    getListenPopupView().setVisibleIf(false)
                }
            }
        }

        override fun onPageSelected(position: Int) {
            // Pager positions and the pages list line up, because initPagerAdapter puts the title
            // page at index 0 of both. The title page has start and end of -1, so selecting it
            // sets readOffset to -1, and onDestroy then skips saving.
            currentPageNo = position

            // 记录阅读位置
            currentPageStart = BookReadUserInfoListener.currentBook.pages?.get(currentPageNo)?.start ?: 0
            readOffset = BookReadUserInfoListener.currentBook.pages?.get(currentPageNo)?.end ?: 0

            runOnUiThread {
                pagerAdapter?.let {
                    it.currentIndex = position
                }
            }

            Log.e("reader_debug", "viewpager:currentItem=${binding.p.currentItem}, mCurrentPageNo=$currentPageNo")

            // 显示翻页的提示
            if (position > 0 && showPagerHint) {
                val hintView = binding.c.b
                hintView.fadeIn()
                // PrefsHolder is switched back to "pax_user", the file the flag was read from in
                // init, before the flag is written.
                if (PrefsHolder.spName != "pax_user") {
                    PrefsHolder.sharedPreferences = PaxApplication.sApplication.getSharedPreferences("pax_user", 0)
                    PrefsHolder.editor = PrefsHolder.sharedPreferences.edit()
                    PrefsHolder.spName = "pax_user"
                }
                SharedPrefsUtils.putPref("BOOK_READ_PAGER_HINT", false)
                hintView.setOnClickListener {
                    hintView.fadeOut()
                }
                showPagerHint = false
            }
        }
    }

    override fun setupViews() {
        super.setupViews()

        // A non-negative savedOffset wins. Otherwise the value under "<bookId>-offset" in
        // "pax_read" is used, or 0 when there is no book id or no stored value. For example,
        // savedOffset -1 with 5300 stored for the book gives readOffset 5300.
        val offset = if (savedOffset >= 0) {
            savedOffset
        } else {
            val bookId = BookReadUserInfoListener.currentBook.id()
            if (!bookId.isNullOrBlank()) {
                if (PrefsHolder.spName != "pax_read") {
                    PrefsHolder.sharedPreferences = PaxApplication.sApplication.getSharedPreferences("pax_read", 0)
                    PrefsHolder.editor = PrefsHolder.sharedPreferences.edit()
                    PrefsHolder.spName = "pax_read"
                }
                PrefsHolder.sharedPreferences.getInt("$bookId-offset", 0)
            } else {
                0
            }
        }
        readOffset = offset

        // In dark mode the reading area and both bars use the dark content color; otherwise they
        // take the configured reading background.
        if (!DeviceUtils.isDarkMode()) {
            binding.h.setBackgroundColor(ReadAppearanceConfig.backgroundColor)
            binding.f.j.setBackgroundColor(ReadAppearanceConfig.backgroundColor)
            binding.b.b.setBackgroundColor(ReadAppearanceConfig.backgroundColor)
        } else {
            binding.h.setBackgroundColor(ContextCompat.getColor(this, R.color.contentBackgroundDarkMode))
            binding.f.j.setBackgroundColor(ContextCompat.getColor(this, R.color.contentBackgroundDarkMode))
            binding.b.b.setBackgroundColor(ContextCompat.getColor(this, R.color.contentBackgroundDarkMode))
        }

        binding.f.k.setOnClickListener {  // 返回按钮
            exit()
        }

        binding.f.b.setOnClickListener { onLikeClick(binding.b.c, binding.b.d) }

        binding.f.g.setOnClickListener { onShareClick() }

        binding.b.f.setOnClickListener { openToNoteList() }

        binding.b.mWordCategoryBtn.setOnClickListener(BookReadClickListener2(this, 0))
        binding.b.mBookmarkBtn.setOnClickListener(BookReadClickListener2(this, 2))
        binding.b.mWriteThoughtBtn.setOnClickListener(BookReadClickListener2(this, 4))
        binding.b.mProgressBtn.setOnClickListener(BookReadClickListener2(this, 5))

        binding.i.setOnClickListener { openToDrawer(0) }

        binding.p.let {
            it.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            it.registerOnPageChangeCallback(mPageChangeCallback)
        }

        binding.g.setOnClickListener { toOpenThoughtCard() }

        // Both bars start hidden, and isTopBarShown and isBottomBarShown read this visibility.
        binding.f.j.fadeOut()
        binding.b.b.fadeOut()

        // binding.m takes the reader's font size and typeface. The layout listener removes itself,
        // so paging runs only once here, on the first layout after the view has a size; later
        // re-paging comes from the font events.
        binding.m.let {
            it.textSize = ReadAppearanceConfig.fontSize.toFloat()
            it.typeface = ReadAppearanceConfig.getTypeface(null)

            it.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    it.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // 分页
                    rePaging { initPagerAdapter() }
                }
            })
        }
    }

    /**
     * Returns the text of the shown page, or "" when there is no adapter, no page or no
     * sub-content. onDestroy saves this text with the offset.
     */
    fun isCurrentPageText(): String {
        val pagerAdapter = pagerAdapter ?: return ""
        val page = pagerAdapter.data[currentPageNo] ?: return ""
        return BookReadUserInfoListener.currentBook.subContent(page.start, page.end) ?: ""
    }

    /**
     * The key changes whenever font type, font size or binding.m's size changes. For example, type
     * 2, size 18 and a 1000×1700 view give "1_2_18_1000_1700". Pages stored under another key were
     * laid out for another size.
     */
    fun buildLayoutKey(): String {
        return "1_${ReadAppearanceConfig.fontType}_${ReadAppearanceConfig.fontSize}_" +
                "${binding.m.width}_${binding.m.height}"
    }

    /** The pages are laid out for the present layout and shown; false while the book loads again. */
    var initialized = false

    /** What shows the pages once the text is laid out (the callers' initPagerAdapter). */
    private var onPaged: () -> Unit = {}

    /**
     * Shows the pages laid out before when they still fit the layout, or loads the book again
     * (BookReadBindingProvider's case 0, LoadBookDataCoroutine): its pages kept on the device, or
     * its text, laid out by pageBookContent.
     */
    fun rePaging(onPaged: () -> Unit) {
        // The callback is stored for pageBookContent to run after saving, so a second call before
        // paging ends replaces the first callback.
        this.onPaged = onPaged
        BookReadBindingProvider<Unit>(this, 0).invoke()
    }

    /** No text of the book is on the device yet: the loading view stands in the pages' place (RefreshBookContentCoroutine). */
    fun refreshBookContent() {
        binding.mSkeletonLayout.root.setVisibleIf(true)
        binding.mViewPager.setGoneIf(true)
    }

    /**
     * Cuts the text that ShowBookContentCoroutine put in the measuring view in pages of its size,
     * with its text size and typeface; they are kept with the layout key among the cached books
     * (LoadBookDataCoroutine takes them from there next time) and shown.
     */
    fun pageBookContent() {
        // The page size is the view's inner area, without padding. Paging returns without doing
        // anything while the view has no size yet, so no pages are stored and onPaged does not
        // run.
        val view = binding.mTestContentTv
        val text = view.text
        val width = view.width - view.paddingLeft - view.paddingRight
        val height = view.height - view.paddingTop - view.paddingBottom
        if (width <= 0 || height <= 0) return
        val layout = StaticLayout.Builder.obtain(text, 0, text.length, view.paint, width)
            .setLineSpacing(view.lineSpacingExtra, view.lineSpacingMultiplier)
            .build()
        val pages = ArrayList<BookPage>()
        var line = 0
        while (line < layout.lineCount) {
            val top = layout.getLineTop(line)
            var last = line
            while (last + 1 < layout.lineCount && layout.getLineBottom(last + 1) - top <= height) last++
            pages.add(BookPage("content_page", layout.getLineStart(line), layout.getLineEnd(last)))
            // Pages hold character offsets: the start of their first line and the end of their
            // last line, so consecutive pages meet without gaps.
            line = last + 1
        }
        val book = BookReadUserInfoListener.currentBook
        book.pages = pages
        book.pageMeasureInfoString = buildLayoutKey()
        binding.mSkeletonLayout.root.setGoneIf(true)
        binding.mViewPager.setVisibleIf(true)
        // onPaged runs in the same coroutine only after saveBook returns, so the adapter is built
        // once the pages are stored.
        launch {
            BookRepository.saveBook(book)
            onPaged()
        }
    }

    override fun onWordListUpdated() {
        pagerAdapter?.notifyDataSetChanged()
    }

    fun initPagerAdapter() {
        // Does nothing when the book has no pages. The title page is inserted only when the list
        // is mutable and does not already begin with one, so repeated calls after re-paging add it
        // once.
        if (!BookReadUserInfoListener.currentBook.pages.isNullOrEmpty()) {
            // 防止重复添加标题页
            if (BookReadUserInfoListener.currentBook.pages?.get(0)?.type != "title_page") {
                (BookReadUserInfoListener.currentBook.pages as? MutableList<BookPage>)?.add(0, BookPage("title_page", -1, -1))
            }

            // View types -1, 0 and 1 map to the unknown, title and content layouts. A highlight of
            // -1/-1 means that nothing is highlighted yet.
            pagerAdapter = BookReadUserInfoListener.currentBook.pages!!.run {
                BookReadPagerAdapter(this).let {
                    it.searchStrings = ArrayList()
                    it.categories = WordTagHistory.loadItems()
                    it.highlightStart = -1
                    it.highlightEnd = -1
                    it.addItemType(-1, R.layout.item_unknown)
                    it.addItemType(0, R.layout.item_book_title_page)
                    it.addItemType(1, R.layout.item_book_content_page)
                    it
                }
            }
            binding.p.adapter = pagerAdapter
            initialized = true

            // The first launch opens page 1, the first content page. Otherwise the page of
            // readOffset is used, or an offset derived from read progress: progress 40 with 10
            // parts gives part index 4 and its partStart. A bad index falls back to 0, and offset
            // 0 maps to the title page.
            val position = if (firstLaunch.value) {
                1
            } else if (readOffset > 0) {
                getPageIndexByOffset(readOffset)
            } else {
                if (getReadProgress() > 0) {
                    val partNum = BookReadUserInfoListener.currentBook.partNum.toFloat()
                    val idx = (getReadProgress() / 100f * partNum).toInt()
                    readOffset = kotlin.runCatching { BookReadUserInfoListener.currentBook.parts!!.get(idx).partStart }.getOrDefault(0)
                }
                getPageIndexByOffset(readOffset)
            }
            binding.p.setCurrentItem(position, false)

            // The book data loads on the IO dispatcher after the adapter and start page are set.
            launch(Dispatchers.IO) {
                loadBookData()
            }
        }
    }

    /**
     * Back first closes the page-turn hint if it is showing, and only then leaves the page.
     */
    override fun onBackPressed() {
        if (binding.c.b.visibility == View.VISIBLE) {
            binding.c.b.fadeOut()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Saves only for a book with an id and a positive offset, so sitting on the title page
        // (-1) or at offset 0 stores nothing.
        if (!BookReadUserInfoListener.currentBook.bookId.isBlank() && readOffset > 0) {
            val bookId = BookReadUserInfoListener.currentBook.bookId
            val bookType = BookReadUserInfoListener.currentBook.type()
            val pageText = isCurrentPageText()
            ReadHelper.saveBookOffset(readOffset, bookId, bookType, pageText)
        }
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveReadBgColorChangeEvent(event: ReadBgColorChangeEvent) {
        // Repaints the reading area and both bars with the configured background, then lets the
        // base class update the rest of the appearance.
        binding.h.setBackgroundColor(ReadAppearanceConfig.backgroundColor)
        binding.f.j.setBackgroundColor(ReadAppearanceConfig.backgroundColor)
        binding.b.b.setBackgroundColor(ReadAppearanceConfig.backgroundColor)
        updateAppearance()
    }

    /**
     * Page breaks depend on font size and typeface, so both font events re-page the text and
     * rebuild the adapter through initPagerAdapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveReadFontSizeChangeEvent(event: ReadFontSizeChangeEvent) {
        // 重新分页
        rePaging { initPagerAdapter() }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveReadFontTypeChangeEvent(event: ReadFontTypeChangeEvent) {
        // 重新分页
        rePaging { initPagerAdapter() }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveHideThoughtDisplayEvent(event: HideThoughtDisplayEvent) {
        pagerAdapter?.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveWordConfigChangeEvent(event: WordConfigChangeEvent) {
        pagerAdapter?.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveBookSearchTextEvent(event: BookSearchTextEvent) {
        // An empty or null search text clears the search highlights in the adapter.
        if (!event.text.isNullOrEmpty()) {
            pagerAdapter?.updateSearchStrings(arrayListOf(event.text))
        } else {
            pagerAdapter?.updateSearchStrings(null)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveReadMarkListUpdateEvent(event: ReadMarkListUpdateEvent) {
        // Bookmark events refresh drawer page 0, and highlight, question and thought events
        // refresh drawer page 1. Only "create" also sets readMarkChanged, animates a bottom icon
        // and refreshes the count. Every handled type clears the adapter's cached read-mark
        // clauses so marks are drawn again.
        when (event.type) {
            "create" -> {
                readMarkChanged = true
                animateBottomIcon(binding.b.c)
                refreshReadMarkCount()
                when (event.readMarkType) {
                    "bookmark" -> {
                        refreshDrawerPage(0)
                    }

                    "highlight", "question", "thought" -> {
                        refreshDrawerPage(1)
                    }
                }
                pagerAdapter?.clearReadMarkClauses()
            }

            "modify" -> {
                when (event.readMarkType) {
                    "bookmark" -> {
                        refreshDrawerPage(0)
                    }

                    "highlight", "question", "thought" -> {
                        refreshDrawerPage(1)
                    }
                }
                pagerAdapter?.clearReadMarkClauses()
            }

            "delete" -> {
                pagerAdapter?.clearReadMarkClauses()
            }
        }
    }

    /**
     * Returns the first page that contains the offset. An offset at or beyond the book's length
     * maps to the last adapter item, which needs pagerAdapter to be set. Zero, negative and
     * unmatched offsets give 0, the title page. For example, 5300 on a page spanning 5100..5600
     * gives that page's index.
     */
    fun getPageIndexByOffset(offset: Int): Int {
        if (offset > 0) {
            BookReadUserInfoListener.currentBook.pages?.forEachIndexed { idx, page ->
                if (page.contains(offset)) {
                    return idx
                }
            }
            if (offset >= BookReadUserInfoListener.currentBook.length()) {
                return (pagerAdapter?.itemCount)!! - 1
            }
        }

        return 0
    }

    fun getPageIndexForRange(startOffset: Int, endOffset: Int): Int {
        var startPageIndex = 0
        var endPageIndex = 0
        BookReadUserInfoListener.currentBook.pages?.forEachIndexed { idx, page ->
            if (page.isInRange(startOffset)) {
                startPageIndex = idx
            }
            if (page.isInRange(endOffset)) {
                endPageIndex = idx
            }
        }
        // When the range spans two pages, the method compares how far through the part the start
        // page ends with how far the player is through its audio. For a part starting at 1000 with
        // length 2000, a start page ending at 2200 gives 0.6; a player at 70 s of 100 s gives 0.7,
        // which is higher, so the end page is returned.
        BookReadUserInfoListener.currentBook.parts?.find {
            it.isInRange(startOffset)
        }?.let { part ->
            if (startPageIndex != endPageIndex) {
                // 页占时间片的多少
                val pageRatio = (BookReadUserInfoListener.currentBook.pages!![startPageIndex].end - part.partStart) / part.length().toFloat()
                if (pageRatio < 0) {
                    return startPageIndex
                }
                // 音频时间片的多少
                val audioRatio = listenController.mediaPlayer?.run {
                    currentPosition / duration.toFloat()
                } ?: -1f
                // 若已读则显示后一个分页
                if (audioRatio > pageRatio) {
                    return endPageIndex
                }
            }
        }
        return startPageIndex
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun jumpToPosition(event: JumpBookPositionEvent) {
        // Jumps without animation, then closes the end drawer if it is open.
        binding.p.setCurrentItem(getPageIndexByOffset(event.position), false)
        if (binding.k.isDrawerOpen(Gravity.END)) {
            binding.k.closeDrawer(Gravity.END)
        }
    }
}

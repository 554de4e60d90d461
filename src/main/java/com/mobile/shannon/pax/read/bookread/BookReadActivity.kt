package com.mobile.shannon.pax.read.bookread

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.wordtag.WordTagHistory
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.databinding.ActivityBookReadBinding
import com.mobile.shannon.pax.entity.event.JumpBookPositionEvent
import com.mobile.shannon.pax.entity.event.ReadMarkListUpdateEvent
import com.mobile.shannon.pax.entity.read.BookInfo
import com.mobile.shannon.pax.read.ReadHelper
import com.mobile.shannon.pax.util.dialog.StringCallback
import kotlinx.coroutines.launch
import kotlinx.coroutines.GlobalScope
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import prefs.PrefsHolder

/**
 * Book reader, scrolling mode (OpenBookIntentAction): the book's info, then its parts in a list
 * (BookReadAdapter), built by BookReadActivityAction. The parts are shown one after another: the
 * next is added when the last one shown comes on screen (autoLoadPartCoroutine). It opens at
 * jump_offset, else where it was left (ReadHelper's list position), else at the percent read.
 */
class BookReadActivity : BookReadBaseActivity() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    val binding by lazy { BookReadActivityAction(this, 1).invoke() as ActivityBookReadBinding }

    var readAdapter: BookReadAdapter? = null

    var bookInfo: BookInfo? = null

    /** A part is being added; cleared half a second later (resetPendingFlag). */
    var isSwitchingPage = false

    /** First and last adapter positions on screen; position i + 1 shows part i (0: the book info). */
    var visibleStart = 0
    var visibleEnd = 0
    val visibleStartPage get() = maxOf(visibleStart - 1, 0)
    val visibleEndPage get() = maxOf(visibleEnd - 1, 0)

    /** The page number of the part at the top. */
    var pageNo = 0

    val currentPosition get() = currentPartIndex
    val currentChapter: Int? get() = currentPartIndex

    private val jumpOffset by lazy { BookReadActivityAction(this, 2).invoke() as Int }

    /** A part was counted in (autoLoadPartCoroutine): it is shown, and the progress with it. */
    private val partCountCallback = StringCallback { index ->
        binding.progressText.text = getProgressText(index.toInt())
        showLoadedParts()
    }

    override fun getViewBinding(): ViewBinding = binding

    override fun initViews() {
        super.initViews()
        binding.includeTop.k.setOnClickListener(BookReadBaseClickListener(this, 0))
        binding.includeTop.g.setOnClickListener(BookReadBaseClickListener(this, 5))
        binding.includeBottom.mWordCategoryBtn.setOnClickListener(BookReadClickListener(this, 0))
        binding.includeBottom.mBookmarkBtn.setOnClickListener(BookReadClickListener(this, 1))
        binding.includeBottom.f.setOnClickListener(BookReadClickListener(this, 2))
        binding.includeBottom.mWriteThoughtBtn.setOnClickListener(BookReadClickListener(this, 3))
        binding.includeBottom.mProgressBtn.setOnClickListener(BookReadClickListener(this, 4))
        BookReadActivityAction(this, 0).invoke()
    }

    fun getProgressText(index: Int): String = "${index + 1} / ${BookReadUserInfoListener.currentBook.parts?.size ?: 0}"

    fun showLoadingView() {
        binding.progressText.setText(R.string.loading_book)
    }

    fun hideLoading() {
        binding.progressText.text = getProgressText(currentPartIndex)
    }

    /** The book info, then the parts counted in so far. */
    fun showParts() {
        val parts = BookReadUserInfoListener.currentBook.parts.orEmpty()
        loadedPartCount = loadedPartCount.coerceIn(minOf(1, parts.size), parts.size)
        readAdapter = BookReadAdapter(R.layout.item_book_read_part, parts.take(loadedPartCount).toMutableList()).apply {
            highlightCategories = WordTagHistory.loadItems()
            addHeaderView(getBookInfoView())
        }
        binding.recyclerView.layoutManager = BookLinearLayoutManager(this)
        binding.recyclerView.adapter = readAdapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = onVisibleRangeChanged(dy)
        })
        launch { loadBookInfo(this@BookReadActivity) }
    }

    fun refreshBookContent() = showParts()

    fun onPartsReady() = refreshReadProgress()

    /** Opens at jump_offset, else at the list position kept on leaving, else at the percent read. */
    fun refreshReadProgress() {
        val book = BookReadUserInfoListener.currentBook
        val parts = book.parts.orEmpty()
        val target = parts.firstOrNull { it.contains(jumpOffset) }
        PrefsHolder.useReadPrefs()
        when {
            target != null -> launch { BookReadActivity_scrollToBookPart(this@BookReadActivity, target, JumpBookPositionEvent(jumpOffset)) }
            PrefsHolder.sharedPreferences.getInt(book.id(), -1) > 0 -> ReadHelper.restoreListPosition(binding.recyclerView, book.id())
            getReadProgress() > 0 -> (binding.recyclerView.layoutManager as LinearLayoutManager)
                .scrollToPositionWithOffset(getReadProgress() * parts.size / 100 + 1, 0)
        }
        binding.recyclerView.post { onVisibleRangeChanged(0) }
    }

    /** The book info at the top of the list. */
    fun openBookInfo(info: BookInfo?) {
        info ?: return
        bookDetail = info
        showBookInfo(info)
    }

    /** Adds the parts counted in (loadedPartCount) that the list does not show yet. */
    fun showLoadedParts() {
        val adapter = readAdapter ?: return
        val parts = BookReadUserInfoListener.currentBook.parts.orEmpty()
        while (adapter.data.size < minOf(loadedPartCount, parts.size)) adapter.addData(parts[adapter.data.size])
    }

    /** Counts in and shows the parts up to index at once (a jump beyond the parts shown). */
    fun loadPartsUntil(index: Int) {
        loadedPartCount = maxOf(loadedPartCount, minOf(index + 1, BookReadUserInfoListener.currentBook.parts?.size ?: 0))
        showLoadedParts()
    }

    /**
     * The parts on screen: the progress, the text of the parts around them, and the next part once
     * the last one shown is on screen.
     */
    private fun onVisibleRangeChanged(dy: Int) {
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        val start = layoutManager.findFirstVisibleItemPosition()
        val end = layoutManager.findLastVisibleItemPosition()
        if (start < 0) return
        visibleStart = start
        visibleEnd = end
        currentPartIndex = visibleStartPage
        val parts = BookReadUserInfoListener.currentBook.parts.orEmpty()
        pageNo = parts.getOrNull(currentPartIndex)?.pageNo ?: 0
        binding.progressText.text = getProgressText(currentPartIndex)
        launch { preloadPages(this@BookReadActivity) }
        if (end >= loadedPartCount && loadedPartCount < parts.size && !isSwitchingPage) {
            isSwitchingPage = true
            launch {
                autoLoadPartCoroutine(this@BookReadActivity, partCountCallback)
                resetPendingFlag(this@BookReadActivity)
                // The part added may leave the last one still on screen.
                onVisibleRangeChanged(0)
            }
        }
        if (dy != 0) {
            isUserScrolling = true
            launch { ResetScrollFlagCoroutine(this@BookReadActivity).run() }
        }
    }

    fun onPartContentLoaded(index: Int) {
        if (index < (readAdapter?.data?.size ?: 0)) readAdapter?.notifyItemChanged(index + 1)
    }

    /** The text's bookmark: the last sentence of the part read (BookReadClickListener's action 1). */
    override fun onBookmarkClick() = BookReadClickListener(this, 1).onClick(null)

    override fun getCurrentPageStart(): Int = BookReadUserInfoListener.currentBook.parts?.getOrNull(currentPartIndex)?.partStart ?: 0

    /** Keeps the list position and the offset read here, and the percent read on the server. */
    override fun saveReadProgress() {
        val book = BookReadUserInfoListener.currentBook
        if (book.id().isBlank() || readAdapter == null) return
        ReadHelper.saveListPosition(binding.recyclerView, book.id(), book.type(), getCurrentPageStart(), book.title())
        val percent = (currentPartIndex + 1) * 100 / maxOf(book.parts?.size ?: 1, 1)
        // GlobalScope: the percent is kept after the reader is gone.
        GlobalScope.launch { SaveReadPercentCoroutine(percent).run() }
    }

    /** A mark was made, changed or deleted: the parts load their marks again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveReadMarkListUpdateEvent(event: ReadMarkListUpdateEvent) {
        readAdapter?.clearReadMarkClauses()
    }

    /** A catalogue entry or search result: the list goes to its part and offset. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun jumpToPosition(event: JumpBookPositionEvent) {
        BookReadUserInfoListener.currentBook.parts?.firstOrNull { it.contains(event.position) }?.let {
            launch { BookReadActivity_scrollToBookPart(this@BookReadActivity, it, event) }
        }
        getDrawerLayout().closeDrawers()
    }
}

/**
 * The scrolling reader's list: a jump to a part not shown yet first shows the parts up to it and the
 * two after it (position i + 1 is part i), so that it can come to the top.
 */
class BookLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    private val activity = context as? BookReadActivity

    override fun scrollToPositionWithOffset(position: Int, offset: Int) {
        activity?.loadPartsUntil(position + 1)
        super.scrollToPositionWithOffset(position, offset)
    }
}

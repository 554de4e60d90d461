package com.mobile.shannon.pax.read.bookread

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.wordtag.WordTagHistory
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.databinding.ActivityBookReadBilingualBinding
import com.mobile.shannon.pax.entity.event.JumpBookPositionEvent
import com.mobile.shannon.pax.entity.read.BookInfo
import com.mobile.shannon.pax.entity.read.BookPart
import com.mobile.shannon.pax.entity.read.ReadMarkClausesInfo
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Bilingual book reader (OpenBookIntentAction, for a book with a translation and the bilingual
 * setting), built by BookReadBilingualActivityAction: the book's info, then its sentences, each
 * with its translation below (BookReadBilingualAdapter). It opens at the sentence of jump_offset,
 * else where it was left (the offset kept on leaving).
 */
class BookReadBilingualActivity : BookReadBaseActivity() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    val binding by lazy { BookReadBilingualActivityAction(this, 0).invoke() as ActivityBookReadBilingualBinding }

    var bilingualAdapter: BookReadBilingualAdapter? = null

    var layoutManager: LinearLayoutManager? = null

    var bookInfo: BookInfo? = null

    /** Adapter positions on screen (0: the book info, i + 1: sentence i). */
    var firstVisiblePosition = 0
    var lastVisiblePosition = 0

    /** Part indices on screen, and the page number of the top one. */
    var visibleStartPage = 0
    var visibleEndPage = 0
    var pageNo = 0

    /** Percent of the parts read up to the top of the screen. */
    val readProgress: Int
        @JvmName("getCurrentReadProgress") get() = BookReadUserInfoListener.currentBook.parts?.size?.takeIf { it > 0 }?.let { (visibleStartPage + 1) * 100 / it } ?: 0

    private val jumpOffset by lazy { BookReadBilingualActivityAction(this, 1).invoke() as Int }

    override fun getViewBinding(): ViewBinding = binding

    override fun initViews() {
        super.initViews()
        binding.includeTop.k.setOnClickListener(BookReadBaseClickListener(this, 0))
        binding.includeTop.g.setOnClickListener(BookReadBaseClickListener(this, 5))
        binding.includeBottom.mWordCategoryBtn.setOnClickListener(BookReadBilingualClickListener(this, 0))
        binding.includeBottom.mBookmarkBtn.setOnClickListener(BookReadBilingualClickListener(this, 1))
        binding.includeBottom.f.setOnClickListener(BookReadBilingualClickListener(this, 2))
        binding.includeBottom.mWriteThoughtBtn.setOnClickListener(BookReadBilingualClickListener(this, 3))
        binding.includeBottom.mProgressBtn.setOnClickListener(BookReadBilingualClickListener(this, 4))
        BookReadBilingualActivityAction(this, 2).invoke()
    }

    fun progressText(progress: Int): String = "$progress%"

    fun showLoadingView() {
        binding.mProgressTv.setText(R.string.loading_book)
    }

    /** The book info, then one row a sentence. */
    fun showParts() {
        bilingualAdapter = BookReadBilingualAdapter(R.layout.item_book_read_bilingual, BookReadUserInfoListener.currentBook.bookSentences().toMutableList()).apply {
            categories = WordTagHistory.loadItems()
            searchStrings = ArrayList()
            addHeaderView(getBookInfoView())
        }
        layoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = bilingualAdapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = refreshContent()
        })
        launch { loadBookInfoBilingual(this@BookReadBilingualActivity) }
    }

    /** Opens at the sentence of jump_offset, else of the offset kept on leaving. */
    fun onPartsReady() {
        val offset = if (jumpOffset >= 0) jumpOffset else getReadRecorder().read()
        val index = BookReadUserInfoListener.currentBook.bookSentences().indexOfFirst { it.contains(offset) }
        if (offset > 0 && index >= 0) layoutManager?.scrollToPositionWithOffset(index + 1, 0)
        binding.recyclerView.post { refreshContent() }
    }

    /** The book's parts arrived (BilingualBookFetchCoroutine): they are shown. */
    fun onContentLoaded() {
        showParts()
        onPartsReady()
    }

    fun refreshToolbar() {
        getTitleText().text = BookReadUserInfoListener.currentBook.title()
        getSubtitleText().text = BookReadUserInfoListener.currentBook.author ?: ""
    }

    fun openBookInfo(info: BookInfo?) {
        info ?: return
        bookDetail = info
        showBookInfo(info)
    }

    /** The read marks of a part arrived (BookReadLambda's case 5): its sentences show them. */
    fun onPartLoaded(part: BookPart, result: ReadMarkClausesInfo?) {
        part.readMarkClauseInfo = result
        bilingualAdapter?.notifyDataSetChanged()
    }

    /** On a new visible range: loads the parts around it and their marks, then shows the progress. */
    fun refreshContent() {
        val first = layoutManager?.findFirstVisibleItemPosition() ?: return
        val last = layoutManager?.findLastVisibleItemPosition() ?: return
        if (first < 0) return
        val sentences = BookReadUserInfoListener.currentBook.bookSentences()
        val parts = BookReadUserInfoListener.currentBook.parts.orEmpty()
        fun partIndex(position: Int) = sentences.getOrNull(maxOf(position - 1, 0))?.let { s -> parts.indexOfFirst { it.pageNo == s.partId } } ?: 0
        firstVisiblePosition = first
        lastVisiblePosition = last
        if (partIndex(first) == visibleStartPage && partIndex(last) == visibleEndPage && binding.mProgressTv.text.toString() == progressText(readProgress)) return
        visibleStartPage = maxOf(partIndex(first), 0)
        visibleEndPage = maxOf(partIndex(last), 0)
        currentPartIndex = visibleStartPage
        pageNo = parts.getOrNull(visibleStartPage)?.pageNo ?: 0
        binding.mProgressTv.text = progressText(readProgress)
        launch {
            preloadBilingualPages(this@BookReadBilingualActivity)
            parts.subList(visibleStartPage, visibleEndPage + 1).filter { it.readMarkClauseInfo == null }.forEach { loadPartBilingual(it, this@BookReadBilingualActivity) }
            bilingualAdapter?.notifyDataSetChanged()
        }
    }

    override fun getCurrentPageStart(): Int =
        BookReadUserInfoListener.currentBook.bookSentences().getOrNull(maxOf(firstVisiblePosition - 1, 0))?.start ?: 0

    override fun saveReadProgress() {
        if (bilingualAdapter != null) getReadRecorder().record(getCurrentPageStart())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun jumpToPosition(event: JumpBookPositionEvent) {
        val index = BookReadUserInfoListener.currentBook.bookSentences().indexOfFirst { it.contains(event.position) }
        if (index >= 0) layoutManager?.scrollToPositionWithOffset(index + 1, 0)
        getDrawerLayout().closeDrawers()
    }
}

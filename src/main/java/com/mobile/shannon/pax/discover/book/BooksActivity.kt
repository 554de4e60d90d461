package com.mobile.shannon.pax.discover.book

import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.common.ScreenUtils
import com.mobile.shannon.pax.databinding.ActivityBooksBinding
import com.mobile.shannon.pax.entity.file.common.Book
import com.mobile.shannon.pax.read.ReadHelper
import kotlinx.coroutines.launch

/**
 * The book library: the server's books 20 a page (more as the list scrolls), of the type of extra
 * "book_type" ("audio_book": the books with audio), or the books whose title or author holds the
 * typed words, narrowed by the filter sheet (difficulty, length, language, audio) and ordered by
 * the sort sheet; a list or a grid. A tapped book opens through ReadHelper (its preview until it
 * has been read).
 */
class BooksActivity : PaxBaseActivity() {

    override val pageTitle = "书库页"

    val binding by lazy { ActivityBooksBinding.inflate(layoutInflater) }

    var pageIndex = 0
    var difficulty = 0
    /** The order of discover/books: the sort sheet's "true" (easiest first), "false" (hardest first) or "default". */
    var difficultySort = "default"
    val category: String get() = difficultySort
    var language = "all"
    /** "audio_book": only the books with audio; "null": every book. */
    var audio = "null"
    /** 0 all, 1 short, 2 medium, 3 long. */
    var length: Int? = 0
    var searchText = ""
    var isSearching = false
    /** 0: a list, 1: a grid. */
    val viewMode: Int get() = if (binding.mContentList.layoutManager is GridLayoutManager) 1 else 0

    val booksAdapter = object : BaseQuickAdapter<Book, BaseViewHolder>(R.layout.item_discover_feed, null) {
        override fun convert(helper: BaseViewHolder, item: Book) {
            helper.getView<TextView>(R.id.mTypeTv).text = item.author
            helper.getView<TextView>(R.id.mTitleTv).text = item.title()
        }
    }

    override fun getViewBinding() = binding

    override fun initView() {
        audio = intent.getStringExtra("book_type") ?: "null"
        binding.mBackIv.setOnClickListener(BooksActionClickListener(this, 0))
        binding.mTitleTv.setText(if (audio == "audio_book") R.string.discover_entry_book_listening else R.string.discover_entry_book)
        binding.mSearchBtn.setOnClickListener(BooksActionClickListener(this, 2))
        binding.mCancelBtn.setOnClickListener(BooksActionClickListener(this, 4))
        binding.mViewModeBtn.setOnClickListener(BooksActionClickListener(this, 5))
        binding.mFilterBtn.setOnClickListener(BooksActionClickListener(this, 6))
        binding.sortTv.setOnClickListener(BooksActionClickListener(this, 7))
        binding.searchEt.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchText = binding.searchEt.text.toString().trim()
                isSearching = searchText.isNotEmpty()
                reloadBooks()
            }
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
        setViewMode(0)
        binding.mContentList.adapter = booksAdapter
        booksAdapter.setOnLoadMoreListener({ loadData() }, binding.mContentList)
        booksAdapter.setOnItemClickListener { _, _, position -> ReadHelper.openReadableFile(this, booksAdapter.data[position]) }
        updateFilterUi()
    }

    /** The next page: of the typed words when there are, else of the type. */
    override fun loadData() {
        launch { if (searchText.isEmpty()) loadBooks(this@BooksActivity) else searchBooks(this@BooksActivity) }
    }

    /** The list again from its first page, with the filters and the order as they are now. */
    fun reloadBooks() {
        pageIndex = 0
        booksAdapter.setNewData(null)
        loadData()
    }

    fun setViewMode(mode: Int) {
        binding.mContentList.layoutManager = if (mode == 1) GridLayoutManager(this, ScreenUtils.columnCount()) else LinearLayoutManager(this)
    }

    /** The filter button is marked while a filter narrows the list. */
    fun updateFilterUi() {
        binding.mFilterBtn.isSelected = difficulty != 0 || (length ?: 0) != 0 || language != "all" || audio != "null"
    }

    fun onBooksLoaded(books: List<Book>) {
        pageIndex++
        booksAdapter.data.addAll(books)
        booksAdapter.notifyDataSetChanged()
        booksAdapter.loadMoreComplete()
        if (books.size < 20) booksAdapter.loadMoreEnd(true)
    }

    companion object {
        /** The tab the book list opens on (its sort sheet's callers read it). */
        const val DEFAULT_TAB_INDEX = 0
    }
}

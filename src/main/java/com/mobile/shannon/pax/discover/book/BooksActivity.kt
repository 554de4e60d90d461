package com.mobile.shannon.pax.discover.book

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.file.common.Book
import com.mobile.shannon.pax.read.ReadHelper
import kotlinx.coroutines.launch

/**
 * The book library: the server's books 20 a page (more as the list scrolls), of the type of extra
 * "book_type" ("audio_book": the books with audio), or the books whose title or author holds the
 * typed words. A tapped book opens through ReadHelper (its preview until it has been read).
 */
class BooksActivity : PaxBaseActivity() {

    override val pageTitle = "书库页"

    private val root by lazy { layoutInflater.inflate(R.layout.activity_books, null) }

    var pageIndex = 0
    var difficulty = 0
    var category = ""
    var language = "all"
    val audio: String get() = intent.getStringExtra("book_type") ?: ""
    var length: Int? = null
    var searchText = ""

    val booksAdapter = object : BaseQuickAdapter<Book, BaseViewHolder>(R.layout.item_discover_feed, null) {
        override fun convert(helper: BaseViewHolder, item: Book) {
            helper.getView<TextView>(R.id.mTypeTv).text = item.author
            helper.getView<TextView>(R.id.mTitleTv).text = item.title()
        }
    }

    override fun getViewBinding() = ViewBinding { root }

    override fun initView() {
        root.findViewById<View>(R.id.mBackIv).setOnClickListener { finish() }
        root.findViewById<TextView>(R.id.mTitleTv).setText(if (audio == "audio_book") R.string.discover_entry_book_listening else R.string.discover_entry_book)
        val searchEt = root.findViewById<EditText>(R.id.mSearchEt)
        searchEt.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchText = searchEt.text.toString().trim()
                pageIndex = 0
                booksAdapter.setNewData(null)
                loadData()
            }
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
        root.findViewById<RecyclerView>(R.id.mContentList).apply {
            layoutManager = LinearLayoutManager(this@BooksActivity)
            adapter = booksAdapter
            booksAdapter.setOnLoadMoreListener({ loadData() }, this)
        }
        booksAdapter.setOnItemClickListener { _, _, position -> ReadHelper.openReadableFile(this, booksAdapter.data[position]) }
    }

    /** The next page: of the typed words when there are, else of the type. */
    override fun loadData() {
        launch { if (searchText.isEmpty()) loadBooks(this@BooksActivity) else loadBooksByType(this@BooksActivity) }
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

/*
 * Loading and display run in one order: loadData calls reloadBooks, which shows the loading dialog
 * and launches syncBookCacheList, and onBooksLoaded then fills the list and dismisses the dialog.
 * The adapter is built on the first non-null result and only refilled after that. switchMode keeps
 * the layout manager, the switch icon and the adapter's displayMode in step. The book menu's pick
 * index becomes the action in onBookMenuPicked.
 */
package com.mobile.shannon.pax.discover.book

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.common.ScreenUtils
import com.mobile.shannon.pax.databinding.ActivityBookCacheListBinding
import com.mobile.shannon.pax.entity.file.common.Book
import com.mobile.shannon.pax.read.ReadHelper
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.coroutines.launch

/**
 * The books kept on the device (the Me page's "cached books"): each book loaded whole, as a grid
 * (mode 0) or a list (mode 1). A book opens or is removed from a menu; the edit button, shown
 * while there is a book, removes them all.
 */
class BookCacheListActivity : PaxBaseActivity() {

    override val pageTitle = "缓存书籍页"

    private val cacheBinding by lazy { ActivityBookCacheListBinding.inflate(layoutInflater) }

    fun getBinding() = cacheBinding

    /**
     * Null until the first non-null list reaches onBooksLoaded; that null is what makes
     * onBooksLoaded build the adapter rather than refill it.
     */
    var booksAdapter: BooksActivityListAdapter? = null

    /**
     * Lazy, so the empty view is inflated only once, when the adapter is first built.
     */
    val emptyViewLazy = lazy { layoutInflater.inflate(R.layout.view_empty_book_cache, null) }

    /**
     * 0 means grid and any other value means list; switchMode writes it, and a newly built adapter
     * copies it.
     */
    var displayMode = 0

    val currentMode: Int get() = displayMode

    override fun getViewBinding(): ViewBinding = cacheBinding

    override fun initView() {
        cacheBinding.mBackBtn.setOnClickListener(BookCacheListClickListener(this, BookCacheListClickListener.MODE_BACK))
        cacheBinding.mSwitchModeBtn.setOnClickListener(BookCacheListClickListener(this, BookCacheListClickListener.MODE_SWITCH_MODE))
        cacheBinding.mEditBtn.setOnClickListener(BookCacheListClickListener(this, 2))
        // No adapter exists yet here, so only the layout manager and the icon change;
        // onBooksLoaded later copies displayMode into the adapter.
        switchMode(displayMode)
    }

    override fun loadData() {
        reloadBooks()
    }

    fun reloadBooks() {
        // The dialog stays up until onBooksLoaded dismisses it.
        DialogHelper.showLoading(this)
        launch { syncBookCacheList(this@BookCacheListActivity) }
    }

    fun switchMode(mode: Int) {
        displayMode = mode
        // The grid has one more column than ScreenUtils.columnCount() gives, so a count of 3
        // yields 4 columns.
        cacheBinding.mContentList.layoutManager = if (mode == 0) GridLayoutManager(this, ScreenUtils.columnCount() + 1) else LinearLayoutManager(this)
        // The icon shows the mode a tap would switch to.
        cacheBinding.mSwitchModeBtn.setImageResource(if (mode == 0) R.drawable.ic_list_view else R.drawable.ic_grid_view)
        booksAdapter?.displayMode = mode
        // Rows are rebound so that cells drawn in the old mode are redrawn.
        booksAdapter?.notifyDataSetChanged()
    }

    fun handleBookClick(book: Book) {
        MaterialDialog(this).show {
            // The order of the items fixes `which`: 0 is open and 1 is delete.
            listItems(items = listOf(getString(R.string.open), getString(R.string.delete))) { _, which, _ -> onBookMenuPicked(book, which) }
        }
    }

    /** A pick of a cached book's menu: open or delete (DialogAction's case 5, moved here). */
    fun onBookMenuPicked(book: Book, which: Int) {
                when (which) {
                    0 -> ReadHelper.openReadableFile(
                        this, book
                    )

                    // Removal runs in a coroutine on this activity's scope.
                    1 -> launch { removeBookCache(book, this@BookCacheListActivity) }
                }
    }

    /** The cached books arrived (CaseDispatcher's case 7, moved here). */
    fun onBooksLoaded(input: List<Book>?) {
                val list = input as List<Nothing>?
                val bookCacheListActivity = this
                if (list != null) {
                    // The edit button, which removes every book, shows only while there is at
                    // least one book.
                    bookCacheListActivity.getBinding().mEditBtn.isVisible = list.isNotEmpty()
                    val booksActivityListAdapter = bookCacheListActivity.booksAdapter
                    if (booksActivityListAdapter == null) {
                        val booksActivityListAdapter2 = BooksActivityListAdapter(list)
                        booksActivityListAdapter2.setEmptyView(bookCacheListActivity.emptyViewLazy.value as View)
                        booksActivityListAdapter2.displayMode = bookCacheListActivity.displayMode
                        // The same listener class handles taps and long presses.
                        booksActivityListAdapter2.setOnItemClickListener(
                            BookCacheItemClickListener(
                                bookCacheListActivity,
                                booksActivityListAdapter2
                            )
                        )
                        booksActivityListAdapter2.setOnItemLongClickListener(
                            BookCacheItemClickListener(
                                bookCacheListActivity,
                                booksActivityListAdapter2
                            )
                        )
                        bookCacheListActivity.booksAdapter = booksActivityListAdapter2
                        bookCacheListActivity.getBinding().mContentList.adapter = bookCacheListActivity.booksAdapter
                    } else {
                        // Later loads replace the whole list rather than append to it.
                        booksActivityListAdapter.setNewData(list)
                        booksActivityListAdapter.notifyDataSetChanged()
                    }
                }
                // This runs on every call, so a null list also closes the dialog and leaves the
                // current rows in place.
                DialogHelper.dismissLoading()
    }
}

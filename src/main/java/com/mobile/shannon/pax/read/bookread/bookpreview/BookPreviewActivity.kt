/*
 * Shows a scrollable preview of one book (title, statistics, introduction, comments and text)
 * before it is opened for reading. The book's id and type come from the intent, and the type
 * decides which rows the adapter gets. loadData shows a loading dialog and then fills the rows in
 * a coroutine. If the requested id is not the shared current book, it runs loadBookContinuation
 * first. The read button opens a part-counting progress dialog and starts two coroutines in
 * parallel: runProgressTick, which advances currentPage while autoProgress is true, and
 * submitBookChoice.
 */
package com.mobile.shannon.pax.read.bookread.bookpreview

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.databinding.ActivityBookPreviewBinding
import com.mobile.shannon.pax.read.bookread.BookReadUserInfoListener
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.coroutines.launch
import ui.extensions.setVisibleIf

class BookPreviewActivity : PaxBaseActivity() {

    override val pageTitle = "书籍预览页"

    private val lazyBinding: ViewBinding by lazy {
        ActivityBookPreviewBinding.inflate(layoutInflater)
    }

    override fun getViewBinding(): ViewBinding = lazyBinding

    /**
     * Casts the lazy binding, so the layout is inflated once, on first access of either.
     */
    val binding by lazy { lazyBinding as ActivityBookPreviewBinding }

    /**
     * A missing extra gives a blank id, which initView and loadData both treat as "nothing to
     * preview".
     */
    val bookId by lazy { intent.getStringExtra("book_id") ?: "" }

    /**
     * Any value other than "book" gets only the title and content rows.
     */
    val bookType by lazy { intent.getStringExtra("book_type") ?: "book" }

    val adapter by lazy { BookPreviewAdapter(items) }

    /**
     * The list order is the on-screen row order. Rows start with only a type, and their data is
     * filled in later by the loading code.
     */
    val items by lazy {
        arrayListOf<NavigationHelper>().also {
            if (bookType == "book") {
                it.add(NavigationHelper(BookPreviewAdapter.ViewType.TITLE))
                it.add(NavigationHelper(BookPreviewAdapter.ViewType.BOOK_DATA))
                it.add(NavigationHelper(BookPreviewAdapter.ViewType.BOOK_INTRODUCTION))
                it.add(NavigationHelper(BookPreviewAdapter.ViewType.COMMENTS))
                it.add(NavigationHelper(BookPreviewAdapter.ViewType.CONTENT))
            } else {
                it.add(NavigationHelper(BookPreviewAdapter.ViewType.TITLE))
                it.add(NavigationHelper(BookPreviewAdapter.ViewType.CONTENT))
            }
        }
    }

    /**
     * This is the part counter that runProgressTick increments on each tick, starting from
     * INITIAL_INDEX.
     */
    var currentPage: Int = INITIAL_INDEX

    /**
     * While this is true, runProgressTick keeps scheduling its next tick.
     */
    var autoProgress = false
    
    var savedPosition = -1

    /** True from a tap on the read button until the book has arrived, so a second tap does nothing. */
    var isRequesting = false

    override fun initView() {
        // A book without an id cannot be previewed (the twin read/bookread/BookPreviewActivity's check).
        if (bookId.isBlank()) {
            SharedPrefsUtils.showToast(getString(R.string.book_info_unavailable))
            finish()
            return
        }
        window.statusBarColor = com.bumptech.glide.d_2.h(this, R.attr.contentBackgroundColor)
        window.navigationBarColor = com.bumptech.glide.d_2.h(this, R.attr.contentBackgroundColor)

        binding.mBackBtn.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.mReadBookBtn.setOnClickListener {
            startReadBook()
        }

        binding.mList.apply {
            layoutManager = LinearLayoutManager(this@BookPreviewActivity)
            setHasFixedSize(true)
            adapter = this@BookPreviewActivity.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    val layoutManager = binding.mList.layoutManager as LinearLayoutManager

                    // Position 0 is the title row, so the top-bar title appears only once that row
                    // has scrolled out of view.
                    if (layoutManager.findFirstVisibleItemPosition() > 0) {
                        binding.mTitleTv.setVisibleIf(true)
                    } else {
                        binding.mTitleTv.setVisibleIf(false)
                    }
                }
            })
        }
    }

    override fun loadData() {
        // This is the same guard as in initView, so no loading dialog is shown for a page that is
        // already finishing.
        if (bookId.isBlank()) return
        // The loading dialog closes when the text arrives (PreviewUpdateHandler action 1).
        DialogHelper.showLoading(this)
        // The preview is built from the shared current book, so a different id means that book has
        // to be loaded first.
        if (bookId != BookReadUserInfoListener.currentBook.id()) {
            launch { loadBookContinuation(this@BookPreviewActivity) }
        } else {
            launch { loadPreviewData() }
        }
    }

    /**
     * Loads the whole book behind a progress dialog that counts its parts, then opens the reader
     * (submitBookChoice, then startReadAfterDelay); the count ticks on while the book loads.
     */
    fun startReadBook() {
        if (isRequesting) return
        isRequesting = true
        // The dialog's maximum is the current book's part count, which matches the clamp in
        // runProgressTick.
        val progress = DialogHelper.showLoadingProgress(this, BookReadUserInfoListener.currentBook.partNum, getString(R.string.loading_book))
        // This must be set before the tick starts, or the first tick would report once and stop.
        autoProgress = true
        launch { runProgressTick(progress) }
        launch { submitBookChoice(this, progress) }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}

package com.mobile.shannon.pax.read.bookread

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.databinding.ActivityBookReadBinding
import kotlinx.coroutines.launch

/**
 * Bilingual book reader (OpenBookIntentAction, for a book with a translation): the parts of the
 * current book in a list below its title, each part's translations after its text, the parts
 * around the visible ones loaded from BookRepository. It opens at the part holding jump_offset.
 */
class BookReadBilingualActivity : PaxBaseActivity() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    val binding by lazy { ActivityBookReadBinding.inflate(layoutInflater, null, false) }

    var readAdapter: BookPartListAdapter? = null

    var layoutManager: LinearLayoutManager? = null

    /** Part indices on screen, and the page number of the top one. */
    var visibleStartPage = 0
    var visibleEndPage = 0
    var pageNo = 0

    /** Percent of the parts read up to the top of the screen. */
    val readProgress: Int
        get() = BookReadUserInfoListener.currentBook.parts?.size?.takeIf { it > 0 }?.let { (visibleStartPage + 1) * 100 / it } ?: 0

    override fun getViewBinding(): ViewBinding = binding

    override fun initViews() {
        showParts()
        onPartsReady()
    }

    fun progressText(progress: Int): String = "$progress%"

    fun showParts() {
        readAdapter = BookPartListAdapter(BookReadUserInfoListener.currentBook, true)
        layoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = readAdapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = refreshContent()
        })
    }

    fun onPartsReady() {
        val offset = intent.getIntExtra("jump_offset", -1)
        val index = BookReadUserInfoListener.currentBook.parts?.indexOfFirst { it.contains(offset) } ?: -1
        if (index >= 0) {
            layoutManager?.scrollToPositionWithOffset(index + 1, 0)
        }
        binding.recyclerView.post { refreshContent() }
    }

    /** On a new visible range: loads the parts around it, then shows them and the progress. */
    fun refreshContent() {
        val first = layoutManager?.findFirstVisibleItemPosition() ?: return
        val last = layoutManager?.findLastVisibleItemPosition() ?: return
        if (first < 0 || (maxOf(first - 1, 0) == visibleStartPage && maxOf(last - 1, 0) == visibleEndPage && binding.mProgressTv.text.isNotEmpty())) return
        visibleStartPage = maxOf(first - 1, 0)
        visibleEndPage = maxOf(last - 1, 0)
        pageNo = BookReadUserInfoListener.currentBook.parts?.getOrNull(visibleStartPage)?.pageNo ?: 0
        binding.mProgressTv.text = progressText(readProgress)
        launch {
            preloadBilingualPages(this@BookReadBilingualActivity)
            readAdapter?.notifyDataSetChanged()
        }
    }
}

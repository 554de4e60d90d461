package com.mobile.shannon.pax.read.bookread

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.databinding.ActivityBookReadBinding
import kotlinx.coroutines.launch

/**
 * Book reader, scrolling mode (OpenBookIntentAction): the parts of the current book in a list
 * below its title, the text of the parts around the visible ones loaded from BookRepository.
 * It opens at the part holding jump_offset (-1: at the top).
 */
class BookReadActivity : PaxBaseActivity() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    val binding by lazy { ActivityBookReadBinding.inflate(layoutInflater, null, false) }

    var adapter: BookPartListAdapter? = null

    /** First and last adapter positions on screen; position i + 1 shows part i. */
    var visibleStart = 0
    var visibleEnd = 0
    val visibleStartPage get() = maxOf(visibleStart - 1, 0)
    val visibleEndPage get() = maxOf(visibleEnd - 1, 0)

    /** The part at the top of the screen, and its page number. */
    var currentPartIndex = 0
    var pageNo = 0

    override fun getViewBinding(): ViewBinding = binding

    override fun initViews() {
        showParts()
        onPartsReady()
    }

    fun showParts() {
        adapter = BookPartListAdapter(BookReadUserInfoListener.currentBook, false)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = onVisibleRangeChanged()
        })
    }

    fun onPartsReady() {
        val offset = intent.getIntExtra("jump_offset", -1)
        val index = BookReadUserInfoListener.currentBook.parts?.indexOfFirst { it.contains(offset) } ?: -1
        if (index >= 0) {
            (binding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index + 1, 0)
        }
        binding.recyclerView.post { onVisibleRangeChanged() }
    }

    /** Loads the parts around a new visible range and shows the progress of the top part. */
    private fun onVisibleRangeChanged() {
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        val start = layoutManager.findFirstVisibleItemPosition()
        val end = layoutManager.findLastVisibleItemPosition()
        if (start < 0 || (start == visibleStart && end == visibleEnd && binding.mProgressTv.text.isNotEmpty())) return
        visibleStart = start
        visibleEnd = end
        currentPartIndex = visibleStartPage
        val parts = BookReadUserInfoListener.currentBook.parts ?: return
        pageNo = parts.getOrNull(currentPartIndex)?.pageNo ?: 0
        binding.mProgressTv.text = "${currentPartIndex + 1} / ${parts.size}"
        launch { preloadPages(this@BookReadActivity) }
    }

    fun onPartContentLoaded(index: Int) {
        adapter?.notifyItemChanged(index + 1)
    }
}

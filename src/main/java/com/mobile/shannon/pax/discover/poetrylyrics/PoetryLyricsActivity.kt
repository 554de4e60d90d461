/*
 * Shows the server's poems for a keyword in a paged list. search resets keyword, page and the
 * rows, then calls loadData. loadData asks for page number page, 20 poems a page, and appends each
 * successful page. Scrolling to the end calls loadData again with the same keyword and page.
 * Pull-to-refresh repeats search for the current keyword. Because the load-more listener reads
 * keyword and page, search must reset both before it loads.
 */
package com.mobile.shannon.pax.discover.poetrylyrics

import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import api.ApiConfig
import api.DiscoverApi
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.databinding.ActivityPoetryLyricsBinding
import com.mobile.shannon.pax.entity.discover.Poem
import com.mobile.shannon.pax.read.ReadHelper
import kotlinx.coroutines.launch

/**
 * Poetry and lyrics: the server's poems whose titles hold the typed words (all while none are
 * typed), 20 a page, more as the list scrolls; a poem opens in the reader.
 */
class PoetryLyricsActivity : PaxBaseActivity() {

    override val pageTitle = "诗歌页"

    /** ActionDispatcher's case 12. */
    private val poetryBinding by lazy { ActivityPoetryLyricsBinding.inflate(layoutInflater) }

    fun getBinding() = poetryBinding

    var keyword = ""
    var page = 0
    val poemAdapter = PoetryLyricsActivityListAdapter(ArrayList())

    override fun getViewBinding(): ViewBinding = poetryBinding

    override fun initView() {
        poetryBinding.mBackBtn.setOnClickListener { finish() }
        poetryBinding.mContentList.layoutManager = LinearLayoutManager(this)
        poetryBinding.mContentList.adapter = poemAdapter
        poemAdapter.setOnLoadMoreListener({ loadData() }, poetryBinding.mContentList)
        poemAdapter.setOnItemClickListener { _, _, position -> onPoemClick(position) }
        // The refresh reuses the stored keyword, so the list starts again from page 0 with the
        // same filter.
        poetryBinding.mSwipeRefreshLayout.setOnRefreshListener { search(keyword) }
        poetryBinding.mSearchEt.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) search(v.text.toString().trim())
            // The listener returns true only for the search action. Other IME actions are left to
            // the default handling.
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
    }

    fun search(words: String) {
        keyword = words
        page = 0
        // The rows are cleared before the first page is requested, so the results of different
        // keywords don't mix.
        poemAdapter.setNewData(ArrayList())
        loadData()
    }

    override fun loadData() {
        launch {
            val result = UserSession.handleApiCall(false) {
                ApiConfig.container.create(DiscoverApi::class.java).getPoemsByKeyword(keyword, null, page, 20)
            }
            // The spinner stops whether or not the call succeeded.
            poetryBinding.mSwipeRefreshLayout.isRefreshing = false
            if (result is SuccessResult) {
                // The page counter advances only on success. After a failure the next load-more
                // asks for the same page again.
                page++
                poemAdapter.data.addAll(result.data)
                poemAdapter.notifyDataSetChanged()
                poemAdapter.loadMoreComplete()
                // A page of fewer than 20 poems ends the list. For example, 13 rows mark the end.
                // A full last page of 20 leaves loading open, and the next, empty page ends it.
                if (result.data.size < 20) poemAdapter.loadMoreEnd(true)
            }
        }
    }

    /** A poem tapped (camera2/interop/e's case 17, moved here). */
    fun onPoemClick(position: Int) {
                val poemAdapter = this.poemAdapter
                // The reader gets a new Poem carrying only the id and the two titles, not the list
                // item itself.
                val poem = Poem(
                    id = (poemAdapter.data[position] as Poem).id,
                    titleEn = (poemAdapter.data[position] as Poem).titleEn,
                    titleZh = (poemAdapter.data[position] as Poem).titleZh
                )
                ReadHelper.openReadableFile(this, poem)
    }
}

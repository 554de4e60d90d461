/*
 * Lists samples page by page, either of the chosen tag or of a search word within that tag. mPage,
 * isSearch, mHighlightWord and mTag are shared state. reload and the tag menu return to tag
 * browsing from page 0. The search box resets to page 0 and switches to searching. loadMoreContent
 * repeats whichever of the two requests isSearch selects. Both requests go through loadPage, which
 * advances mPage only on success and passes the rows to showSamples. showSamples creates the
 * adapter on the first page and appends to it afterwards.
 */
package com.mobile.shannon.pax.discover.sample

import android.content.Context
import android.content.Intent
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import api.ApiConfig
import api.DiscoverApi
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.databinding.ActivitySamplesBinding
import com.mobile.shannon.pax.discover.DiscoverTagController
import com.mobile.shannon.pax.discover.SAMPLE_DISCOVER_TAG
import com.mobile.shannon.pax.entity.discover.Sample
import com.mobile.shannon.pax.entity.file.PaxFileType
import com.mobile.shannon.pax.read.sampleread.SampleReadActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The samples library (My works' create menu, "check samples"): the server's model texts of the
 * chosen tag (all at first), mPageSize a page, more as the list scrolls; the typed words search
 * them. A sample opens in SampleReadActivity.
 */
open class SamplesActivity : PaxBaseActivity() {

    override val pageTitle = "范文页"

    /** ActionDispatcher's case 14. */
    private val samplesBinding by lazy { ActivitySamplesBinding.inflate(layoutInflater) }

    val binding get() = samplesBinding

    /**
     * The index of the next page to request. It starts at 0 and increases only after a successful
     * response.
     */
    var mPage = 0
    val mPageSize = 20
    /**
     * Selects the request that load-more repeats: true after a search, false after reload.
     */
    var isSearch = false
    /**
     * The search word sent to the server and passed to the adapter. It is null while a tag is
     * browsed.
     */
    var mHighlightWord: String? = null
    var mTag: String? = null
    /**
     * Stays null until the first page arrives, so the earlier safe calls on it do nothing.
     */
    var adapter: SamplesActivityListAdapter? = null

    /** The tag chosen (PageActionHandler's kind 4 names it so). */
    var selectedFilter by this::mTag

    override fun getViewBinding(): ViewBinding = samplesBinding

    override fun initView() {
        samplesBinding.mBackBtn.setOnClickListener { finish() }
        samplesBinding.mContentList.layoutManager = LinearLayoutManager(this)
        samplesBinding.mSwipeRefreshLayout.setOnRefreshListener { reload() }
        samplesBinding.mListTypeTv.setOnClickListener {
            launch {
                // The tag names are the keys of SAMPLE_DISCOVER_TAG. They are read on the IO
                // dispatcher, and mTag is passed to the chooser as the current choice.
                val tags = withContext(Dispatchers.IO) { SAMPLE_DISCOVER_TAG.keys.toList() }
                DiscoverTagController.showTypeChoose(this@SamplesActivity, getString(R.string.sample_tag), tags, mTag) { _, tag ->
                    mTag = tag
                    samplesBinding.mListTypeTv.text = tag
                    // Choosing a tag goes through reload, which drops any search, so the new tag
                    // is browsed rather than searched.
                    reload()
                }
            }
        }
        samplesBinding.mSearchEt.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH && v.text.isNotBlank()) {
                mHighlightWord = v.text.toString().trim()
                mPage = 0
                // mPage is zeroed and the rows are cleared before the first search page, so the
                // request asks for page 0 and the old rows are not kept.
                adapter?.setNewData(null)
                searchSamples()
            }
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
    }

    override fun loadData() {
        // The spinner is turned off either by showSamples or by the failure branch of loadPage.
        samplesBinding.mSwipeRefreshLayout.isRefreshing = true
        loadMoreContent()
    }

    /** From the first page again, of the tag (the search is left). */
    fun reload() {
        // All search state is dropped, so loadMoreContent goes back to loadSamples.
        isSearch = false
        mHighlightWord = null
        mPage = 0
        adapter?.setNewData(null)
        loadData()
    }

    fun reloadSamples() = reload()

    open fun loadMoreContent() {
        if (isSearch) searchSamples() else loadSamples()
    }

    open fun loadSamples() = loadPage { getSamplesByTag(mTag, null, mPage, mPageSize) }

    open fun searchSamples() {
        // isSearch is set here, so later load-more calls keep searching the same word within mTag.
        isSearch = true
        loadPage { getSamplesByKeyword(mHighlightWord, mTag, mPage, mPageSize) }
    }

    /** Asks for the next page (mPage) and shows it. */
    private fun loadPage(request: suspend DiscoverApi.() -> List<Sample>) {
        launch {
            val result = UserSession.handleApiCall(false) { ApiConfig.container.create(DiscoverApi::class.java).request() }
            if (result is SuccessResult) {
                // mPage is advanced before the rows are shown, so the next load-more asks for the
                // following page. After a failure mPage stays the same and the same page is
                // requested again.
                mPage++
                showSamples(result.data)
            } else {
                // A failure only stops the spinner and the load-more progress. The end of the list
                // is not marked, so scrolling can trigger the request again.
                samplesBinding.mSwipeRefreshLayout.isRefreshing = false
                adapter?.loadMoreComplete()
            }
        }
    }

    open fun showSamples(list: List<Sample>) {
        samplesBinding.mSwipeRefreshLayout.isRefreshing = false
        // The first successful page creates the adapter with its rows and wires load-more and
        // taps. Later pages are added to the adapter's data.
        if (adapter == null) {
            adapter = SamplesActivityListAdapter(list).apply {
                setOnLoadMoreListener({ loadMoreContent() }, samplesBinding.mContentList)
                setOnItemClickListener { _, _, position -> onSampleClick(this, position) }
            }
            samplesBinding.mContentList.adapter = adapter
        } else {
            adapter?.data?.addAll(list)
            adapter?.notifyDataSetChanged()
        }
        adapter?.highlightWord = mHighlightWord
        adapter?.loadMoreComplete()
        // With mPageSize 20, a page of 7 rows marks the end of the list. A full page of 20 leaves
        // loading open until a shorter page comes.
        if (list.size < mPageSize) adapter?.loadMoreEnd(true)
    }

    /** A sample tapped (camera2/interop/e's case 24, moved here). */
    fun onSampleClick(c: SamplesActivityListAdapter, position: Int) {
                val readType = PaxFileType.SAMPLE
                val sampleAdapter = c
                // Each row is cast to Sample, the type the list is filled with.
                val sampleId = (sampleAdapter.data[position] as Sample).id
                val title = (sampleAdapter.data[position] as Sample).title
                val context: Context = this
                // A null or blank sample id opens nothing. A null title is sent as an empty
                // string.
                if (sampleId != null && !sampleId.isBlank()) {
                    val intent = Intent(context, SampleReadActivity::class.java)
                    // The reader gets three extras: the requestType of PaxFileType.SAMPLE, the
                    // sample id and the title.
                    intent.putExtra("READ_TYPE", readType.requestType)
                    intent.putExtra("READ_ID", sampleId)
                    intent.putExtra("READ_TITLE", if (title != null) com.bumptech.glide.e.k(title) else "")
                    context.startActivity(intent)
                }
    }
}

/*
 * Shows the results of a discover search as a list, each row giving a result's type and title.
 * search stores the keyword and starts the request in a coroutine. onSearchResult takes the
 * response, stops the refresh spinner, replaces searchTypes and searchResults, and redraws the
 * list through updateResults. A tapped row is turned from its stored result into a DiscoverItem
 * through Gson, and its metadata is opened. A pull-to-refresh repeats the search with the last
 * keyword. Views are looked up through the nullable view, so a response that arrives without a
 * view still fills the adapter but skips the spinner and the empty label.
 */
package com.mobile.shannon.pax.discover.search

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.ApiConfig
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.JsonObject
import com.mobile.shannon.pax.PaxBaseFragment
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.databinding.FragmentDiscoverSearchBinding
import com.mobile.shannon.pax.entity.discover.DiscoverSearchResponse
import com.mobile.shannon.pax.entity.discover.DiscoverSearchResult
import com.mobile.shannon.pax.entity.discover.DiscoverSearchType
import com.mobile.shannon.pax.entity.discover.infoflow.DiscoverItem
import com.mobile.shannon.pax.read.ReadHelper
import kotlinx.coroutines.launch

/** The results of a discover search (search/all) of keyword; a tapped result opens in the reader. */
class DiscoverSearchFragment : PaxBaseFragment() {

    /**
     * The last keyword passed to search, which pull-to-refresh sends again.
     */
    var keyword = ""
    /**
     * Replaced by each response; a response without types leaves this empty.
     */
    var searchTypes: List<DiscoverSearchType> = emptyList()
    /**
     * The click handler indexes this list by adapter position, so a row's position must match its
     * place here.
     */
    val searchResults = ArrayList<DiscoverSearchResult>()
    /** The results as PageActionHandler's kind 5 names them. */
    val searchItems get() = searchResults
    /**
     * Null until initView binds it to the inflated view.
     */
    var binding: FragmentDiscoverSearchBinding? = null

    /**
     * Starts with no data; updateResults gives it a copy of each result list.
     */
    private val adapter = object : BaseQuickAdapter<DiscoverSearchResult, BaseViewHolder>(R.layout.item_discover_feed, null) {
        override fun convert(helper: BaseViewHolder, item: DiscoverSearchResult) {
            helper.getView<TextView>(R.id.mTypeTv).text = item.type
            helper.getView<TextView>(R.id.mTitleTv).text = item.title
        }
    }

    override fun getLayoutId() = R.layout.fragment_discover_search

    override fun initData() {
    }

    override fun initView() {
        // requireView throws if this runs before the fragment's view exists.
        binding = FragmentDiscoverSearchBinding.bind(requireView())
        val list = requireView().findViewById<RecyclerView>(R.id.mContentList)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            // A result is the item's metadata with its type: read back as the feed's item.
            val result = ApiConfig.gson.toJsonTree(searchResults[position]).asJsonObject
            // For example, a result serialized as {"type":"book","title":"T"} becomes
            // {"type":"book","metadata":{"type":"book","title":"T"}}. A result with a missing or
            // null type makes asString throw.
            val item = ApiConfig.gson.fromJson(JsonObject().apply { addProperty("type", result["type"].asString); add("metadata", result) }, DiscoverItem::class.java)
            ReadHelper.openReadableFile(requireActivity(), item.metadata)
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).setOnRefreshListener { search(keyword, true) }
    }

    /** Searches keyword; the flag (whether this is the page shown) is kept by the callers only. */
    fun search(keyword: String, flag: Boolean) {
        this.keyword = keyword
        // The keyword is stored before the coroutine starts, so a later refresh repeats the new
        // one.
        launch { initSearch() }
    }

    /** aigc/CaseDispatcher's case 9: each response replaces the results before. */
    fun onSearchResult(response: DiscoverSearchResponse) {
        // The spinner is stopped before the results are replaced, including when the response has
        // no results.
        view?.findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout)?.isRefreshing = false
        searchTypes = response.types ?: emptyList()
        searchResults.clear()
        // A response with null results leaves the list empty, which shows the empty label.
        searchResults.addAll(response.results ?: emptyList())
        updateResults(searchResults)
    }

    /**
     * Shows the given list without changing searchResults, so taps still index searchResults.
     */
    fun showItems(results: List<DiscoverSearchResult>) = updateResults(results)

    fun updateResults(results: List<DiscoverSearchResult>) {
        // The adapter gets its own copy. Clearing searchResults in onSearchResult therefore never
        // empties the rows already on screen before the new data is set.
        adapter.setNewData(ArrayList(results))
        // The label shows only for an empty list. It is skipped when there is no view.
        view?.findViewById<View>(R.id.mEmptyTv)?.visibility = if (results.isEmpty()) View.VISIBLE else View.GONE
    }
}

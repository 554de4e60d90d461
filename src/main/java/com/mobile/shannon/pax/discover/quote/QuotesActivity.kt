/*
 * Shows a paged, pull-to-refresh list of quotes that can be filtered by a search keyword and
 * toggled between a two-column grid and a one-column list. Fetches go through queryContent, which
 * hands off to startSearch while isSearching is set. Each result callback advances pageNumber and
 * passes the page to showQuotes, which creates the adapter on the first page and appends on later
 * ones. Refreshes and new searches reset pageNumber to START_PAGE and empty the adapter data
 * before fetching. The chosen style is kept under QUOTE_LIST_SHOW_TYPE in the pax_biz preference
 * file and read back when the activity is constructed.
 */
package com.mobile.shannon.pax.discover.quote

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.KeyboardUtils
import com.mobile.shannon.base.utils.SharedPrefsUtils

import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.discover.Quote

import kotlinx.coroutines.launch

import com.mobile.shannon.pax.PaxApplication as BaseLayerDelegate
import prefs.PrefsHolder as SharedPreferencesHelper
import lib.base.app.main.discover.quote.ItemClickListener
import lib.base.app.main.discover.quote.LoadMoreListener
import lib.base.app.main.discover.quote.RefreshListener
import com.mobile.shannon.pax.controllers.AnalyticsReporter as AnalysisReporter
import lib.base.app.main.manager.QuoteRepository

class QuotesActivity : PaxBaseActivity() {

    companion object {

        /**
         * First page index, used at startup and whenever paging restarts.
         */
        const val START_PAGE = 0

        /**
         * Stores the style on the activity first, because updateListStyle reads listShowType. The
         * style is then persisted so the next launch opens in it. 1 means the one-column list; any
         * other value means the two-column grid.
         */
        @JvmStatic
        fun changeListStyle(activity: QuotesActivity, listStyle: Int) {
            activity.listShowType = listStyle
            // Bind the shared preference store to the pax_biz file if another one is active
            if (SharedPreferencesHelper.spName != "pax_biz") {
                val sharedPreferences = BaseLayerDelegate.sApplication.getSharedPreferences("pax_biz", Context.MODE_PRIVATE)
                SharedPreferencesHelper.sharedPreferences = sharedPreferences
                SharedPreferencesHelper.editor = sharedPreferences.edit()
                SharedPreferencesHelper.spName = "pax_biz"
            }
            // Same key the init block reads listShowType from.
            SharedPrefsUtils.putPref("QUOTE_LIST_SHOW_TYPE", listStyle)
            activity.updateListStyle()
            if (listStyle == 1) {
                activity.findViewById<RecyclerView>(R.id.mContentList).layoutManager = LinearLayoutManager(activity)
            } else {
                activity.findViewById<RecyclerView>(R.id.mContentList).layoutManager = GridLayoutManager(activity, 2)
            }
        }

        /**
         * Stops the refresh spinner, then either builds the adapter around this page or appends
         * the page to the existing data. loadMoreComplete runs for every page. An empty page also
         * ends load-more, so the footer stops fetching until the data is reset.
         */
        @JvmStatic
        fun showQuotes(activity: QuotesActivity, quotes: List<Quote>) {
            val swipeRefreshLayout = activity.findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout)
            swipeRefreshLayout.isRefreshing = false
            if (activity.adapter == null) {
                // The adapter takes the passed list as its data and copies the current style. It
                // gets load-more and item-click listeners tied to this activity.
                activity.adapter = QuoteActivityListAdapter(quotes).apply {
                    listStyle = activity.listShowType
                    setOnLoadMoreListener(LoadMoreListener(activity), activity.findViewById<RecyclerView>(R.id.mContentList))
                    setOnItemClickListener(ItemClickListener(this, activity))
                }
                activity.findViewById<RecyclerView>(R.id.mContentList).adapter = activity.adapter
            } else {
                // Appends rather than replaces. notifyDataSetChanged then rebinds every row.
                activity.adapter?.data?.addAll(quotes)
                activity.adapter?.notifyDataSetChanged()
            }
            activity.adapter?.loadMoreComplete()
            if (quotes.isEmpty()) {
                activity.adapter?.loadMoreEnd(true)
            }
        }

        /**
         * Restarts paging from START_PAGE with an emptied list, then calls queryContent. If
         * isSearching is still true, the refresh reloads search results from the first page, not
         * the plain list.
         */
        @JvmStatic
        fun refreshQuotes(activity: QuotesActivity) {
            activity.findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).isRefreshing = true
            activity.pageNumber = START_PAGE
            activity.adapter?.let {
                it.data.clear()
                // Hands the adapter its own cleared list, so later appends in showQuotes go into
                // that same list.
                it.setNewData(it.data)
                it.notifyDataSetChanged()
            }
            activity.queryContent()
        }
    }

    // Data
    var pageNumber = START_PAGE

    /**
     * Set by startSearch and cleared only by the cancel button. While it is true, every
     * queryContent call, including load-more and refresh, fetches search results.
     */
    var isSearching = false

    /**
     * Keyword sent with each search page. It is replaced only when a non-empty search is submitted
     * and cleared by cancel.
     */
    var searchKeyword = ""

    /**
     * Assigned in init from preferences: 0 for the grid and 1 for the list.
     */
    var listShowType: Int

    /**
     * Stays null until the first page reaches showQuotes, which creates it.
     */
    var adapter: QuoteActivityListAdapter? = null

    /**
     * Runs at construction, before any lifecycle callback. BaseLayerDelegate.sApplication must
     * already be set by then.
     */
    init {
        // Bind the shared preference store to the pax_biz file if another one is active
        if (SharedPreferencesHelper.spName != "pax_biz") {
            val sharedPreferences = BaseLayerDelegate.sApplication.getSharedPreferences("pax_biz", Context.MODE_PRIVATE)
            SharedPreferencesHelper.sharedPreferences = sharedPreferences
            SharedPreferencesHelper.editor = sharedPreferences.edit()
            SharedPreferencesHelper.spName = "pax_biz"
        }
        // Defaults to 0, so the first launch shows the grid.
        listShowType = SharedPreferencesHelper.sharedPreferences.getInt("QUOTE_LIST_SHOW_TYPE", 0)
    }

    /**
     * Requests pages of 20. pageNumber advances only inside the callback, so a second call made
     * before the first returns asks for the same page again.
     */
    fun queryContent() {
        if (isSearching) {
            startSearch()
            return
        }
        launch {
            QuoteRepository.getQuotes(pageNumber, 20) {
                pageNumber++
                showQuotes(this@QuotesActivity, it)
            }
        }
    }

    /**
     * Uses the current pageNumber as it is. Callers that start a new search reset it to START_PAGE
     * first.
     */
    fun startSearch() {
        isSearching = true
        launch {
            QuoteRepository.queryQuotes(searchKeyword, pageNumber, 20) {
                pageNumber++
                showQuotes(this@QuotesActivity, it)
            }
        }
    }

    /**
     * Applies listShowType to the layout manager and the adapter, and rebinds all rows. The button
     * icon shows the style a tap would switch to: the list icon while in grid mode and the grid
     * icon while in list mode.
     */
    fun updateListStyle() {
        if (listShowType == 1) {
            findViewById<RecyclerView>(R.id.mContentList).layoutManager = LinearLayoutManager(this)
        } else {
            findViewById<RecyclerView>(R.id.mContentList).layoutManager = GridLayoutManager(this, 2)
        }
        adapter?.run {
            listStyle = listShowType
            notifyDataSetChanged()
        }
        if (listShowType == 0) {
            findViewById<ImageView>(R.id.mChangeListStyleBtn).setImageResource(R.drawable.icon_list_style_list)
        } else {
            findViewById<ImageView>(R.id.mChangeListStyleBtn).setImageResource(R.drawable.icon_list_style_grid)
        }
    }

    val layoutId = R.layout.activity_quotes

    /**
     * Inflates the layout without a parent, and the lambda becomes the binding's root view.
     */
    override fun getViewBinding(): ViewBinding = ViewBinding { layoutInflater.inflate(layoutId, null) }

    override fun initView() {
        findViewById<ImageView>(R.id.mBackBtn).setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.mSearchBtn).setOnClickListener {
            findViewById<LinearLayout>(R.id.mTitleContainer).isVisible = false
            findViewById<LinearLayout>(R.id.mSearchContainer).isVisible = true
            findViewById<EditText>(R.id.mSearchEt).setText("")
            findViewById<EditText>(R.id.mSearchEt).requestFocus()
            KeyboardUtils.showSoftInput(this)
        }
        // Clears the search state before refreshQuotes, so the refresh fetches the plain list from
        // the first page.
        findViewById<TextView>(R.id.mCancelBtn).setOnClickListener {
            isSearching = false
            searchKeyword = ""
            findViewById<EditText>(R.id.mSearchEt).setText("")
            refreshQuotes(this)
            findViewById<LinearLayout>(R.id.mTitleContainer).isVisible = true
            findViewById<LinearLayout>(R.id.mSearchContainer).isVisible = false
            KeyboardUtils.hideSoftInput(this)
        }
        // Flips between the two styles, 0 and 1.
        findViewById<ImageView>(R.id.mChangeListStyleBtn).setOnClickListener {
            if (listShowType == 0) {
                changeListStyle(this, 1)
            } else {
                changeListStyle(this, 0)
            }
        }
        findViewById<EditText>(R.id.mSearchEt).setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // An empty keyword keeps the page and the keyword; nothing is cleared or queried
                // then.
                if (v.text.isNotEmpty()) {
                    // Resets paging and empties the shown data before startSearch, which fetches
                    // using the current pageNumber.
                    pageNumber = START_PAGE
                    searchKeyword = v.text.toString()
                    adapter?.let {
                        it.data.clear()
                        it.setNewData(it.data)
                        it.notifyDataSetChanged()
                    }
                    startSearch()
                }
                // The search action is consumed even when the text is empty, so the keyboard
                // action does nothing further.
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        updateListStyle()
        val recyclerView = findViewById<RecyclerView>(R.id.mContentList)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = if (listShowType == 0) {
            GridLayoutManager(this, 2)
        } else {
            LinearLayoutManager(this)
        }
        findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).setOnRefreshListener(RefreshListener(this))
    }

    /**
     * Back while the search bar is open acts like the cancel button and is consumed. Any other
     * key, or back with the bar hidden, gets the default handling.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            if (findViewById<LinearLayout>(R.id.mSearchContainer).isVisible) {
                findViewById<TextView>(R.id.mCancelBtn).callOnClick()
                return true
            }
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // Reports an exposure event on every resume, not only the first.
        AnalysisReporter.report(AnalysisCategory.DISCOVER, AnalysisEvent.DISCOVER_QUOTES_ACTIVITY_EXPOSE, null, true)
    }

    /**
     * Unlike refreshQuotes, this neither resets pageNumber nor clears data. The fetched page is
     * appended after what is already shown.
     */
    override fun refreshData() {
        findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).isRefreshing = true
        queryContent()
    }
}

/*
 * Shows a paged list of transcript sets that the user can browse or search, in either a grid or a
 * list. loadData requests pages of 20 from ServiceController, using the browse call or the keyword
 * search depending on isSearchMode. Results come back through TranscriptPageCallback into
 * onTranscriptsLoaded, which creates the adapter on the first page and appends later pages.
 * refresh empties the adapter and restarts from pageIndex 0. showType is kept in the pax_biz
 * preferences and drives both the RecyclerView's layout manager and the adapter's listMode.
 */
package com.mobile.shannon.pax.discover.transcript

import android.content.Context
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.pax.PaxApplication as AppHolder
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import android.view.inputmethod.EditorInfo
import com.mobile.shannon.pax.common.ScreenUtils
import com.mobile.shannon.pax.controllers.AnalyticsReporter as AnalysisReporter
import com.mobile.shannon.pax.controllers.ServiceController
import com.mobile.shannon.pax.databinding.ActivityTranscriptsBinding
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.file.TranscriptSet
import kotlinx.coroutines.launch
import prefs.PrefsHolder

class TranscriptsActivity : PaxBaseActivity() {

    companion object {
        /**
         * showType value that updateLayoutManager and the showType setter compare against to
         * install a LinearLayoutManager.
         */
        private const val LIST = 1

        /**
         * Fallback when no view type has been saved; 0 gives the grid layout and grid-shaped rows.
         */
        private const val defaultShowType = 0
    }

    val binding by lazy { ActivityTranscriptsBinding.inflate(layoutInflater) }

    override val pageTitle = "剧本页"

    var adapter: TranscriptActivityListAdapter? = null
    var pageIndex = 0
    var isSearchMode = false
    var searchKeyword = ""
    /**
     * Read once, when the activity is constructed, from the pax_biz preferences under
     * TRANSCRIPT_LIST_SHOW_TYPE.
     */
    var showType = run {
        // Switch the shared preferences holder to the "pax_biz" file if needed
        if (PrefsHolder.spName != "pax_biz") {
            val sharedPreferences =
                AppHolder.sApplication.getSharedPreferences("pax_biz", Context.MODE_PRIVATE)
            PrefsHolder.sharedPreferences = sharedPreferences
            PrefsHolder.editor = sharedPreferences.edit()
            PrefsHolder.spName = "pax_biz"
        }
        PrefsHolder.sharedPreferences.getInt("TRANSCRIPT_LIST_SHOW_TYPE", defaultShowType)
    }
        set(value) {
            // The field must be assigned before updateLayoutManager runs, because that method
            // reads showType to choose the layout manager, listMode and icon.
            field = value
            if (PrefsHolder.spName != "pax_biz") {
                val sharedPreferences =
                    AppHolder.sApplication.getSharedPreferences("pax_biz", Context.MODE_PRIVATE)
                PrefsHolder.sharedPreferences = sharedPreferences
                PrefsHolder.editor = sharedPreferences.edit()
                PrefsHolder.spName = "pax_biz"
            }
            SharedPrefsUtils.putPref("TRANSCRIPT_LIST_SHOW_TYPE", value)
            updateLayoutManager()
            if (value == TranscriptsActivity.LIST) {
                binding.mTranscriptsRV.layoutManager = LinearLayoutManager(this)
            } else {
                binding.mTranscriptsRV.layoutManager =
                    GridLayoutManager(this, ScreenUtils.columnCount())
            }
        }

    override fun getViewBinding(): ViewBinding {
        return binding
    }

    override fun initData() {
        // The spinner is shown before the first request (the base activity's loadData), and
        // onTranscriptsLoaded hides it.
        binding.refreshLayout.isRefreshing = true
    }

    override fun initView() {
        // Each control gets its own TranscriptsClickListener, told apart only by the integer
        // passed with it.
        binding.mBackTv.setOnClickListener(TranscriptsClickListener(this, 0))
        binding.starSearchIv.setOnClickListener(TranscriptsClickListener(this, 1))
        binding.closeSearchIv.setOnClickListener(TranscriptsClickListener(this, 2))
        binding.switchViewIv.setOnClickListener(TranscriptsClickListener(this, 3))
        binding.searchEt.setOnEditorActionListener { v, actionId, _ ->
            // The search key searches the typed words from page 0; an empty text searches nothing.
            if (actionId == EditorInfo.IME_ACTION_SEARCH && v.text.isNotBlank()) {
                isSearchMode = true
                searchKeyword = v.text.toString()
                refresh()
            }
            // Returning true consumes the search action even when the text is blank, so the
            // keyboard's default action does not run.
            actionId == EditorInfo.IME_ACTION_SEARCH
        }

        // adapter is still null here, so this call only sets a layout manager and the switch icon.
        updateLayoutManager()
        binding.mTranscriptsRV.setHasFixedSize(true)
        binding.mTranscriptsRV.layoutManager = if (showType != 0) {
            LinearLayoutManager(this)
        } else {
            GridLayoutManager(this, ScreenUtils.columnCount())
        }

        // Pull-to-refresh and, in onTranscriptsLoaded, load-more both go through
        // TranscriptLoadListener with this activity.
        binding.refreshLayout.setOnRefreshListener(TranscriptLoadListener(this))
    }

    fun onTranscriptsLoaded(list: MutableList<TranscriptSet?>) {
        binding.refreshLayout.isRefreshing = false
        // The first page creates the adapter and attaches its listeners, and later pages append to
        // the existing data. After refresh the adapter is kept but emptied, so the new first page
        // takes the append branch.
        val current = adapter
        if (current == null) {
            val newAdapter =
                TranscriptActivityListAdapter(R.layout.item_transcript_activity_list, list)
            // listMode must match showType before the first bind, or rows would draw in the grid
            // shape.
            newAdapter.listMode = showType
            newAdapter.setOnLoadMoreListener(TranscriptLoadListener(this), binding.mTranscriptsRV)
            newAdapter.setOnItemClickListener(TranscriptItemClickListener(this, newAdapter))
            adapter = newAdapter
            binding.mTranscriptsRV.adapter = adapter
        } else {
            current.data.addAll(list)
            current.notifyDataSetChanged()
        }
        // adapter is non-null here, because one of the two branches above has set it.
        val loaded = adapter!!
        loaded.loadMoreComplete()
        // An empty page means there is nothing more to load
        if (list.isEmpty()) {
            loaded.loadMoreEnd(true)
        }
    }

    override fun loadData() {
        // The search branch passes 1 to TranscriptPageCallback and browsing passes 0; both ask for
        // page pageIndex with 20 items.
        if (isSearchMode) {
            isSearchMode = true
            launch {
                ServiceController.fetchTranscript(
                    searchKeyword, pageIndex, 20, TranscriptPageCallback(this@TranscriptsActivity, 1)
                )
            }
        } else {
            launch {
                ServiceController.fetchTranscriptSegment(
                    pageIndex, 20, TranscriptPageCallback(this@TranscriptsActivity, 0)
                )
            }
        }
    }

    /**
     * Emptying the adapter first means the next onTranscriptsLoaded appends to an empty list,
     * leaving only the new first page.
     */
    fun refresh() {
        binding.refreshLayout.isRefreshing = true
        pageIndex = 0
        adapter?.apply {
            data.clear()
            setNewData(data)
            notifyDataSetChanged()
        }
        loadData()
    }

    fun updateLayoutManager() {
        if (showType == TranscriptsActivity.LIST) {
            binding.mTranscriptsRV.layoutManager = LinearLayoutManager(this)
        } else {
            binding.mTranscriptsRV.layoutManager =
                GridLayoutManager(this, ScreenUtils.columnCount())
        }
        adapter?.apply {
            listMode = showType
            notifyDataSetChanged()
        }

        if (showType == 0) {
            binding.switchViewIv.setImageResource(R.drawable.ic_grid_view)
        } else {
            binding.switchViewIv.setImageResource(R.drawable.ic_list_view)
        }
    }

    /**
     * Back while the search bar is visible closes the search instead of leaving the activity.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            if (binding.mSearchContainer.visibility == View.VISIBLE) {
                binding.closeSearchIv.callOnClick()
                return true
            }
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // Logs a page exposure each time the activity returns to the foreground.
        AnalysisReporter.logEvent(
            AnalysisCategory.DISCOVER, AnalysisEvent.DISCOVER_TELEPLAYS_ACTIVITY_EXPOSE
        )
    }
}

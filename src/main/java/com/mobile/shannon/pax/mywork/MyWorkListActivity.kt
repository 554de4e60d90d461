/*
 * Shows the user's works as a paged grid or list, with pull-to-refresh, load-more and a keyword
 * search over the same folder. initView wires the toolbar and menu buttons to one index-based
 * click listener and sets the layout from the stored show type. queryContent fetches 20 documents
 * per page at pageIndex, and showWorks builds the adapter on the first page and appends later
 * pages. isSearching and keyword decide whether a fetch lists the folder or searches it, so they
 * must be set or cleared before a reload. EventBus events for deleted or updated works either edit
 * the shown list or trigger a full reload.
 */
package com.mobile.shannon.pax.mywork

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.GravityCompat
import androidx.viewbinding.ViewBinding
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.controllers.WorkDocManager
import com.mobile.shannon.pax.entity.doc.PaxFolderType
import com.mobile.shannon.pax.entity.event.WorkDeletedEvent
import com.mobile.shannon.pax.entity.event.WorkUpdatedEvent
import com.mobile.shannon.pax.widget.PowerfulEditText
import com.mobile.shannon.pax.read.readmark.ReadMarkNavigator

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import ui.extensions.loadImage
import shared.modules.core.app.mywork.ItemClickListener
import shared.modules.core.app.mywork.ItemLongClickListener
import shared.modules.core.app.mywork.LoadMoreListener
import shared.modules.core.app.mywork.RefreshListener
import shared.modules.core.app.mywork.SlideMenuClickListener
import com.mobile.shannon.pax.controllers.AnalyticsReporter as AnalysisReporter
import shared.modules.core.app.slidemenu.SlideMenuHelper
import com.mobile.shannon.pax.common.ScreenUtils
import com.mobile.shannon.pax.PaxApplication as BaseLayerDelegate
import prefs.PrefsHolder as SharedPreferencesStore
import com.blankj.utilcode.util.KeyboardUtils

import unnamed.HeaderClickListener

/**
 * Paging and search state (pageIndex, isSearching, keyword) live here and are read and written
 * directly by the companion helpers and the nested click listener.
 */
class MyWorkListActivity : PaxBaseActivity() {

    companion object {

        /**
         * First page number; pageIndex returns to it on every reload and every new search.
         */
        const val DEFAULT_INDEX = 0

        // Points the shared preferences store at the given preferences file.
        private fun useSharedPreferences(name: String) {
            // Rebuilds the preferences and editor only when the name changes, so repeated calls
            // for the same file keep the cached editor.
            if (SharedPreferencesStore.spName != name) {
                val sharedPreferences = BaseLayerDelegate.sApplication.getSharedPreferences(name, Context.MODE_PRIVATE)
                SharedPreferencesStore.sharedPreferences = sharedPreferences
                SharedPreferencesStore.editor = sharedPreferences.edit()
                SharedPreferencesStore.spName = name
            }
        }

        /**
         * Stores and applies a show type: 1 gives a single-column linear list, any other value a
         * grid with ScreenUtils.columnCount() columns. pax_biz is selected first, the same file
         * whose WORK_LIST_SHOW_TYPE key init reads on the next start. The buttons and adapter mode
         * are refreshed before the layout manager is swapped.
         */
        fun applyShowType(activity: MyWorkListActivity, showType: Int) {
            activity.showType = showType
            useSharedPreferences("pax_biz")
            SharedPrefsUtils.putPref("WORK_LIST_SHOW_TYPE", showType)
            activity.updateShowTypeButtons()
            if (showType != 1) {
                activity.findViewById<RecyclerView>(R.id.mContentList).layoutManager = GridLayoutManager(activity, ScreenUtils.columnCount())
            } else {
                activity.findViewById<RecyclerView>(R.id.mContentList).layoutManager = LinearLayoutManager(activity)
            }
        }

        /**
         * Receives each fetched page. The first call builds the adapter with header, empty view,
         * display mode and listeners; later calls append to its data. In both cases the refresh
         * spinner stops and load-more is marked complete, and an empty page also calls
         * loadMoreEnd(true).
         */
        fun showWorks(activity: MyWorkListActivity, works: List<PaxDoc>) {
            activity.findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).isRefreshing = false
            if (activity.adapter == null) {
                val adapter = MyWorkListAdapter(works.toMutableList())

                // The store is switched to pax_common to read the hint flag; the header is added
                // when the flag is missing or true.
                useSharedPreferences("pax_common")
                if (SharedPreferencesStore.sharedPreferences.getBoolean("SHOW_GET_PC_APP_HINT", true)) {
                    adapter.addHeaderView(activity.headerView)
                }

                adapter.emptyView = activity.emptyView

                adapter.displayMode = activity.showType

                val loadMoreListener = LoadMoreListener(activity)
                adapter.setOnLoadMoreListener(loadMoreListener, activity.findViewById(R.id.mContentList))

                adapter.setOnItemClickListener(ItemClickListener(adapter, activity))

                adapter.setOnItemLongClickListener(ItemLongClickListener(adapter, activity))
                activity.adapter = adapter
                activity.findViewById<RecyclerView>(R.id.mContentList).adapter = activity.adapter
            } else {
                // Later pages go behind the rows already shown, e.g. page 1 follows page 0.
                activity.adapter!!.data.addAll(works)
                activity.adapter!!.notifyDataSetChanged()
            }
            activity.adapter!!.loadMoreComplete()
            if (works.isEmpty()) {
                activity.adapter!!.loadMoreEnd(true)
            }
        }
    }

    /**
     * Null until showWorks receives the first page, so code that can run earlier uses safe calls.
     */
    private var adapter: MyWorkListAdapter? = null

    /**
     * Inflates activity_my_work with no parent and returns it as the binding root.
     */
    override fun getViewBinding(): ViewBinding = ViewBinding { layoutInflater.inflate(R.layout.activity_my_work, null) }

    /**
     * Next page to request; it grows only after a successful fetch, so a failed page is requested
     * again. After pages 0 and 1 load, it holds 2.
     */
    private var pageIndex = DEFAULT_INDEX

    /**
     * While true, queryContent continues the keyword search instead of listing the folder.
     */
    private var isSearching = false

    private var slideMenuHelper: SlideMenuHelper? = null

    /**
     * 0 means grid and 1 means list; read from pax_biz when the activity is constructed,
     * defaulting to 0.
     */
    var showType: Int

    init {
        useSharedPreferences("pax_biz")
        showType = SharedPreferencesStore.sharedPreferences.getInt("WORK_LIST_SHOW_TYPE", 0)
    }

    /**
     * Inflated on first use in showWorks, where it becomes the adapter's empty view.
     */
    private val emptyView by lazy {
        val view = View.inflate(this@MyWorkListActivity, R.layout.empty_view_linear, null)
        val titleTV: TextView = view.findViewById(R.id.mTitleTv)
        titleTV.text = PaxApplication.sApplication.getString(R.string.my_works_empty_title)
        val descTV: TextView = view.findViewById(R.id.mDescriptionTv)
        descTV.text = PaxApplication.sApplication.getString(R.string.my_works_empty_desc)
        view
    }

    /**
     * Header that showWorks adds when the hint flag allows. Its image height is the screen width
     * divided by 3.76, e.g. a 1080 px wide screen gives 287 px.
     */
    private val headerView by lazy {
        val headerView = LayoutInflater.from(this).inflate(R.layout.item_abandoned_get_pc_app_hint, null)
        val mediaIV = headerView.findViewById<ImageView>(R.id.mediaIV)
        val layoutParams = mediaIV.layoutParams
        layoutParams.height = (ScreenUtils.getScreenWidth() / 3.76f).toInt()
        mediaIV.layoutParams = layoutParams
        mediaIV.loadImage(null, "https://cdn.example/material/mobile/for-pc-1.png")
        mediaIV.setOnClickListener(HeaderClickListener(0, this))
        val closeBtn = headerView.findViewById<ImageView>(R.id.mCloseIv)
        closeBtn.setOnClickListener(HeaderClickListener(1, this))
        headerView
    }

    /**
     * Search text, taken when the search key is pressed and cleared by the cancel action.
     */
    private var keyword = ""

    /**
     * Listener indices 0 to 8 here match the branches of MyWorkListActionListener.onClick one for
     * one.
     */
    override fun initView() {
        setSupportActionBar(findViewById<Toolbar>(R.id.mMyWorkListToolbar))

        findViewById<ImageView>(R.id.mSearchBtn).setOnClickListener(MyWorkListActionListener(0, this))
        findViewById<TextView>(R.id.mCancelBtn).setOnClickListener(MyWorkListActionListener(1, this))
        findViewById<RelativeLayout>(R.id.mMenuContainer).setOnClickListener(MyWorkListActionListener(2, this))
        findViewById<ImageView>(R.id.mMenuBtn).setOnClickListener(MyWorkListActionListener(3, this))
        findViewById<TextView>(R.id.mShowListViewBtn).setOnClickListener(MyWorkListActionListener(4, this))
        findViewById<TextView>(R.id.mShowGirdViewBtn).setOnClickListener(MyWorkListActionListener(5, this))
        findViewById<TextView>(R.id.mSyncWorkBtn).setOnClickListener(MyWorkListActionListener(6, this))
        findViewById<ImageButton>(R.id.mStartWritingBtn).setOnClickListener(MyWorkListActionListener(7, this))
        findViewById<ImageView>(R.id.mSamplesBtn).setOnClickListener(MyWorkListActionListener(8, this))

        // Only the IME search action is consumed. A non-empty keyword resets paging to page 0 and
        // empties the list before searchWorks, so results never mix with the earlier rows; an
        // empty keyword is consumed without any request.
        findViewById<PowerfulEditText>(R.id.mMyWorksSearchEt).setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                keyword = v.text.toString()
                if (keyword.isNotEmpty()) {
                    pageIndex = DEFAULT_INDEX
                    adapter?.data?.clear()
                    adapter?.setNewData(adapter?.data)
                    adapter?.notifyDataSetChanged()
                    searchWorks()
                }
                true
            } else {
                false
            }
        }

        updateShowTypeButtons()

        findViewById<RecyclerView>(R.id.mContentList).apply {
            setHasFixedSize(true)
            // 0 picks the grid with ScreenUtils.columnCount() columns; any other value the linear
            // list.
            layoutManager = if (showType == 0) GridLayoutManager(this@MyWorkListActivity, ScreenUtils.columnCount()) else LinearLayoutManager(this@MyWorkListActivity)
        }

        findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).setOnRefreshListener(RefreshListener(this))

        // The helper is kept in the field so onDestroy can release it.
        val slideMenuHelper = SlideMenuHelper(findViewById<DrawerLayout>(R.id.mSlideDrawerLayout), findViewById<LinearLayout>(R.id.mSlideMenuRootView), this)
        slideMenuHelper.setup()
        slideMenuHelper.selectItem("work")
        this.slideMenuHelper = slideMenuHelper

        findViewById<ImageView>(R.id.mSlideMenuBtn).setOnClickListener(SlideMenuClickListener(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        slideMenuHelper?.destroy()
    }

    /**
     * Back while the search bar is visible acts like tapping Cancel, leaving search mode instead
     * of closing the screen.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            if (findViewById<LinearLayout>(R.id.mMyWorksSearchContainer).visibility == View.VISIBLE) {
                findViewById<TextView>(R.id.mCancelBtn).callOnClick()
                return true
            }
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // Reported on every resume, so each return to the screen counts as an exposure.
        AnalysisReporter.report(
                AnalysisCategory.WRITE,
                AnalysisEvent.MY_WORK_LIST_ACTIVITY_EXPOSE,
                null,
                true)
    }

    override fun refreshData() {
        reloadContent()
    }

    /**
     * event.position indexes adapter.data; the row is removed and the list redrawn without
     * refetching.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun workDeleted(event: WorkDeletedEvent) {
        adapter?.data?.removeAt(event.position)
        adapter?.notifyDataSetChanged()
    }

    /**
     * With a position the list is only redrawn; with a null position everything is reloaded from
     * page 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun workUpdated(event: WorkUpdatedEvent) {
        if (event.position != null) {
            adapter?.notifyDataSetChanged()
        } else {
            reloadContent()
        }
    }

    /**
     * Lists the work folder 20 documents at a time, or hands off to searchWorks in search mode. On
     * failure it stops the spinner and completes load-more without touching pageIndex.
     */
    fun queryContent() {
        if (isSearching) {
            searchWorks()
        } else {
            launch {
                val result = WorkDocManager.getFolderFiles(PaxFolderType.WORK.id, page = pageIndex, pageSize = 20, callback = null)
                if (result is SuccessResult<*>) {
                    pageIndex++
                    @Suppress("UNCHECKED_CAST")
                    showWorks(this@MyWorkListActivity, result.data as List<PaxDoc>)
                } else {
                    findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).isRefreshing = false
                    adapter?.loadMoreComplete()
                }
            }
        }
    }

    /**
     * isSearching is set first so later queryContent calls, such as the next page, keep passing
     * the same keyword.
     */
    private fun searchWorks() {
        isSearching = true
        launch {
            val result = WorkDocManager.getFolderFiles(PaxFolderType.WORK.id, page = pageIndex, pageSize = 20, keyword = keyword, callback = null)
            if (result is SuccessResult<*>) {
                pageIndex++
                @Suppress("UNCHECKED_CAST")
                val source = result.data as List<PaxDoc>
                // Each hit's document gets its file name and text set on it for display (the
                // server marks the words found); an empty page ends load-more.
                val list = source.map {
                    // map hands back the same instances, so the source documents are changed too;
                    // missing metadata leaves both fields null.
                    val work = it
                    work.searchResultShowName = it.metadata?.title()
                    work.searchResultShowText = it.metadata?.desc()
                    work
                }
                showWorks(this@MyWorkListActivity, list)
            } else {
                findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).isRefreshing = false
                adapter?.loadMoreComplete()
            }
        }
    }

    /**
     * The spinner shows, paging resets to 0 and old rows are cleared before queryContent, so page
     * 0 replaces the list rather than appending to it.
     */
    private fun reloadContent() {
        findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).isRefreshing = true
        pageIndex = DEFAULT_INDEX
        adapter?.data?.clear()
        adapter?.setNewData(adapter?.data)
        adapter?.notifyDataSetChanged()
        queryContent()
    }

    /**
     * Syncs the adapter mode with showType, then puts the check icon on the grid button for 0 and
     * on the list button for any other value.
     */
    fun updateShowTypeButtons() {
        adapter?.displayMode = showType
        adapter?.notifyDataSetChanged()
        if (showType == 0) {
            findViewById<TextView>(R.id.mShowGirdViewBtn).setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.ic_grid_view), null, resources.getDrawable(R.drawable.ic_checked), null)
            findViewById<TextView>(R.id.mShowListViewBtn).setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.ic_list_view), null, null, null)
        } else {
            findViewById<TextView>(R.id.mShowListViewBtn).setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.ic_list_view), null, resources.getDrawable(R.drawable.ic_checked), null)
            findViewById<TextView>(R.id.mShowGirdViewBtn).setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.ic_grid_view), null, null, null)
        }
    }

    /**
     * One click listener per button, told apart by index; target is cast to MyWorkListActivity on
     * every click.
     */
    class MyWorkListActionListener(private val index: Int, private val target: Any) : View.OnClickListener {

        override fun onClick(view: View?) {
            val thisRef = target as MyWorkListActivity
            when (index) {
                // Swaps the title bar for an empty, focused search field and opens the keyboard.
                0 -> {
                    thisRef.findViewById<LinearLayout>(R.id.mMyWorksTitleContainer).visibility = View.GONE
                    thisRef.findViewById<LinearLayout>(R.id.mMyWorksSearchContainer).visibility = View.VISIBLE
                    thisRef.findViewById<PowerfulEditText>(R.id.mMyWorksSearchEt).apply {
                        setText("")
                        requestFocus()
                    }
                    KeyboardUtils.showSoftInput(thisRef)
                    AnalysisReporter.report(
                        AnalysisCategory.WRITE,
                        AnalysisEvent.MY_WORK_LIST_ACTIVITY_SEARCH_CLICK,
                        null)
                }
                1 -> {
                    // Search state is cleared before reloadContent so the reload lists the folder
                    // instead of repeating the search.
                    thisRef.isSearching = false
                    thisRef.keyword = ""
                    thisRef.findViewById<PowerfulEditText>(R.id.mMyWorksSearchEt).setText("")
                    thisRef.reloadContent()
                    thisRef.findViewById<LinearLayout>(R.id.mMyWorksTitleContainer).visibility = View.VISIBLE
                    thisRef.findViewById<LinearLayout>(R.id.mMyWorksSearchContainer).visibility = View.GONE
                    KeyboardUtils.hideSoftInput(thisRef)
                }
                2 -> {
                    thisRef.findViewById<RelativeLayout>(R.id.mMenuContainer).visibility = View.GONE
                }
                3 -> {
                    thisRef.findViewById<RelativeLayout>(R.id.mMenuContainer).visibility = View.VISIBLE
                    AnalysisReporter.report(
                            AnalysisCategory.WRITE,
                            AnalysisEvent.MY_WORK_LIST_ACTIVITY_MENU_CLICK)
                }
                // The list button stores type 1, saves it and closes the menu.
                4 -> {
                    applyShowType(thisRef, 1)
                    thisRef.findViewById<RelativeLayout>(R.id.mMenuContainer).visibility = View.GONE
                    AnalysisReporter.report(
                            AnalysisCategory.WRITE,
                            AnalysisEvent.MY_WORK_LIST_ACTIVITY_LIST_SHOW_TYPE)
                }
                // The grid button stores type 0, saves it and closes the menu.
                5 -> {
                    applyShowType(thisRef, 0)
                    thisRef.findViewById<RelativeLayout>(R.id.mMenuContainer).visibility = View.GONE
                    AnalysisReporter.report(
                            AnalysisCategory.WRITE,
                            AnalysisEvent.MY_WORK_LIST_ACTIVITY_GRID_SHOW_TYPE)
                }
                6 -> {
                    // Sync is a full reload from page 0 through the same path as pull-to-refresh.
                    thisRef.reloadContent()
                    thisRef.findViewById<RelativeLayout>(R.id.mMenuContainer).visibility = View.GONE
                    AnalysisReporter.report(
                            AnalysisCategory.WRITE,
                            AnalysisEvent.MY_WORK_LIST_ACTIVITY_SYNC_CLICK)
                }
                7 -> {
                    // Opens the writing page with no document, then reports the click.
                    ReadMarkNavigator.startWritingPage(thisRef, null)
                    AnalysisReporter.report(
                            AnalysisCategory.WRITE,
                            AnalysisEvent.MY_WORK_LIST_ACTIVITY_WRITING_CLICK)
                }
                8 -> {
                    // The samples screen (discover/sample/SamplesActivity) is not in the sources.
                    // thisRef.startActivity(Intent(thisRef, SamplesActivity::class.java))
                    AnalysisReporter.report(
                            AnalysisCategory.WRITE,
                            AnalysisEvent.MY_WORK_LIST_ACTIVITY_SAMPLE_CLICK)
                }
                else -> throw NullPointerException()
            }
        }
    }
}

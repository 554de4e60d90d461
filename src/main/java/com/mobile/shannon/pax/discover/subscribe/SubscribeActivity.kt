/*
 * Shows a paged, pull-to-refresh subscription list that the user can switch between a two-column
 * card grid and a single-column list. A search bar can take the title's place. The display mode
 * lives in showType, which is read from and saved to the "pax_biz" preferences; its setter applies
 * the mode through updateListLayout. Content comes from queryContent, which is started by
 * loadData, by pull-to-refresh and by the adapter's load-more callback, with pageIndex choosing
 * which page it builds.
 */
package com.mobile.shannon.pax.discover.subscribe

import android.content.Context
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxApplication as BaseLayerDelegate
import prefs.PrefsHolder as SharedPrefsHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import kotlinx.android.synthetic.main.activity_subscribe.*
import kotlinx.coroutines.launch

class SubscribeActivity : PaxBaseActivity() {

    companion object {
        /**
         * Mode 0 is the two-column grid; updateListLayout treats 1 as the single-column list and
         * any other value as the grid.
         */
        const val DEFAULT_SHOW_TYPE = 0
    }

    /**
     * Number of the next page to build; queryContent reads it and then increments it, and
     * pull-to-refresh sets it back to 0.
     */
    private var pageIndex = 0

    /**
     * Evaluated once when the activity is constructed; with no stored value, the mode starts as
     * DEFAULT_SHOW_TYPE, the grid.
     */
    var showType = run {
        // Open the "pax_biz" preferences file unless it is already the current one.
        if (SharedPrefsHelper.spName != "pax_biz") {
            val sharedPreferences = BaseLayerDelegate.sApplication.getSharedPreferences("pax_biz", Context.MODE_PRIVATE)
            SharedPrefsHelper.sharedPreferences = sharedPreferences
            SharedPrefsHelper.editor = sharedPreferences.edit()
            SharedPrefsHelper.spName = "pax_biz"
        }
        SharedPrefsHelper.sharedPreferences.getInt("SUBSCRIBE_LIST_SHOW_TYPE", DEFAULT_SHOW_TYPE)
    }
        set(value) {
            field = value
            // Points the shared preferences holder back at "pax_biz" before writing, so the value
            // lands in the same file the initializer read from.
            if (SharedPrefsHelper.spName != "pax_biz") {
                val sharedPreferences = BaseLayerDelegate.sApplication.getSharedPreferences("pax_biz", Context.MODE_PRIVATE)
                SharedPrefsHelper.sharedPreferences = sharedPreferences
                SharedPrefsHelper.editor = sharedPreferences.edit()
                SharedPrefsHelper.spName = "pax_biz"
            }
            SharedPrefsUtils.putPref("SUBSCRIBE_LIST_SHOW_TYPE", field)
            // Relayouts the list, passes the mode to the adapter and swaps the style button's
            // icon.
            updateListLayout()
            if (field == 1) {
                mContentList.layoutManager = LinearLayoutManager(this@SubscribeActivity)
            } else {
                mContentList.layoutManager = GridLayoutManager(this@SubscribeActivity, 2)
            }
        }

    /**
     * Created by the first finished query and reused after that; while it is null,
     * updateListLayout skips the adapter step.
     */
    private var listAdapter: SubscribeActivityListAdapter? = null

    fun getLayoutId(): Int = R.layout.activity_subscribe

    override fun getViewBinding(): ViewBinding = ViewBinding { layoutInflater.inflate(getLayoutId(), null) }

    /**
     * Set by hand here because no pull gesture started this load; queryContent clears the spinner
     * in every case.
     */
    override fun loadData() {
        mSwipeRefreshLayout.isRefreshing = true

        queryContent()
    }

    override fun initView() {
        // The index picks the action in SubscribeActivityClickListener: 0 goes back, 1 opens
        // search, 2 closes search and 3 toggles the list style.
        mBackBtn.setOnClickListener(SubscribeActivityClickListener(0, this))
        mSearchBtn.setOnClickListener(SubscribeActivityClickListener(1, this))
        mCancelBtn.setOnClickListener(SubscribeActivityClickListener(2, this))
        mChangeListStyleBtn.setOnClickListener(SubscribeActivityClickListener(3, this))
        mListTypeTv.setOnClickListener(ListTypeClickListener(this))

        updateListLayout()
        mContentList.apply {
            setHasFixedSize(true)
            layoutManager = if (showType == DEFAULT_SHOW_TYPE) {
                GridLayoutManager(this@SubscribeActivity, 2)
            } else {
                LinearLayoutManager(this@SubscribeActivity)
            }
        }

        mSwipeRefreshLayout.setOnRefreshListener {
            pageIndex = 0
            queryContent()
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // While the search bar is open, Back acts like the cancel button and is consumed, so the
        // activity stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && mSearchContainer.visibility == View.VISIBLE) {
            mCancelBtn.callOnClick()
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    private fun queryContent() {
        launch {
            val data = ArrayList<String>()
            for (i in 0 until 20) {
                // Each page holds 20 labels numbered from pageIndex * 20, so page 2 yields items
                // 40 to 59.
                data.add("第${pageIndex * 20 + i}个订阅")
            }

            // A pull-to-refresh resets pageIndex to 0, so the first page replaces the list.
            val isFirstPage = pageIndex == 0
            pageIndex++

            // Update view.
            /**
             * Stop refreshing layout.
             */
            mSwipeRefreshLayout.isRefreshing = false

            /**
             * Update the subscription list.
             */
            if (null == listAdapter) {
                listAdapter = SubscribeActivityListAdapter(data).apply {
                    showType = this@SubscribeActivity.showType
                    // Scrolling to the end calls queryContent again, and pageIndex has already
                    // been incremented, so it builds the next page.
                    setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener { queryContent() }, mContentList)
                    setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { _, _, _ -> })
                }
                with(mContentList) {
                    adapter = listAdapter
                }
            } else {
                // Later pages are appended to the existing list; a refreshed first page replaces
                // it.
                if (isFirstPage) listAdapter!!.data.clear()
                // The adapter's list is changed in place, so notifyDataSetChanged is needed to
                // rebind every row.
                listAdapter!!.data.addAll(data)
                listAdapter!!.notifyDataSetChanged()
            }
            /**
             * Request ended.
             */
            listAdapter!!.loadMoreComplete()
            if (data.isEmpty()) {
                listAdapter!!.loadMoreEnd(true)
            }
        }
    }

    /**
     * Applies showType to every view that depends on it. A value of 1 gives a single-column list
     * and anything else gives a two-column grid. If the adapter exists, it gets the new mode and
     * rebinds all rows, so cells already on screen are restyled. The button shows the list icon in
     * mode 0 and the grid icon otherwise.
     */
    private fun updateListLayout() {
        if (showType == 1) {
            mContentList.layoutManager = LinearLayoutManager(this)
        } else {
            mContentList.layoutManager = GridLayoutManager(this, 2)
        }

        listAdapter?.let {
            it.showType = showType
            it.notifyDataSetChanged()
        }

        if (showType == 0) {
            mChangeListStyleBtn.setImageResource(R.drawable.icon_list_style_list)
        } else {
            mChangeListStyleBtn.setImageResource(R.drawable.icon_list_style_grid)
        }
    }
}

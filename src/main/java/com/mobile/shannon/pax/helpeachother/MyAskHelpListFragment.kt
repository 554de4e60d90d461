/*
 * Shows the current user's askings in a paged, pull-to-refresh list. Both initData and
 * refreshContent end in queryContent. It fetches 20 items for the current page, creates the
 * adapter on the first reply or appends later replies, and then advances page. A swipe and a
 * ReloadCommunityEvent each trigger refreshContent, which resets page to INITIAL_PAGE and empties
 * the loaded data before fetching again.
 */
package com.mobile.shannon.pax.helpeachother

import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.pax.common.core.controller.CommunityController
import com.mobile.shannon.pax.PaxBaseFragment as BaseFragment
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.event.RefreshPitayaCoinsEvent
import com.mobile.shannon.pax.entity.event.ReloadCommunityEvent
import kotlinx.android.synthetic.main.fragment_base_refresh_list.*
import kotlinx.android.synthetic.main.layout_no_more_data.view.*
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的询问frag
 */
class MyAskHelpListFragment : BaseFragment() {

    private var adapter: MyAskHelpListAdapter? = null
    /**
     * The next page to request; it is incremented after every reply, including empty ones.
     */
    var page = INITIAL_PAGE

    companion object {
        const val INITIAL_PAGE = 0
    }

    private val emptyView: View by lazy {
        View.inflate(context, R.layout.layout_no_more_data, null).apply {
            mTitleTv.text = getString(R.string.no_own_asking)
            mDescriptionTv.visibility = View.GONE
        }
    }

    /**
     * 布局id
     *
     * @return 布局id
     */
    override fun getLayoutId() = R.layout.fragment_base_refresh_list

    /**
     * 开始加载数据
     *
     */
    override fun initData() {
        mSwipeRefreshLayout.isRefreshing = true
        queryContent()
    }

    /**
     * 初始化控件
     *
     */
    override fun initView() {
        mContentList.setHasFixedSize(true)
        mContentList.layoutManager = LinearLayoutManager(mContentList.context)
        mContentList.addItemDecoration(DividerItemDecoration(mContentList.context, LinearLayoutManager.VERTICAL).apply {
            mContentList.context.getDrawable(R.drawable.list_divider_1_dp)?.let{ setDrawable(it) }
        })
        mSwipeRefreshLayout.setOnRefreshListener { refreshContent() }
    }

    /**
     * 请求数据
     *
     */
    private fun queryContent() {
        launch {
            CommunityController.queryMyAskingList(page, 20) { askingList ->

                mSwipeRefreshLayout.isRefreshing = false
                // The first reply's list becomes the adapter's data. The empty view, the load-more
                // listener and the click listener are wired up only at this point.
                if (adapter == null) {
                    adapter = MyAskHelpListAdapter(askingList).apply {
                        setEmptyView(this@MyAskHelpListFragment.emptyView)
                        setOnLoadMoreListener(MyAskHelpLoadMoreListener(this@MyAskHelpListFragment), mContentList)
                        setOnItemClickListener(MyAskHelpItemClickListener(this@MyAskHelpListFragment, this))
                    }
                    mContentList.adapter = adapter
                }
                // When data is loaded, notify adapter
                else {
                    adapter?.data?.addAll(askingList)
                    adapter?.notifyDataSetChanged()
                }

                adapter?.loadMoreComplete()
                // An empty page means there is no more data, so load-more is ended.
                if (askingList.isEmpty()) {
                    adapter?.loadMoreEnd(true)
                }

                // The empty view is shown only when no items have been loaded across all pages so
                // far.
                if (adapter?.data?.size == 0) {
                    emptyView.visibility = View.VISIBLE
                }
                else {
                    emptyView.visibility = View.GONE
                }

                // For example, starting at 0, the first reply moves page to 1, so the next query
                // asks for page 1.
                page ++
            }
        }
    }

    /**
     * 刷新内容
     *
     */
    fun refreshContent() {
        // Posts RefreshPitayaCoinsEvent for other subscribers before reloading.
        EventBus.getDefault().post(RefreshPitayaCoinsEvent())
        mSwipeRefreshLayout.isRefreshing = true
        page = INITIAL_PAGE
        // Clearing first keeps the new first page from being appended to stale items. Because the
        // adapter is non-null, queryContent then takes the append branch.
        adapter?.apply {
            data.clear()
            setNewData(data)
            notifyDataSetChanged()
        }
        queryContent()
    }

    /**
     * 接收重新加载社区事件
     *
     * @param event [ReloadCommunityEvent]
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveReloadCommunity(event: ReloadCommunityEvent) {
        // A community reload event triggers the same reset and fetch as a swipe.
        refreshContent()
    }
}

/*
 * Shows a paged list of system notifications with pull-to-refresh, load-more and a switch that
 * stores whether notifications are on. The switch state is read from the "pax_common" preferences
 * when the activity is constructed and written back on every toggle. initView wires the views,
 * initData starts the first request, and queryContent asks for 20 items per page. It builds the
 * adapter from the first result and appends every later result. reloadContent resets the page
 * counter and clears the rows before querying again, so refreshed results also go through the
 * append path.
 */
package com.mobile.shannon.pax.user

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageButton
import android.widget.Switch
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R

import kotlinx.coroutines.launch

import pax.app.core.base.BaseLayerDelegate
import pax.app.core.base.prefs.PreferenceStore
import pax.app.core.main.api.SystemNotificationHelper
import pax.app.core.main.user.NotificationDeleteAction
import pax.app.core.main.user.NotificationItemClickAction

class NotificationActivity : PaxBaseActivity() {

    /**
     * Stays null until the first query result arrives; queryContent checks this null to choose
     * between building the adapter and appending to it.
     */
    private var adapter: NotificationListAdapter? = null

    /**
     * Whether notifications are enabled; loaded in init and kept in step with the switch.
     */
    private var notifyOpen: Boolean

    init {
        // Point the preference store at the common file before reading from it
        if (PreferenceStore.fileName != "pax_common") {
            val sharedPreferences = BaseLayerDelegate.sApplication.getSharedPreferences("pax_common", Context.MODE_PRIVATE)
            PreferenceStore.sharedPreferences = sharedPreferences
            val editor = sharedPreferences.edit()
            PreferenceStore.editor = editor
            PreferenceStore.fileName = "pax_common"
        }
        // Falls back to true when the key has never been stored.
        notifyOpen = PreferenceStore.Prefs.getBoolean("NOTIFY_IS_OPEN", true)
    }

    /**
     * Index of the next page to request: starts at 0, rises by one per result, and reloadContent
     * sets it back to 0.
     */
    private var page = 0

    /**
     * Inflated once on first use and handed to the adapter; queryContent toggles its visibility
     * after each result.
     */
    private val emptyView: View by lazy {
        val view = View.inflate(this, R.layout.empty_view, null)
        val title = view.findViewById<TextView>(R.id.mTitleTv)
        title.text = getString(R.string.empty_notification)
        val desc = view.findViewById<TextView>(R.id.mDescriptionTv)
        desc.text = getString(R.string.empty_notification_desc)
        view
    }

    override fun getLayoutId() = R.layout.activity_notification

    override fun initView() {
        val notifySwitch = findViewById<Switch>(R.id.mNotifySwitch)
        notifySwitch.isChecked = notifyOpen
        notifySwitch.setOnCheckedChangeListener { _, isChecked ->
            notifyOpen = isChecked
            // The preference store is shared, so the check from init is repeated to make sure the
            // write lands in "pax_common".
            if (PreferenceStore.fileName != "pax_common") {
                val sharedPreferences = BaseLayerDelegate.sApplication.getSharedPreferences("pax_common", Context.MODE_PRIVATE)
                PreferenceStore.sharedPreferences = sharedPreferences
                val editor = sharedPreferences.edit()
                PreferenceStore.editor = editor
                PreferenceStore.fileName = "pax_common"
            }
            PreferenceStore.Prefs.putBoolean("NOTIFY_IS_OPEN", isChecked)
        }

        findViewById<View>(R.id.mBackBtn).setOnClickListener {
            finish()
        }

        val feedBackBtn = findViewById<ImageButton>(R.id.mFeedBackBtn)
        feedBackBtn.setOnClickListener {
            startActivity(Intent(this, FeedBackActivity::class.java))
        }

        val contentList = findViewById<RecyclerView>(R.id.mContentList)
        contentList.setHasFixedSize(true)
        contentList.layoutManager = LinearLayoutManager(this)
        val swipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout)
        // Pull-to-refresh restarts from page 0 through reloadContent.
        swipeRefreshLayout.setOnRefreshListener { reloadContent(this) }
    }

    override fun initData() {
        val swipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout)
        // The spinner stays on until the first query callback turns it off.
        swipeRefreshLayout.isRefreshing = true
        queryContent()
    }

    fun queryContent() {
        launch {
            // The page size of 20 must match the check below that detects the last page.
            SystemNotificationHelper.querySystemNotifications(page, 20, false) { list ->
                page++
                val swipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout)
                swipeRefreshLayout.isRefreshing = false
                // Only the first result builds the adapter and attaches load-more, item-click and
                // delete handlers, each bound to this adapter and activity.
                if (adapter == null) {
                    adapter = NotificationListAdapter(list)
                    adapter!!.setEmptyView(emptyView)
                    adapter!!.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener { loadContent(this@NotificationActivity) }, findViewById(R.id.mContentList))
                    adapter!!.onItemClick = NotificationItemClickAction(adapter!!, this@NotificationActivity)
                    adapter!!.onDeleteClick = NotificationDeleteAction(adapter!!, this@NotificationActivity)
                    val contentList = findViewById<RecyclerView>(R.id.mContentList)
                    contentList.adapter = adapter
                } else {
                    // Later pages, including those after a refresh, are appended to the existing
                    // rows.
                    adapter!!.data.addAll(list)
                    adapter!!.notifyDataSetChanged()
                }
                adapter!!.loadMoreComplete()
                // A short page is taken as the last one: for example, 13 items ends load-more, so
                // no further requests are made.
                if (list.size < 20) {
                    adapter!!.loadMoreEnd(true)
                }
                // The empty view is shown only when the combined list has no rows.
                if (adapter!!.data.size == 0) {
                    emptyView.visibility = View.VISIBLE
                } else {
                    emptyView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Entry points for the listeners; each takes the activity explicitly.
     */
    companion object {
        fun loadContent(activity: NotificationActivity) {
            activity.queryContent()
        }

        fun reloadContent(activity: NotificationActivity) {
            val swipeRefreshLayout = activity.findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout)
            swipeRefreshLayout.isRefreshing = true
            // The counter is reset and the rows are cleared before the query, so the refreshed
            // page 0 replaces the old rows instead of following them.
            activity.page = 0
            activity.adapter?.let {
                it.data.clear()
                it.setNewData(it.data)
                it.notifyDataSetChanged()
            }
            activity.queryContent()
        }
    }
}

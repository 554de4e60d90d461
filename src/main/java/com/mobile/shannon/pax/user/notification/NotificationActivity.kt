/*
 * Shows the system notifications in pages with pull-to-refresh and load-more, along with a switch
 * for the notification preference and a button to the feedback screen. loadData starts the first
 * request. Each response's callback advances pageIndex, builds the adapter on the first page or
 * appends to it afterwards, and updates the load-more and empty states. The preference lives in
 * the shared PreferenceStoreHolder, which both the initial read and the switch handler re-point to
 * the pax_common file before using it.
 */
package com.mobile.shannon.pax.user.notification

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.user.FeedBackActivity
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.entity.SystemNotification
import core.shared.common.app.user.notification.ItemChildClickListener
import core.shared.common.app.user.notification.ItemClickListener
import core.shared.common.app.user.notification.LoadMoreListener
import core.shared.common.app.user.notification.SwipeRefreshListener
import com.mobile.shannon.pax.PaxApplication as BaseLayerDelegate
import prefs.PrefsHolder as PreferenceStoreHolder
import kotlinx.android.synthetic.main.activity_notification.*
import kotlinx.coroutines.launch

/**
 * Notification activity.
 */
class NotificationActivity : PaxBaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Counts the responses received and sets the next start id: after two pages it is 2, so the
     * next request starts at 40.
     */
    var pageIndex = 0

    var notificationAdapter: SystemNotificationListAdapter? = null

    /**
     * Inflated once on first access with its texts filled in; the same view is then handed to the
     * adapter and shown or hidden after each page.
     */
    val emptyView: View by lazy {
        View.inflate(this, R.layout.empty_no_data, null).apply {
            findViewById<TextView>(R.id.mTitleTv).text = getString(R.string.no_notification_yet)
            findViewById<TextView>(R.id.mDescriptionTv).text = getString(R.string.no_notification_tip)
        }
    }

    /**
     * Evaluated when the activity object is constructed, before it is attached to a context, so
     * the preferences come from the application object; a missing key reads as true.
     */
    var notifyEnabled = run {
        // Switch the preference store to the common file before reading
        if (PreferenceStoreHolder.spName != "pax_common") {
            val sharedPreferences = BaseLayerDelegate.sApplication.getSharedPreferences(
                    "pax_common",
                    Context.MODE_PRIVATE
            )
            PreferenceStoreHolder.sharedPreferences = sharedPreferences
            PreferenceStoreHolder.editor = sharedPreferences.edit()
            PreferenceStoreHolder.spName = "pax_common"
        }
        PreferenceStoreHolder.sharedPreferences.getBoolean("NOTIFY_IS_OPEN", true)
    }

    fun getLayoutId(): Int {
        return R.layout.activity_notification
    }

    override fun getViewBinding(): ViewBinding = ViewBinding { layoutInflater.inflate(getLayoutId(), null) }

    override fun initView() {
        mNotifySwitch.isChecked = this.notifyEnabled
        mNotifySwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            notifyEnabled = isChecked
            // The holder is global and may point at another file by now, so the same check runs
            // again before the value is stored.
            if (PreferenceStoreHolder.spName != "pax_common") {
                val sharedPreferences = BaseLayerDelegate.sApplication.getSharedPreferences(
                        "pax_common",
                        Context.MODE_PRIVATE
                )
                PreferenceStoreHolder.sharedPreferences = sharedPreferences
                PreferenceStoreHolder.editor = sharedPreferences.edit()
                PreferenceStoreHolder.spName = "pax_common"
            }
            SharedPrefsUtils.putPref("NOTIFY_IS_OPEN", isChecked)
        }

        mBackBtn.setOnClickListener {
            finish()
        }

        mFeedBackBtn.setOnClickListener {
            startActivity(Intent(this, FeedBackActivity::class.java))
        }

        mContentList.setHasFixedSize(true)
        mContentList.layoutManager = LinearLayoutManager(this)

        mSwipeRefreshLayout.setOnRefreshListener(SwipeRefreshListener(this))
    }

    override fun loadData() {
        mSwipeRefreshLayout.isRefreshing = true
        queryContent()
    }

    fun queryContent() {
        launch {
            val pageSize = 20
            val startId = pageIndex * pageSize
            UserSession.fetchNotificationsPage(startId.toLong()) {
                // pageIndex advances before the list is inspected, so an empty page still moves it
                // forward.
                ++ pageIndex

                val dataList = it as MutableList<SystemNotification>
                mSwipeRefreshLayout.isRefreshing = false

                // Only the first response builds the adapter and wires its listeners. Later
                // responses append and call notifyDataSetChanged, which rebinds every row.
                if (notificationAdapter == null) {
                    notificationAdapter = SystemNotificationListAdapter(dataList).apply {
                        setEmptyView(emptyView)
                        setOnLoadMoreListener(LoadMoreListener(this@NotificationActivity), mContentList)
                        setOnItemClickListener(ItemClickListener(this, this@NotificationActivity))
                        setOnItemChildClickListener(ItemChildClickListener(this, this@NotificationActivity))
                    }
                    mContentList.adapter = notificationAdapter
                } else {
                    notificationAdapter!!.data.addAll(dataList)
                    notificationAdapter!!.notifyDataSetChanged()
                }
                notificationAdapter!!.loadMoreComplete()
                // An empty page marks the end of paging, and the true argument hides the end
                // footer instead of showing it.
                if (dataList.isEmpty()) {
                    notificationAdapter!!.loadMoreEnd(true)
                }

                // The check uses the total held by the adapter, so an empty later page does not
                // bring the empty view back once items exist.
                if (notificationAdapter!!.data.size == 0) {
                    emptyView.visibility = View.VISIBLE
                } else {
                    emptyView.visibility = View.GONE
                }
            }
        }
    }
}

package com.mobile.shannon.pax.user.notification

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.tasks.WebNavigator
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.user.userpage.NewFansActivity
import kotlinx.android.synthetic.main.activity_system_notification.*
import kotlinx.coroutines.launch

/**
 * The system notices (scope 1), newest first, 10 a page as the list scrolls; opening one marks it
 * read on the server and opens its link. "Read all" marks every notice read; the likes, the
 * replies and the new fans have entries of their own.
 */
class SystemNotificationActivity : PaxBaseActivity() {

    override val pageTitle = "系统通知页"

    var page = 0
    var adapter: SystemNotificationListAdapter? = null

    override fun getViewBinding(): ViewBinding = ViewBinding { layoutInflater.inflate(R.layout.activity_system_notification, null) }

    override fun initView() {
        mBackBtn.setOnClickListener { finish() }
        mFansLayout.setOnClickListener { startActivity(Intent(this, NewFansActivity::class.java)) }
        // As NotificationActionClickListener's cases 2 and 3 open them.
        mLikeLayout.setOnClickListener { startActivity(Intent(this, InteractionNotificationActivity::class.java).apply { putExtra("type", "like") }) }
        mReplyLayout.setOnClickListener { startActivity(Intent(this, InteractionNotificationActivity::class.java).apply { putExtra("type", "reply") }) }
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        adapter = SystemNotificationListAdapter(arrayListOf()).apply {
            setOnItemClickListener { _, _, position -> openNotice(position) }
        }
        mRecyclerView.adapter = adapter
        mReadAllBtn.setOnClickListener {
            adapter?.data?.forEach { item -> item.read = true }
            adapter?.notifyDataSetChanged()
            launch { UserSession.handleApiCall(true) { UserSession.api.markNoticeRead(null) } }
        }
        mSwipeRefreshLayout.setOnRefreshListener {
            page = 0
            adapter?.data?.clear()
            launch { loadPage() }
        }
    }

    override fun loadData() {
        launch { loadPage() }
    }

    /** Appends the next page. */
    suspend fun loadPage() {
        LoadSystemNotificationsCoroutine(this).invoke()
    }

    private fun openNotice(position: Int) {
        val notice = adapter?.data?.getOrNull(position) ?: return
        if (!notice.read) {
            notice.read = true
            adapter?.notifyItemChanged(position)
            launch { UserSession.handleApiCall(false) { UserSession.api.markNoticeRead(notice.id) } }
        }
        WebNavigator.openLink(this, notice.link)
    }

    companion object {
        /** The scope of system notices in notice/list/v2; 2 holds the interaction ones. */
        const val SCOPE_SYSTEM = 1
        const val PAGE_SIZE = 10
    }
}

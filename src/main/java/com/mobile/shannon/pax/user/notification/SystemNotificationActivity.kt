package com.mobile.shannon.pax.user.notification

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.databinding.ActivitySystemNotificationBinding
import ui.extensions.setGoneIf
import kotlinx.android.synthetic.main.activity_system_notification.*
import kotlinx.coroutines.launch

/**
 * The system notices (scope 1), newest first, 10 a page as the list scrolls; a tap opens one and
 * marks it read, its delete button removes it (NotificationItemClickHandler). The buttons
 * (NotificationActionClickListener): back, feedback, the likes, the replies and the new fans (each
 * with a dot while it has unread notices, notice/total; opening one clears it) and "read all".
 */
class SystemNotificationActivity : PaxBaseActivity() {

    override val pageTitle = "系统通知页"

    var page = 0
    var adapter: SystemNotificationListAdapter? = null

    val binding by lazy { ActivitySystemNotificationBinding.inflate(layoutInflater) }

    override fun getViewBinding(): ViewBinding = binding

    override fun initView() {
        mBackBtn.setOnClickListener(NotificationActionClickListener(this, 0))
        mFeedBackBtn.setOnClickListener(NotificationActionClickListener(this, 1))
        mLikeLayout.setOnClickListener(NotificationActionClickListener(this, 2))
        mReplyLayout.setOnClickListener(NotificationActionClickListener(this, 3))
        mFansLayout.setOnClickListener(NotificationActionClickListener(this, 4))
        mReadAllBtn.setOnClickListener(NotificationActionClickListener(this, 5))
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        adapter = SystemNotificationListAdapter(arrayListOf()).apply {
            // A tap opens the notice (NotificationItemClickHandler's mode 1), its delete button removes it (mode 0).
            val open = NotificationItemClickHandler(this, this@SystemNotificationActivity)
            val remove = NotificationItemClickHandler(this@SystemNotificationActivity, this)
            setOnItemClickListener { _, _, position -> open(position) }
            setOnItemChildClickListener { _, _, position -> remove(position) }
        }
        mRecyclerView.adapter = adapter
        mSwipeRefreshLayout.setOnRefreshListener {
            page = 0
            adapter?.data?.clear()
            launch { loadPage() }
        }
    }

    override fun loadData() {
        launch { loadPage() }
        launch {
            val result = UserSession.handleApiCall(false) { UserSession.api.getNotificationTotal() }
            if (result is SuccessResult) {
                binding.likeDot.setGoneIf(result.data.like == 0)
                binding.replyDot.setGoneIf(result.data.reply == 0)
                binding.fansDot.setGoneIf(result.data.fans == 0)
            }
        }
    }

    /** Appends the next page. */
    suspend fun loadPage() {
        LoadSystemNotificationsCoroutine(this).invoke()
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}

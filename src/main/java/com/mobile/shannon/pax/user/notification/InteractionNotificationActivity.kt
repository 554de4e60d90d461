package com.mobile.shannon.pax.user.notification

import com.mobile.shannon.pax.user.membership.ActionClickListener
import android.view.Gravity
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.databinding.ActivityInteractionNotificationBinding
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.entity.SystemNotification
import com.mobile.shannon.pax.read.comment.CommentDetailActivity
import com.mobile.shannon.pax.read.readmark.ReadMarkDetailActivity
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.android.synthetic.main.activity_interaction_notification.*
import kotlinx.coroutines.launch

/**
 * The likes or the replies (extra "type": "like" or "reply") other users left on the user's
 * comments and thoughts: notice/list/v2 of scope 2 and that message type, 10 a page as the list
 * scrolls (LoadInteractionNotificationsCoroutine, each page to ResultCallback's case 27). A tap on
 * the name opens that user's page; a tap on the notice marks it read and opens what it is about.
 */
class InteractionNotificationActivity : PaxBaseActivity() {

    override val pageTitle = "互动通知页"

    val type by lazy { intent.getStringExtra("type") ?: "like" }
    /** The notices' message type, as LoadInteractionNotificationsCoroutine names it. */
    val userId: String get() = type
    var curPage = 0
    /** The list ResultCallback's case 27 makes; a long press removes the notice (RemoveNotificationCoroutine). */
    var adapter: InteractionNotificationListAdapter? = null
        set(value) {
            field = value?.apply {
                setOnItemLongClickListener { _, _, position -> launch { RemoveNotificationCoroutine(this@apply, position).invoke() }; true }
            }
        }
    val binding by lazy { ActivityInteractionNotificationBinding.inflate(layoutInflater) }

    /** What the list shows when it holds no notice (set as the adapter's empty view). */
    val emptyView = lazy { TextView(this).apply { setText(R.string.no_notification); gravity = Gravity.CENTER } }

    /** The rows' message type, as the adapter carries it. */
    val nameListener = lazy { type }

    override fun getViewBinding(): ViewBinding = binding

    override fun initView() {
        mBackBtn.setOnClickListener(ActionClickListener(2, this))
        mTitleTv.setText(if (type == "reply") R.string.reply_notification else R.string.like_notification)
        mList.layoutManager = LinearLayoutManager(this)
        mSwipeRefreshLayout.setOnRefreshListener { loadData() }
    }

    /** The first page, at the start and on a pull. */
    override fun loadData() {
        curPage = 0
        adapter?.data?.clear()
        launch { loadPage() }
    }

    /** Asks for the next page. */
    suspend fun loadPage() = LoadInteractionNotificationsCoroutine(this).invoke()

    fun open(notice: SystemNotification) {
        if (!notice.read) {
            notice.read = true
            adapter?.notifyDataSetChanged()
            launch { UserSession.handleApiCall(false) { UserSession.api.markNoticeRead(notice.id) } }
        }
        if (!notice.discover_id.isNullOrBlank() && !notice.discover_type.isNullOrBlank()) {
            DialogHelper.showLoading(this)
            launch { DiscoverItemLoadCoroutine(notice, this@InteractionNotificationActivity).invoke(this) }
            return
        }
        val sourceId = notice.source_id ?: return
        when (notice.source_type) {
            "comment" -> CommentDetailActivity.open(this, sourceId)
            "read_mark" -> ReadMarkDetailActivity.start(this, sourceId)
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}

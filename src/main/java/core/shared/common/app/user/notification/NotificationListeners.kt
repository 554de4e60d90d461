package core.shared.common.app.user.notification

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.tasks.WebNavigator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.user.notification.NotificationActivity
import com.mobile.shannon.pax.user.notification.SystemNotificationListAdapter
import kotlinx.coroutines.launch

/** NotificationActivity's row tap: the notice is marked read (here and on the server) and its link opens. */
class ItemClickListener(val adapter: SystemNotificationListAdapter, val activity: NotificationActivity) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(a: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val notice = adapter.data[position]
        if (!notice.read) {
            notice.read = true
            adapter.notifyItemChanged(position)
            activity.launch { UserSession.handleApiCall(false) { UserSession.api.markNoticeRead(notice.id) } }
        }
        WebNavigator.openLink(activity, notice.link)
    }
}

/** A row's delete button: the notice is removed on the server, then from the list. */
class ItemChildClickListener(val adapter: SystemNotificationListAdapter, val activity: NotificationActivity) : BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(a: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val notice = adapter.data[position]
        activity.launch {
            if (UserSession.removeNoticeAndRefresh(notice.id, 0) is SuccessResult<*>) {
                adapter.data.remove(notice)
                adapter.notifyDataSetChanged()
            }
        }
    }
}

/** The list's end asks for the next page. */
class LoadMoreListener(val activity: NotificationActivity) : BaseQuickAdapter.RequestLoadMoreListener {
    override fun onLoadMoreRequested() = activity.queryContent()
}

/** Pull to refresh: the notices from their first page. */
class SwipeRefreshListener(val activity: NotificationActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).isRefreshing = true
        activity.pageIndex = 0
        activity.notificationAdapter?.data?.clear()
        activity.notificationAdapter?.notifyDataSetChanged()
        activity.queryContent()
    }
}

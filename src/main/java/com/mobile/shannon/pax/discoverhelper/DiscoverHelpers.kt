package com.mobile.shannon.pax.discoverhelper

import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.AnalyticsReporter
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.discover.DiscoverActivity
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent

/** DiscoverActivity's first loads beside the feed: the unread notices, whose answer shows the red dot. */
object DiscoverContentLoader {
    suspend fun loadInitialContent(activity: DiscoverActivity) {
        UserSession.checkNewNotification()
    }
}

/** Pull to refresh: the feed from its first page. */
class RefreshListener(val activity: DiscoverActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() = activity.reloadList()
}

/** The list scrolled to its end asks handleLoadMore again (a page that did not come is asked for anew). */
class ScrollListener(val activity: DiscoverActivity) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) activity.handleLoadMore(0)
    }
}

/** The avatar button opens the slide menu. */
class SlideMenuClickListener(val activity: DiscoverActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.findViewById<DrawerLayout>(R.id.mSlideDrawerLayout).openDrawer(GravityCompat.START)
        AnalyticsReporter.report(AnalysisCategory.DISCOVER, AnalysisEvent.DISCOVER_SLIDE_MENU_BUTTON_CLICK)
    }
}

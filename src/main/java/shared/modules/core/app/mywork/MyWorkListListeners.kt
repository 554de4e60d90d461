/*
 * Wires MyWorkListActivity's list and drawer: a row tap opens the work for writing, a long press
 * offers deletion, the list's end and a pull load or reload through the activity, and the menu
 * button opens the slide drawer. Each listener holds only the activity, plus the adapter for row
 * events, and keeps no state of its own.
 */
package shared.modules.core.app.mywork

import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.WorkDocManager
import com.mobile.shannon.pax.discover.DiscoverTagController
import com.mobile.shannon.pax.entity.event.WorkDeletedEvent
import com.mobile.shannon.pax.mywork.MyWorkListActivity
import com.mobile.shannon.pax.mywork.MyWorkListAdapter
import com.mobile.shannon.pax.read.readmark.ReadMarkNavigator
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/** MyWorkListActivity's row click: the work opens in the writing page. */
class ItemClickListener(val adapter: MyWorkListAdapter, val activity: MyWorkListActivity) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(a: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The work is read from adapter.data at position; its paxId, parent folder and title (null
        // without metadata) go to the writing page.
        val work = adapter.data[position]
        ReadMarkNavigator.startWritingPage(activity, work.paxId, work.parent, work.metadata?.title())
    }
}

/** MyWorkListActivity's row long press: "delete" sends the work to the trash box and drops its row (WorkDeletedEvent). */
class ItemLongClickListener(val adapter: MyWorkListAdapter, val activity: MyWorkListActivity) : BaseQuickAdapter.OnItemLongClickListener {
    override fun onItemLongClick(a: BaseQuickAdapter<*, *>?, view: View?, position: Int): Boolean {
        val work = adapter.data[position]
        // A one-entry choice list; picking it starts the deletion, as the callback ignores its
        // arguments.
        DiscoverTagController.showTypeChoose(activity, listOf(activity.getString(R.string.delete)), null) { _, _ ->
            activity.launch {
                // Runs in the activity's coroutine scope under "BIZ_TYPE_WORK"; the event carries
                // the position captured at the long press.
                WorkDocManager.deleteDocs(listOf(work.paxId), "BIZ_TYPE_WORK") { EventBus.getDefault().post(WorkDeletedEvent(position)) }
            }
        }
        // True consumes the long press.
        return true
    }
}

/** The list's end asks for the next page. */
class LoadMoreListener(val activity: MyWorkListActivity) : BaseQuickAdapter.RequestLoadMoreListener {
    override fun onLoadMoreRequested() = activity.queryContent()
}

/** Pull to refresh. */
class RefreshListener(val activity: MyWorkListActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() = activity.refreshData()
}

/** The menu button opens the slide menu. */
class SlideMenuClickListener(val activity: MyWorkListActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.findViewById<DrawerLayout>(R.id.mSlideDrawerLayout).openDrawer(GravityCompat.START)
    }
}

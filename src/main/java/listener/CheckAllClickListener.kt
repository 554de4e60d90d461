package listener

import android.view.View
import app.helper.AppHelper
import com.mobile.shannon.pax.discover.recommend.DiscoverRankPagerAdapter

/** "Check all" of the rank pager's page [position]: its whole set opens (DiscoverCustomContentActivity, by_set_id). */
class CheckAllClickListener(private val adapter: DiscoverRankPagerAdapter, private val position: Int, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val rank = adapter.items?.getOrNull(position) ?: return
        AppHelper.startDiscoverCustomContent(adapter.context, "by_set_id", "", rank.id, rank.title, 0)
    }
}

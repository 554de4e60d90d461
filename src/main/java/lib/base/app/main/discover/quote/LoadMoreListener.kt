package lib.base.app.main.discover.quote

import com.chad.library.adapter.base.BaseQuickAdapter
import com.mobile.shannon.pax.discover.quote.QuotesActivity

/** The quotes list reached its end: the next page (of the search, while one is on). */
class LoadMoreListener(private val activity: QuotesActivity) : BaseQuickAdapter.RequestLoadMoreListener {
    override fun onLoadMoreRequested() {
        activity.queryContent()
    }
}

package lib.base.app.main.discover.quote

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mobile.shannon.pax.discover.quote.QuotesActivity

/** A pull on the quotes list shows it again from its first page. */
class RefreshListener(private val activity: QuotesActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        QuotesActivity.refreshQuotes(activity)
    }
}

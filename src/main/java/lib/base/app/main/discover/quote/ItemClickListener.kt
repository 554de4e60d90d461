/*
 * Opens a tapped quote from the quotes list in its reader, by the same ReadHelper route the app
 * uses for any readable file.
 */
package lib.base.app.main.discover.quote

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mobile.shannon.pax.discover.quote.QuoteActivityListAdapter
import com.mobile.shannon.pax.discover.quote.QuotesActivity
import com.mobile.shannon.pax.read.ReadHelper

/** A quote tapped opens as the app opens a readable item. */
class ItemClickListener(private val adapter: QuoteActivityListAdapter, private val activity: QuotesActivity) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Reads the item from the QuoteActivityListAdapter given at construction, not from the
        // adapter passed in, and uses position directly as an index into its data.
        ReadHelper.openReadableFile(activity, this.adapter.data[position])
    }
}

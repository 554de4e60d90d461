package click

import android.view.View
import com.mobile.shannon.pax.discover.recommend.DiscoverRankPagerAdapter
import com.mobile.shannon.pax.read.ReadHelper

/** A tapped item ([index] of the rank pager's page) opens as ReadHelper opens it. */
class ItemClickListener(private val adapter: DiscoverRankPagerAdapter, private val item: Any?, val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) = ReadHelper.openReadableFile(adapter.context, item)
}

/*
 * Binds service items to one of three row layouts chosen by each item's type value. Types 0 and 1
 * pass their three text views to FontUtils.applyTypeface, with true for the title and false for
 * the description and exchange text. Type 0 also sets up a nested RecyclerView of coupons backed
 * by PitayaServiceCouponAdapter. Type -1 rows are inflated from their layout, but convert binds
 * nothing into them.
 */
package com.mobile.shannon.pax.study.pitayaservice

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mobile.shannon.pax.read.appearance.ReadAppearanceConfig as FontUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.study.PitayaServiceItem

class PitayaServiceAdapter(data: List<PitayaServiceItem>?) : BaseMultiItemQuickAdapter<PitayaServiceItem, BaseViewHolder>(data) {
    init {
        // Each type value must be registered here before rows of that type are bound, because the
        // base adapter looks up the layout by type.
        addItemType(0, R.layout.item_same_grade_service)
        addItemType(1, R.layout.item_write_me_service)
        addItemType(-1, R.layout.item_common_service)
    }

    override fun convert(helper: BaseViewHolder, item: PitayaServiceItem?) {
        // The branch follows the registered view type, not the item, so a null item in a 0 or 1
        // row leaves the views as they were inflated or recycled.
        when (helper.itemViewType) {
            0 -> {
                if (item != null) {
                    helper.getView<TextView>(R.id.mCouponTitleTextView).let {
                        FontUtils.applyTypeface(
                            it,
                            true
                        )
                    }
                    helper.getView<TextView>(R.id.mCouponDescTextView).let {
                        FontUtils.applyTypeface(
                            it,
                            false
                        )
                    }
                    helper.getView<TextView>(R.id.mExchangeTextView).let {
                        FontUtils.applyTypeface(
                            it,
                            false
                        )
                    }
                    // The nested list is reconfigured on every bind, because a recycled row may
                    // still hold the coupon adapter of an earlier item.
                    helper.getView<RecyclerView>(R.id.mCouponList).apply {
                        setHasFixedSize(true)
                        // A new LinearLayoutManager replaces any earlier one on each bind, built
                        // from the adapter's own context.
                        layoutManager = LinearLayoutManager(mContext)

                        // An adapter is attached only when there is at least one coupon. Null and
                        // empty lists clear the nested list's adapter.
                        if (item.coupons != null && item.coupons.isNotEmpty()) {
                            val coupAdapter = PitayaServiceCouponAdapter(item.coupons)
                            coupAdapter.setOnItemClickListener { adapter, view, position ->
                                adapter.data[position]
                            }
                            adapter = coupAdapter
                        } else {
                            adapter = null
                        }
                    }


                }
            }
            // Type 1 rows get the same typeface calls as type 0, with no nested list.
            1 -> {
                if (item != null) {
                    helper.getView<TextView>(R.id.mCouponTitleTextView)
                        .let { FontUtils.applyTypeface(it, true) }
                    helper.getView<TextView>(R.id.mCouponDescTextView)
                        .let { FontUtils.applyTypeface(it, false) }
                    helper.getView<TextView>(R.id.mExchangeTextView)
                        .let { FontUtils.applyTypeface(it, false) }
                }
            }
        }
    }
}

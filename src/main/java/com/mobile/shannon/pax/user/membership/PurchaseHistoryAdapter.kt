/*
 * Binds each purchase record to a row. Through its companion, a tap on a row opens a two-option
 * dialog, and PurchaseBillCallback handles the choice for that row's position.
 */
package com.mobile.shannon.pax.user.membership

import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.e
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.discover.DiscoverTagController
import com.mobile.shannon.pax.entity.pitayaservice.PurchaseRecord

/** A paid order: what was bought (membership type or service), when, and the price. */
class PurchaseHistoryAdapter(layoutResId: Int, data: List<PurchaseRecord>) :
    BaseQuickAdapter<PurchaseRecord, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: PurchaseRecord) {
        // The title names vip_type when it is set, else algorithm_type, else nothing; e.g. a null
        // vip_type with algorithm_type rewrite shows the raw code "rewrite" after the Subscribe
        // text.
        helper.setText(R.id.mPurchaseTitleTv, e.h("订阅", "Subscribe ") + (item.vip_type ?: item.algorithm_type ?: ""))
        // create_timestamp is in seconds, hence the factor of 1000 before formatting.
        helper.setText(R.id.mDateTv, TimeUtils.millis2String(item.create_timestamp * 1000, "yyyy-MM-dd HH:mm"))
        helper.setText(R.id.mPriceTv, (if (item.is_usd) "$" else "¥") + item.price)
    }

    companion object {
        /** A tapped record offers its options (FeedbackClickHandler's case 1, moved here). */
        @JvmStatic
        fun onRecordClick(adapterObj: PurchaseHistoryAdapter, activity: PurchaseHistoryActivity, position: Int) {
            // The order of itemList fixes the positions PurchaseBillCallback receives: 0 for the
            // bill, 1 for invoicing.
            DiscoverTagController.showOptionsDialog(
                activity,
                itemList = arrayListOf(
                    e.h("查看账单", "View bill"),
                    e.h("开具发票", "Invoicing"),
                ),
                listener = PurchaseBillCallback(activity, adapterObj, position)
            )
        }
    }
}

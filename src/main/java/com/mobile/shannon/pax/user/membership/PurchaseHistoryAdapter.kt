package com.mobile.shannon.pax.user.membership

import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.e
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.pitayaservice.PurchaseRecord

/** A paid order: what was bought (membership type or service), when, and the price. */
class PurchaseHistoryAdapter(layoutResId: Int, data: List<PurchaseRecord>) :
    BaseQuickAdapter<PurchaseRecord, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: PurchaseRecord) {
        helper.setText(R.id.mPurchaseTitleTv, e.h("订阅", "Subscribe ") + (item.vip_type ?: item.algorithm_type ?: ""))
        helper.setText(R.id.mDateTv, TimeUtils.millis2String(item.create_timestamp * 1000, "yyyy-MM-dd HH:mm"))
        helper.setText(R.id.mPriceTv, (if (item.is_usd) "$" else "¥") + item.price)
    }
}

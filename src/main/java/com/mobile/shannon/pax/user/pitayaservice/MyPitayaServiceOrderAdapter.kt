package com.mobile.shannon.pax.user.pitayaservice

import android.content.Context
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.pitayaservice.ServiceOrder

/** A service order's row: what it buys, its price, its state and when it was made. */
class MyPitayaServiceOrderAdapter(layoutResId: Int, data: List<ServiceOrder>) :
    BaseQuickAdapter<ServiceOrder, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: ServiceOrder) {
        helper.setText(R.id.mTitleTv, item.product_name)
        helper.setText(R.id.mPriceTv, "¥" + item.price)
        helper.setText(R.id.mStatusTv, statusText(mContext, item))
        helper.setText(R.id.mTimeTv, timeText(item))
    }

    companion object {
        /** "Paid" for a paid order, else "Not paid". */
        fun statusText(context: Context, order: ServiceOrder): String =
            context.getString(if (order.status == "paid") R.string.service_order_paid else R.string.service_order_unpaid)

        fun timeText(order: ServiceOrder): String = TimeUtils.millis2String(order.create_timestamp * 1000, "yyyy-MM-dd HH:mm")
    }
}

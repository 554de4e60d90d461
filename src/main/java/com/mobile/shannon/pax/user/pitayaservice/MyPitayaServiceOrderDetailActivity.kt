/*
 * Shows one service order passed in the "order_data" extra. It reuses the list adapter's status
 * and time formatting, so the detail and the row show the same text.
 */
package com.mobile.shannon.pax.user.pitayaservice

import androidx.viewbinding.ViewBinding
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.pitayaservice.ServiceOrder
import kotlinx.android.synthetic.main.activity_my_pitaya_service_order_detail.*

/** A service order (extra "order_data"): what it buys, its number, price, state, time and message. */
class MyPitayaServiceOrderDetailActivity : PaxBaseActivity() {

    override val pageTitle = "服务订单详情页"

    override fun getViewBinding(): ViewBinding = ViewBinding { layoutInflater.inflate(R.layout.activity_my_pitaya_service_order_detail, null) }

    override fun initView() {
        // The cast is unchecked, so starting this page without a ServiceOrder under "order_data"
        // throws here.
        val order = intent.getSerializableExtra("order_data") as ServiceOrder
        mBackBtn.setOnClickListener { finish() }
        mTitleTv.text = order.product_name
        mOrderNoTv.text = getString(R.string.service_order_no, order.order_no)
        mPriceTv.text = "¥" + order.price
        // The same rule as the list row: only status "paid" reads as paid.
        mStatusTv.text = MyPitayaServiceOrderAdapter.statusText(this, order)
        // create_timestamp is in seconds and is multiplied by 1000 before formatting.
        mTimeTv.text = MyPitayaServiceOrderAdapter.timeText(order)
        mDetailsTv.text = order.details
    }
}

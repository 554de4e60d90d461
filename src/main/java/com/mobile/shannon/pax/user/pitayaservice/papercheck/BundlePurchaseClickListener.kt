package com.mobile.shannon.pax.user.pitayaservice.papercheck

import android.view.View
import com.bumptech.glide.e
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.discover.DiscoverTagController
import com.mobile.shannon.pax.entity.pay.HuaweiOrderRequest
import com.mobile.shannon.pax.entity.pitayaservice.RecommendProduct

/**
 * A product bundle's buy button (PaperCheckReleaseCallback type 2), as the pending dispatcher
 * read/newsread/ActionClickListener's case 19 does it: the flavour's purchase buys the product,
 * and stays unpaid here. Else the pay method is offered; what its pick did (PayMethodCallback 20)
 * is in no source, and isHuaweiPayAvailable always answers yes, so the pick only closes the sheet.
 */
class BundlePurchaseClickListener(val activity: PaperCheckReleaseActivity, val product: RecommendProduct) : View.OnClickListener {
    override fun onClick(v: View) {
        val payments = PaxApplication.getPaxPaymentsUtil()
        if (payments.isHuaweiPayAvailable(activity)) {
            payments.purchaseOrder(activity, product.identifier, null,
                HuaweiOrderRequest(product.specification_id.toString(), "production", 0, null, "查重"))
        } else {
            DiscoverTagController.instance.showPayMethodDialog(activity,
                listOf(e.h("支付宝支付", "Alipay"), e.h("微信支付", "Wechat")),
                listOf(R.drawable.ic_zhifubao, R.drawable.ic_wechat),
                e.h("请选择支付方式", "Please select")) { _, _ -> }
        }
    }
}

/*
 * Receives the product list requested by PaperCheckReleaseActivity.updateProduct and fills the
 * activity's two product slots. Only products at indexes 0 and 1 are displayed. Each slot gets its
 * count, price, a row click listener and a purchase listener bound to that product. An empty list
 * hides both slots.
 */
package com.mobile.shannon.pax.study.pitayaservice.papercheck

import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.pitayaservice.PaperCheckProduct
import com.mobile.shannon.pax.util.view.gone
import com.mobile.shannon.pax.util.view.visible
import kotlinx.android.synthetic.main.activity_paper_check_release.*

class ProductListHandler(private val activity: PaperCheckReleaseActivity) : (List<PaperCheckProduct>) -> Unit {

    override fun invoke(products: List<PaperCheckProduct>) {
        // On an empty list the refresh icons that updateProduct hid stay hidden, along with both
        // product rows.
        if (products.isEmpty()) {
            activity.mProductLayout0.gone()
            activity.mProductLayout1.gone()
        } else {
            activity.mProductRefreshIv0.visible()
            activity.mProductRefreshIv1.visible()
            // With only one product, row 1 is not touched here and keeps its earlier visibility
            // and "--" placeholders. Any products past the second are ignored.
            if (products.isNotEmpty()) {
                val product = products[0]
                activity.mProductLayout0.visible()
                activity.mProductLayout0.setOnClickListener(ProductClickListener0(activity, product))
                // A count of 3 shows the R.string.left text followed by 3, replacing the "--"
                // placeholder.
                activity.mProductCountTv0.text = "${activity.getString(R.string.left)}${product.count}"
                activity.mProductPriceTv0.text = "${product.price}"
                activity.mProductPurchaseTv0.setOnClickListener(PurchaseClickListener0(activity, product))
            }
            if (products.size >= 2) {
                val product = products[1]
                activity.mProductLayout1.visible()
                activity.mProductLayout1.setOnClickListener(ProductClickListener1(activity, product))
                activity.mProductCountTv1.text = "${activity.getString(R.string.left)}${product.count}"
                activity.mProductPriceTv1.text = "${product.price}"
                activity.mProductPurchaseTv1.setOnClickListener(PurchaseClickListener1(activity, product))
            }
        }
    }

}

/*
 * Extension on AIGenerateAdapter that gathers the adapter's keywords, a product-name option value
 * and the output count, then suspends on AigcController.getContentOutline.
 */
package com.mobile.shannon.pax.aigc

import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.AigcController

suspend fun AIGenerateAdapter.generateProduct(reset: () -> Unit, isReset: Boolean) {
    val topic = keywords
    val productName = getOptionValue(com.bumptech.glide.d_2.k(R.string.product_name))
    val outputCount = outputCount
    // Both callbacks get code 8 and the same reset lambda.
    AigcController.getContentOutline(topic, productName, outputCount, "zh-cn", "zh-cn", AIGenerateCallback(reset, this, isReset, 8), AIGenerateErrorCallback(8, reset))
}

package com.mobile.shannon.pax.entity.pitayaservice

/** The price of an expert review, in yuan: what it costs now, its original price, and a note. */
data class ExpertReviewPriceResponse(val actualPrice: Float, val price: Float?, val description: String?)

package com.mobile.shannon.pax.entity.pitayaservice

/** A word limit an expert review can be ordered for, e.g. "1000". */
data class ExpertReviewSpec(val spec: String)

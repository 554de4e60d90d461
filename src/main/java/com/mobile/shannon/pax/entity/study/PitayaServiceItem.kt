package com.mobile.shannon.pax.entity.study

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A row of the services page (PitayaServiceAdapter): its kind picks the row (0: the same-grade
 * review with its coupons, 1: the write-for-me service, -1: another service).
 */
data class PitayaServiceItem(val type: Int = -1, val coupons: List<PitayaServiceCoupon>? = null) : MultiItemEntity {
    override fun getItemType() = type
}

/** A coupon of a service, shown as its image. */
data class PitayaServiceCoupon(val couponImg: String? = null)

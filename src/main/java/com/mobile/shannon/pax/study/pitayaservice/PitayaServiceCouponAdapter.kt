/*
 * Renders the coupons of one type-0 service row, and PitayaServiceAdapter installs it as the
 * nested list's adapter only when that row has coupons.
 */
package com.mobile.shannon.pax.study.pitayaservice

import android.widget.ImageView
import com.app.core.common.image.ImageLoader
import widget.CustomLoadMoreView as CommonLoadMoreView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.study.PitayaServiceCoupon

class PitayaServiceCouponAdapter(dataSet: List<PitayaServiceCoupon>) : BaseQuickAdapter<PitayaServiceCoupon, BaseViewHolder>(R.layout.item_same_grade_service_coupon, dataSet) {
    init {
        // The load-more view is installed once per adapter instance, when it is constructed.
        setLoadMoreView(CommonLoadMoreView(0))
    }

    /**
     * Each coupon row shows only its image.
     */
    override fun convert(helper: BaseViewHolder, item: PitayaServiceCoupon) {
        // The image view is loaded again on every bind, so a recycled row shows the image of its
        // current coupon.
        helper.getView<ImageView>(R.id.mBgIv).let { imageView ->
           ImageLoader.loadImage(item.couponImg, imageView, null)
        }
    }
}

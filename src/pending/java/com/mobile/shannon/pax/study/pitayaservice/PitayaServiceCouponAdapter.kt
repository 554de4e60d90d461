package com.mobile.shannon.pax.study.pitayaservice

import android.widget.ImageView
import base.shared.app.core.view.ext.ViewUtils
import base.shared.app.core.widget.CommonLoadMoreView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.study.PitayaServiceCoupon

class PitayaServiceCouponAdapter(dataSet: List<PitayaServiceCoupon>) : BaseQuickAdapter<PitayaServiceCoupon, BaseViewHolder>(R.layout.item_same_grade_service_coupon, dataSet) {
    init {
        setLoadMoreView(CommonLoadMoreView())
    }

    /**
     * Each coupon row shows only its image. The null argument and the value 2 go to
     * ViewUtils.loadImage as they stand.
     */
    override fun convert(helper: BaseViewHolder, item: PitayaServiceCoupon) {
        helper.getView<ImageView>(R.id.mBgIv).let { imageView ->
           ViewUtils.loadImage(imageView, item.couponImg,null, 2)
        }
    }
}

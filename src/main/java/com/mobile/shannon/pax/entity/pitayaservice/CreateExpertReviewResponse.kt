/*
 * Bundles an error code and message with the expert review order and WeChat Pay data.
 */
package com.mobile.shannon.pax.entity.pitayaservice

import com.mobile.shannon.pax.entity.WechatPay

data class CreateExpertReviewResponse(
    val ErrCode: Int,
    val ErrMsg: String,
    val result: ExpertReviewResult,
    val wechatPay: WechatPay
)

package com.mobile.shannon.pax.entity.pay

/** A WeChat bill's state as the pay result tells it: its order and "paid", "finished" or "user_paid". */
data class WechatBillPayStatus(val orderNo: String?, val status: String?)

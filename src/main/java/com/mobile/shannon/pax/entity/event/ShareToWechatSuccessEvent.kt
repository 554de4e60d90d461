package com.mobile.shannon.pax.entity.event

/** A share sent to WeChat came back done; posted by WXEntryActivity. */
class ShareToWechatSuccessEvent

package com.mobile.shannon.pax.entity.event

// A share sent to WeChat came back (wxapi/WXEntryActivity).
class ShareToWechatSuccessEvent

package com.mobile.shannon.pax.entity.event

// code is the authorization code of the WeChat sign-in.
class WechatAuthSuccessEvent(val code: String)

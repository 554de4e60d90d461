package com.mobile.shannon.pax.entity.user

/**
 * A WeChat account to bind; no caller builds one yet.
 */
class WechatLoginRequest

package com.mobile.shannon.pax.entity.user

/**
 * A code to verify for a third-party account; no caller builds one yet.
 */
class ThirdPartyVerifyCodeRequest

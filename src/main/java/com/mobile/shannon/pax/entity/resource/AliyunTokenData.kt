package com.mobile.shannon.pax.entity.resource

/**
 * token is the Aliyun speech service access token.
 */
data class AliyunTokenData(val token: String?)

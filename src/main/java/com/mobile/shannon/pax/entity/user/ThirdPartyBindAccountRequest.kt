package com.mobile.shannon.pax.entity.user

/**
 * A third-party account to bind; no caller builds one yet.
 */
class ThirdPartyBindAccountRequest

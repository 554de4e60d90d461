package com.mobile.shannon.pax.entity.user

/**
 * A QQ account to bind; no caller builds one yet.
 */
class QQLoginRequest

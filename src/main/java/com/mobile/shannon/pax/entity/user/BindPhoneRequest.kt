package com.mobile.shannon.pax.entity.user

/**
 * A phone to bind; no caller builds one yet.
 */
class BindPhoneRequest

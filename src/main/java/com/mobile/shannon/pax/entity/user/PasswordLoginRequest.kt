package com.mobile.shannon.pax.entity.user

/**
 * A password login; no caller builds one yet.
 */
class PasswordLoginRequest

package com.mobile.shannon.pax.entity.user

/**
 * The account typed on one login page, posted so the other pages show the same one.
 */
class AccountInputEvent(val inputAccount: String)

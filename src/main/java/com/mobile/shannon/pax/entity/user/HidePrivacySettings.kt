package com.mobile.shannon.pax.entity.user

/**
 * Who sees each part of the profile: "all", "follow" (mutual followers) or "none". Each is a user
 * config entry under the field's name.
 */
data class HidePrivacySettings(val hide_follow: String?, val hide_read_data: String?, val hide_study_data: String?, val hide_thoughts: String?)

package com.mobile.shannon.pax.user.setting

/** Intent extra keys of the settings screens. */
object IntentExtra {
    /** The section AccountSettingActivity shows ("personal_info", "privacy", "account_security"). */
    const val STRING = "type"
}

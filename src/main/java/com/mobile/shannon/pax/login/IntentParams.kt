package com.mobile.shannon.pax.login

/** Extra naming the page a login screen is opened for ("LOGIN", ...). */
const val INTENT_PARAMS_KEY_0 = "INTENT_PARAMS_KEY_0"

/** Extras of the password input and verify screens: the account (email or phone) and a hint in a colour. */
const val INTENT_PARAMS_EMAIL = "email"
const val INTENT_PARAMS_PHONE = "phone"
const val INTENT_PARAMS_HINT = "extra_hint"
const val INTENT_PARAMS_COLOR = "hint_color"
const val INTENT_PARAMS_ACCOUNT_TEXT = "extra_hint"

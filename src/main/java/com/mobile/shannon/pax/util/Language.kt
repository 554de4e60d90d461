package com.mobile.shannon.pax.util

/** The app's language helpers (LanguageUtils), under the name controllers/CallbackTask uses. */
typealias Language = LanguageUtils

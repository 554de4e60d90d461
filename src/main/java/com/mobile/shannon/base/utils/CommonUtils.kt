package com.mobile.shannon.base.utils

/** Toasts and preferences by the name aigc/ClickActionListener imports: SharedPrefsUtils. */
typealias CommonUtils = SharedPrefsUtils

package com.mobile.shannon.pax.web

/** Actions the app sends to a page through JsBridge.sendAction; value is the name the page gets. */
enum class PaxWebViewAction(val value: String) {
    LEAVE("leave"),
    SCREEN_ORIENTATION_CHANGED("screenOrientationChanged"),
    MANUAL_SAVE("manualSave")
}

package com.mobile.shannon.pax.web

/** How the page is asked to act through JsBridge.callHandler: SYNC saves and syncs the document. */
enum class WebCallMode(val value: String) {
    SYNC("sync")
}

package com.mobile.shannon.pax

object PaxConstants {
    /** The AI writing user guide (a placeholder address, like the other app.example pages). */
    const val AIGC_USER_GUIDE_URL = "https://app.example/html/aigc-user-guide.html"
}

package com.mobile.shannon.pax.user.my

/** Colours of the "my" page that follow the theme. */
object MyPageColors {
    val cardBackgroundColor: Int get() = com.bumptech.glide.e.i("#F7F7F7", "#333333")
}

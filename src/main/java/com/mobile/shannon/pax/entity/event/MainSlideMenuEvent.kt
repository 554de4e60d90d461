package com.mobile.shannon.pax.entity.event

/** Opens (true) or closes the main screen's slide menu. */
data class MainSlideMenuEvent(val isShow: Boolean)

package com.mobile.shannon.pax.entity.event

/** Selects the main screen's tab with this tag (discover, study, my, my_works). */
data class MainPageSelectEvent(val tag: String?)

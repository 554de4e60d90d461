package com.mobile.shannon.pax.entity.event

/** Back on the main screen at page index; a page that handles it calls consume. */
class OnBackPressedEvent(val index: Int, val consume: () -> Unit)

package com.mobile.shannon.pax.entity.event

/** The read screen's side drawer changed; type "close" when it closed. */
class ReadSlideDrawerEvent(val type: String)

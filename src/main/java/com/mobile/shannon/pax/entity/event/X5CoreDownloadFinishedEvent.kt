package com.mobile.shannon.pax.entity.event

/** Posted once the X5 web core has been downloaded; it takes effect after a restart. */
class X5CoreDownloadFinishedEvent

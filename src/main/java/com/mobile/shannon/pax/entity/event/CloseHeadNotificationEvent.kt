package com.mobile.shannon.pax.entity.event

/** The head notice with this id was closed (not in the sources; written from its poster and subscriber). */
class CloseHeadNotificationEvent(val id: String?)

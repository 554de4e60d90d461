package com.mobile.shannon.pax.entity.event

/** Asks the main screen to run its user-info follow-ups. */
class RequestUserInfoRefreshEvent

package com.mobile.shannon.pax.entity.event

/** The user refused drawing over other apps. */
class OverlayPermissionDenyEvent

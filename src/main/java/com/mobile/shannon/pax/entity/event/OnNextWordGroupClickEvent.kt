package com.mobile.shannon.pax.entity.event

/** Posted when a recite goes on with the next group: the group now at currentPos. */
class OnNextWordGroupClickEvent(val currentPos: Int)

package com.mobile.shannon.pax.entity.event

/** Jump the book reader to the page holding this book offset. */
class JumpBookPositionEvent(val position: Int)

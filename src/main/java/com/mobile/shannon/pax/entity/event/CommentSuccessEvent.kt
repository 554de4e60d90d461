package com.mobile.shannon.pax.entity.event

/** A comment was sent on a text of the given type. */
class CommentSuccessEvent(val type: String)

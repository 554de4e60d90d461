package com.mobile.shannon.pax.entity.algo

/** A polished essay: the text as sent, the polished text, and each change made ("old -> new"). */
class WritingPolishResponse(val content: String?, val result: String?, val changes: List<String>?)

package com.mobile.shannon.pax.entity.algo

/** A page of the user's polishes, newest first; total counts them all. */
class WritingPolishHistoryResponse(val total: Int, val histories: List<History>?) {
    /** One polish and when it was made (seconds). */
    class History(val content: WritingPolishResponse?, val timestamp: Long)
}

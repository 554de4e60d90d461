package com.mobile.shannon.pax.entity.algo

/**
 * One page of generate history; total counts records on the server, not texts.
 */
data class GenerateHistoryResponse(val total: Int, val histories: List<History>?) {
    /** One generation: every text it produced, and when. */
    data class History(val text: List<String>?, val timestamp: Long)
}

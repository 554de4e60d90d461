package com.mobile.shannon.pax.entity.pitayaservice

/**
 * One page of the user's paper check reports.
 */
data class PaperCheckResultResponse(
    val result: List<PaperCheckResult>,
    /** The easy-essay checks' and the free duplicate checks' reports, listed apart. */
    val easy_essay_results: List<PaperCheckResult>? = null,
    val free_dc_results: List<PaperCheckResult>? = null
)

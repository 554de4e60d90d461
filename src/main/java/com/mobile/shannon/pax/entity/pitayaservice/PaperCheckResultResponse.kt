package com.mobile.shannon.pax.entity.pitayaservice

/**
 * One page of the user's paper check reports.
 */
data class PaperCheckResultResponse(val result: List<PaperCheckResult>)

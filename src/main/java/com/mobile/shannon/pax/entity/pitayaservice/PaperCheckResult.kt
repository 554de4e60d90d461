package com.mobile.shannon.pax.entity.pitayaservice

/**
 * One paper check report.
 */
class PaperCheckResult

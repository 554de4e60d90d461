package com.mobile.shannon.pax.entity.pitayaservice

/**
 * One paper check report.
 */
class PaperCheckResult {
    /** When the check was made, in seconds. */
    val create_time_unix: Long = 0
}

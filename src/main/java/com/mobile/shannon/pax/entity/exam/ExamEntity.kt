package com.mobile.shannon.pax.entity.exam

/**
 * An exam paper of one kind, as fetched and cached: subject and hint are its instructions, and
 * examInfo the paper it came from.
 */
abstract class ExamEntity {
    var subject: String? = null
    var hint: String? = null
    var examInfo: ExamInfo? = null

    abstract fun name(): String?
    abstract fun exam_id(): String
    abstract fun desc(): String?

    /** Throws if the paper's info was never set. */
    open fun exam_info(): ExamInfo = examInfo!!
}

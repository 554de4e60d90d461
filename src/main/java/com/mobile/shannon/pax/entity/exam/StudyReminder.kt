package com.mobile.shannon.pax.entity.exam

/**
 * The daily study reminder; switch is true when it is on, hour and minute its time (null: not set).
 */
data class StudyReminder(val switch: Boolean?, val hour: Int?, val minute: Int?)

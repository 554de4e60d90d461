package com.mobile.shannon.pax.entity.exam

/**
 * The daily study reminder; switch is true when it is on.
 */
data class StudyReminder(val switch: Boolean?)

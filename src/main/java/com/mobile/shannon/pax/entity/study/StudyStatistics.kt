package com.mobile.shannon.pax.entity.study

/**
 * Study time over a span (GET study_statistics): the minutes of each unit of the span (a day, week
 * or month, as asked) and their sum.
 */
class StudyStatistics(val total_minutes: Int = 0, val data: List<StudyData> = emptyList())

/** The minutes studied in one unit; time names the unit (e.g. "2026-12"). */
data class StudyData(val time: String, val study_minutes: Int)

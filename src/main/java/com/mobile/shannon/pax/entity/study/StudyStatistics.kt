package com.mobile.shannon.pax.entity.study

/**
 * Study time over a span; no caller reads a member yet.
 */
class StudyStatistics

package com.mobile.shannon.pax.entity.study

/**
 * A saved writing answer: the subject answered, the essay and the seconds spent.
 */
class WritingExerciseRecord(val subject: WritingExercise? = null, val answer: String? = null, val time: Int = 0)

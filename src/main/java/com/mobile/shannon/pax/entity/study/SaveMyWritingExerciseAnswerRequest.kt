package com.mobile.shannon.pax.entity.study

/**
 * The answer to writing subject id, and the time spent on it.
 */
data class SaveMyWritingExerciseAnswerRequest(val id: Int, val answer: String, val time: Int)

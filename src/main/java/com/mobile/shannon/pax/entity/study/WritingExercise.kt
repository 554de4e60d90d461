package com.mobile.shannon.pax.entity.study

/**
 * A writing subject: its title and the task (content) the user writes to.
 */
class WritingExercise(val id: Int, val title: String?, val content: String?)

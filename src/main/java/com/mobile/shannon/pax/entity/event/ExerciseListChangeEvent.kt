package com.mobile.shannon.pax.entity.event

/** An exercise of type (textbook, exam, listen_exercise) and tag is to be added to or removed from the study board (action). */
class ExerciseListChangeEvent(val type: String, val tag: String, val action: String)

package com.mobile.shannon.pax.entity.study

/**
 * A saved translation answer: the exercise, the language it was translated from and the answer.
 * The exercise's id and the language name the answer.
 */
class TranslationExerciseRecord(val exercise: TranslationExercise?, val language: String?, val answer: String?) : java.io.Serializable {
    val id get() = exercise?.id ?: 0
}

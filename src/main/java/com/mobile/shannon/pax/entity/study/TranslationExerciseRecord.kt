package com.mobile.shannon.pax.entity.study

/**
 * A saved translation answer.
 */
class TranslationExerciseRecord : java.io.Serializable

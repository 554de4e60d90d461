package com.mobile.shannon.pax.entity.study

/**
 * A translation exercise; no caller reads a member yet.
 */
class TranslationExercise

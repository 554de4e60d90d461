package com.mobile.shannon.pax.entity.study

/**
 * A writing subject; no caller reads a member yet.
 */
class WritingExercise

package com.mobile.shannon.pax.entity.study

/**
 * A saved writing answer; no caller reads a member yet.
 */
class WritingExerciseRecord

package com.mobile.shannon.pax.entity.study

/**
 * Answer to a saved exercise answer; no caller reads a member.
 */
class ExerciseAnswerResponse

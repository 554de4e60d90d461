package com.mobile.shannon.pax.study.translationexercise

/**
 * Shows the suggested answer (no source says what it is): the exercise's passage in the other
 * language, the one the user translates into.
 */
suspend fun TranslationExerciseActivity.loadSuggestedAnswer() {
    binding.mSuggestedAnswerTv.text = exercise?.text(if (language == "en") "zh" else "en")
}

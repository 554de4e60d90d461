/*
 * Returns a suspend lambda that fetches a random translation exercise for the given tag.
 */
package com.mobile.shannon.pax.controllers

fun FetchWordsByTag(tag: String) = suspend {
    StudyDataRepository.dataStore.getRandomTranslationExercise(tag)
}

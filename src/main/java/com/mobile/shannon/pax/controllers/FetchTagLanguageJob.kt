/*
 * Loads the translation answer records for a tag and language from the study data store.
 */
package com.mobile.shannon.pax.controllers

suspend fun fetchTagLanguageJob(tag: String, language: String) =
    StudyDataRepository.dataStore.getTranslationAnswerRecords(tag, language)

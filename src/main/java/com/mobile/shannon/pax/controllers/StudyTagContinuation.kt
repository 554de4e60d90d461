/*
 * Asks the study data store for a random writing subject under tag.
 */
package com.mobile.shannon.pax.controllers

suspend fun studyTag(tag: String) =
    StudyDataRepository.dataStore.getRandomWritingSubject(tag)

/*
 * Fetches the Pitaya games list from the study data store.
 */
package com.mobile.shannon.pax.controllers

suspend fun fetchItems() = StudyDataRepository.dataStore.getPitayaGames()

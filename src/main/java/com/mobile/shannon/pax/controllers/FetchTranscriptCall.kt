/*
 * Requests seasons for the given transcript ID from the shared service.
 */
package com.mobile.shannon.pax.controllers

suspend fun fetchTranscriptCall(transcriptID: String): Any = ServiceController.service.getSeasons(transcriptID)

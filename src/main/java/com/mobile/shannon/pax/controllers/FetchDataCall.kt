/*
 * Builds a WritingApi client from the shared container and requests the available word count.
 */
package com.mobile.shannon.pax.controllers

suspend fun fetchDataCall() : kotlin.Any = api.ApiConfig.container.create(api.WritingApi::class.java).getAvailableWordCount()

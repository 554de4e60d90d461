package com.mobile.shannon.pax.controllers

/**
 * Returns the available word count response as Any.
 */
suspend fun fetchDataCall() : kotlin.Any = WordServiceProvider.getService().getAvailableWordCount()

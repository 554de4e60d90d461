/*
 * Suspends while WorkDocManager's api fetches tags, and returns its result unchanged.
 */
package com.mobile.shannon.pax.controllers

suspend fun fetchDefault() =
    WorkDocManager.api.getTags()

package com.mobile.shannon.pax.controllers

/**
 * Passes the API result through unchanged, so callers handle both null levels.
 */
private suspend fun loadDataCoroutine(): Result<List<Activity>?>? =
    UserSession.getPaxApi2().getActiveDetail()

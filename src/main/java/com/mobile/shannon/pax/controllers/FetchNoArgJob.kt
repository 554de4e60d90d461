/*
 * Fetches the self-built library share status from the session API.
 */
package com.mobile.shannon.pax.controllers

suspend fun fetchNoArgJob() = UserSession.api.getSelfBuiltLibraryShareStatus()

/*
 * Fetches the server key from the session API, with no arguments.
 */
package com.mobile.shannon.pax.controllers

suspend fun fetchNoArgCallJob() = UserSession.api.getServerKey()

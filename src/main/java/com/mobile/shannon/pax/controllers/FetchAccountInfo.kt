/*
 * Asks UserSession's api whether the given account is registered.
 */
package com.mobile.shannon.pax.controllers

suspend fun fetchAccountInfo(account: String?) = UserSession.api.checkRegistered(account)

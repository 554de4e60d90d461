/*
 * Queries UserSession.api for the product resource "duplicate_check".
 */
package com.mobile.shannon.pax.controllers

internal suspend fun duplicateCheckCoroutine() = UserSession.api.getProductResourceCheck("duplicate_check")

/*
 * Returns the raw result of UserSession.api.getActiveDetail, with private visibility limited to
 * this file.
 */
package com.mobile.shannon.pax.controllers

private suspend fun loadDataCoroutine(): Any? =
    UserSession.api.getActiveDetail()

/*
 * Stores one key and value as a user config setting through the session API.
 */
package com.mobile.shannon.pax.controllers

suspend fun saveKeyValue(key:String, value:String) =
    UserSession.api.setUserConfig(key, value)

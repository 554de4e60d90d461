/*
 * Sends the password to the document API's verifyPaxPassword call and returns its result.
 */
package com.mobile.shannon.pax.controllers

suspend fun updatePassword(password:String) =
    WorkDocManager.api.verifyPaxPassword(password)

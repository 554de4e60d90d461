/*
 * Fetches the action count for an item given its id and type.
 */
package com.mobile.shannon.pax.controllers

suspend fun queryTypedItem(id:String, type:String) =
    ServiceController.service.getActionCount(id, type)

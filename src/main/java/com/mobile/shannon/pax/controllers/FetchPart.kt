/*
 * Requests one part of a typed item by id through ReadApi; partID may be null.
 */
package com.mobile.shannon.pax.controllers

suspend fun fetchPart(type:String, id:String, partID:Int?) =
    api.ApiConfig.container.create(api.ReadApi::class.java).getPcRead(type, id, partID)

/*
 * Fetches read-mark detail for an id and an optional comment id through a ReadApi that is created
 * on every call.
 */
package com.mobile.shannon.pax.controllers

suspend fun setReadMarkComment(readMarkId: Int, commentId: Int?): Any? = api.ApiConfig.container.create(api.ReadApi::class.java).getReadMarkDetail(readMarkId, commentId)

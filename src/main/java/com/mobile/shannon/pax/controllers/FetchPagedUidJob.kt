/*
 * Loads a page of a user's read marks, where the offset is start times limit: start 3 with limit
 * 10 gives offset 30.
 */
package com.mobile.shannon.pax.controllers

import api.ApiConfig
import api.ReadApi

suspend fun fetchPagedUidJob(uid: Long, start: Int, limit: Int) =
    ApiConfig.container.create(ReadApi::class.java).getReadMarksByUid(uid, start * limit, limit)

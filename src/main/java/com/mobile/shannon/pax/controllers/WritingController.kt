package com.mobile.shannon.pax.controllers

import api.ApiConfig
import api.StoreApi
import com.mobile.shannon.base.service.SuccessResult

/** The user's writing time of today: read from the server, added to after each writing session. */
object WritingController : PaxRequestHelper() {

    private val api: StoreApi by lazy { ApiConfig.container.create(StoreApi::class.java) }

    /** Today's writing time in milliseconds (GET write/todayTime) goes to onSuccess. */
    suspend fun queryTodayWritingTime(onSuccess: (Long) -> Unit) {
        val result = executeRequest { api.getTodayWritingTime() }
        if (result is SuccessResult<*>) {
            onSuccess(result.data as Long)
        }
    }

    /** Adds a writing session's duration in milliseconds (POST write/time). */
    suspend fun uploadWritingTime(duration: Long) = executeRequest { api.uploadWritingTime(duration) }
}

package com.mobile.shannon.pax.repository

import api.ApiConfig
import api.PaxApi
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.controllers.PaxRequestHelper
import com.mobile.shannon.pax.entity.community.Asking

/** The help tasks the user gave help to (help/helped/mine, newest first, a page at page * size). */
object HelpRepository : PaxRequestHelper() {
    private val api: PaxApi by lazy { ApiConfig.container.create(PaxApi::class.java) }

    suspend fun queryHelpList(page: Int, size: Int, callback: (MutableList<Asking>) -> Unit) {
        val result = handleApiCall(true) { api.getMyHelps(page * size, size) }
        if (result is SuccessResult) callback(result.data.toMutableList())
    }
}

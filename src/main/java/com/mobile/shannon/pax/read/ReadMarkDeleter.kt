package com.mobile.shannon.pax.read

import android.content.Context
import api.ApiConfig
import api.ReadApi
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.controllers.UserSession

suspend fun Context.deleteReadMark(markId: Int, markType: String?) {
    // markType is not part of the request; only the success handling uses it.
    val result = UserSession.handleApiCall(true) { ApiConfig.container.create(ReadApi::class.java).deleteReadMark(markId) }
    if (result is SuccessResult) handleReadMarkDeleted(markId, markType)
}

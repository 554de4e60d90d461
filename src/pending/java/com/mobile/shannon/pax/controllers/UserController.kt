package com.mobile.shannon.pax.controllers

import com.mobile.shannon.base.service.BaseRepository
import com.mobile.shannon.base.service.ServiceResult
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.read.comment.ResultCallback

/**
 * Thin wrappers over BaseRepository.executeRequest. Every method returns the ServiceResult it got,
 * success or not, so callers can inspect failures themselves.
 */
class UserController : PaxRequestHelper() {
    suspend fun reportComment(callback: ResultCallback?): ServiceResult {
        val apiService = ReportCommentRequest(1)
        val result = BaseRepository.executeRequest(this, apiService)
        when (result) {
            is SuccessResult -> {
                callback?.invoke(result.data)
            }
        }
        return result
    }
}

package com.mobile.shannon.pax.controllers

import com.mobile.shannon.base.service.ServiceResult
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.entity.algo.AvailableWordCountResponse
import com.mobile.shannon.pax.entity.user.ThirdPartyLoginResponse
import com.mobile.shannon.pax.entity.user.UserRegisterInfo

/*
 * Login, registration and account requests that go through the request helper.
 */
object UserSession : PaxRequestHelper() {

    suspend fun updateOrderInfo(
        orderId: String,
        userId: String,
        payType: String,
        paymentId: String,
        additionalInfo: Int,
        onError: (() -> Unit)? = null,
        onSuccess: ((Any?) -> Unit)? = null
    ): ServiceResult<*> {
        val result = executeRequest {
            submitPayOrderRequest(orderId, userId, payType, paymentId, additionalInfo)
        }

        // Every non-success result goes to onError, whatever its kind.
        when (result) {
            is SuccessResult -> onSuccess?.invoke(result.data)
            else -> onError?.invoke()
        }

        return result
    }

    suspend fun loginWithThirdPartyToken(
        accessToken: String,
        onSuccess: ((ThirdPartyLoginResponse) -> Unit)? = null,
        onNeedBindPhone: ((ThirdPartyLoginResponse) -> Unit)? = null,
        onFailure: (() -> Unit)? = null
    ): ServiceResult<ThirdPartyLoginResponse> {
        val result = executeRequest { thirdPartyTokenLoginRequest(accessToken) }

        when (result) {
            is SuccessResult -> {
                val data = result.data
                // Same order as loginWithPassword: binding check, then token check, then saving
                // tokens.
                if (data.need_bind_phone) {
                    onNeedBindPhone?.invoke(data)
                    return result
                }

                val token = data.token
                val refreshToken = data.refresh_token
                if (token.isNullOrBlank() || refreshToken.isNullOrBlank()) {
                    onFailure?.invoke()
                    return result
                }

                saveLoginTokens(data.token.toString(), data.refresh_token)
                onSuccess?.invoke(data)
            }
            else -> onFailure?.invoke()
        }

        return result
    }

    suspend fun fetchNotificationStatus(
        onSuccess: ((Any?) -> Unit)? = null
    ): ServiceResult<*> {
        val result = executeRequest { notificationStatusRequest() }

        if (result is SuccessResult) {
            onSuccess?.invoke(result.data)
        }

        return result
    }

    suspend fun fetchPaperCheckResult(
        paperId: Long,
        onSuccess: ((Any?) -> Unit)? = null
    ): ServiceResult<*> {
        val result = executeRequest { paperCheckResultRequest(paperId) }

        if (result is SuccessResult) {
            onSuccess?.invoke(result.data)
        }

        return result
    }

    suspend fun submitPaperCheck(
        items: List<Any?>,
        onError: (() -> Unit)? = null,
        onSuccess: ((Any?) -> Unit)? = null
    ): ServiceResult<*> {
        val result = executeRequest { submitPaperCheckRequest(items) }

        when (result) {
            is SuccessResult -> onSuccess?.invoke(result.data)
            else -> onError?.invoke()
        }

        return result
    }
}

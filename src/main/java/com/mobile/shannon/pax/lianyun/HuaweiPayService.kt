/*
 * Wraps the two HuaweiApi order calls, creating an order and verifying it, as suspend functions.
 * Each runs its call through the inherited executeRequest, then calls onSuccess with the result
 * data or onError otherwise. It returns the result in both cases, so callers can use the
 * callbacks, the return value or both.
 */
package com.mobile.shannon.pax.lianyun

import api.ApiConfig
import com.mobile.shannon.base.service.ServiceResult
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.controllers.PaxRequestHelper
import com.mobile.shannon.pax.entity.pay.HuaweiOrderRequest
import com.mobile.shannon.pax.entity.pay.HuaweiOrderVerifyRequest

object HuaweiPayService : PaxRequestHelper() {

    /**
     * Created on first use, so ApiConfig.container must be ready before either call runs.
     */
    private val apiService by lazy { ApiConfig.container.create(HuaweiApi::class.java) }

    suspend fun createOrder(
        request: HuaweiOrderRequest,
        onSuccess: ((Any?) -> Any?)? = null,
        onError: (() -> Any?)? = null
    ): ServiceResult<*> {
        val result = executeRequest { apiService.createOrder(request) }
        if (result is SuccessResult) {
            onSuccess?.invoke(result.data)
        } else {
            onError?.invoke()
        }
        return result
    }

    suspend fun verifyOrder(
        request: HuaweiOrderVerifyRequest,
        onSuccess: ((Any?) -> Any?)? = null,
        onError: (() -> Any?)? = null
    ): ServiceResult<*> {
        val result = executeRequest { apiService.verifyOrder(request) }
        if (result is SuccessResult) {
            onSuccess?.invoke(result.data)
        } else {
            onError?.invoke()
        }
        return result
    }
}

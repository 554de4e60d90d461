/*
 * Retrofit builds a client from this interface; each suspend call posts its request object as the
 * body, to a path relative to the client's base URL, and must run inside a coroutine.
 */
package com.mobile.shannon.pax.lianyun

import com.mobile.shannon.pax.entity.pay.HuaweiOrderRequest
import com.mobile.shannon.pax.entity.pay.HuaweiOrderResponse
import com.mobile.shannon.pax.entity.pay.HuaweiOrderVerifyRequest
import com.mobile.shannon.pax.entity.pay.HuaweiOrderVerifyResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Orders paid through Huawei IAP: created before the purchase, verified after it.
 */
interface HuaweiApi {
    @POST("huawei/order")
    suspend fun createOrder(@Body request: HuaweiOrderRequest): HuaweiOrderResponse

    @POST("huawei/order/verify")
    suspend fun verifyOrder(@Body request: HuaweiOrderVerifyRequest): HuaweiOrderVerifyResponse
}

/*
 * Fetches Aliyun token data with one suspending GET to ali/token.
 */
package api

import com.mobile.shannon.pax.entity.resource.AliyunTokenData

import retrofit2.http.GET

interface AliyunTokenApi {

    @GET("ali/token")
    suspend fun getAliyunToken(): AliyunTokenData
}

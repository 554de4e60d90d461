package com.mobile.shannon.base.service

import android.accounts.NetworkErrorException
import android.content.Context
import android.net.ConnectivityManager
import android.net.ParseException
import android.util.Log
import app.utils.application
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.mobile.shannon.base.entity.DataErrorResponse
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.PaxRequestHelper
import java.net.ConnectException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLHandshakeException
import org.json.JSONException
import retrofit2.q_2

abstract class BaseRepository {

    /**
     * Works only when the subclass is a PaxRequestHelper; otherwise the cast throws
     * ClassCastException. The toast flag is always true here.
     */
    open suspend fun executeRequest(
        block: suspend () -> Any
    ) = (this as PaxRequestHelper).handleApiCall(showToast = true, apiCall = block)

    /**
     * Catches every Exception and never rethrows one. The result is either a SuccessResult holding
     * the block's value or an ErrorResult.
     */
    open suspend fun safeApiCall(apiCall: suspend () -> Any): ServiceResult {
        try {
            val connectivityManager =
                application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetworkInfo
            // When offline, apiCall is never invoked, and the result carries the same code 2002 as
            // a ConnectException.
            if (activeNetwork == null || !activeNetwork.isAvailable) {
                return ErrorResult(
                    ResponseThrowable(
                        NetworkErrorException(),
                        2002,
                        application.getString(R.string.network_error),
                        "",
                        ""
                    )
                )
            }
            // The return sits inside the try, so anything thrown by apiCall is mapped by the catch
            // below.
            return SuccessResult(apiCall.invoke())
        } catch (e: Exception) {
            Log.e("BaseRepository", "BaseRepository safeApiCall error.")
            e.printStackTrace()
            var ex: ResponseThrowable? = null
            // Every branch assigns ex, so the final !! cannot fail.
            when (e) {
                is q_2 -> {
                    // Try to read the error body as a DataErrorResponse.
                    var errorResponse: ErrorResponseException? = null
                    val errorBody = e.a?.c
                    if (errorBody != null) {
                        val body = errorBody.u()
                        // If the body does not parse, errorResponse stays null and the generic
                        // mapping below is used.
                        try {
                            val response: DataErrorResponse =
                                Gson().fromJson(body, DataErrorResponse::class.java)
                            errorResponse = ErrorResponseException(response)
                        } catch (parseError: Exception) {
                            // the body is not a DataErrorResponse
                        }
                    }
                    if (errorResponse != null) {
                        // For 401 and 403 the code is fixed and msg falls back to default text.
                        // For 400 and 500 the code comes from response.code, not status, and msg
                        // is used as is.
                        when (errorResponse.response.status) {
                            401 -> {
                                ex = ResponseThrowable(
                                    errorResponse,
                                    httpCode = 401,
                                    message = errorResponse.response.extension.msg
                                        ?: "未登录或登录状态失效，请先登录",
                                    url = errorResponse.response.extension.source,
                                    parameter = errorResponse.response.extension.instance
                                )
                            }

                            403 -> {
                                ex = ResponseThrowable(
                                    errorResponse,
                                    httpCode = 403,
                                    message = errorResponse.response.extension.msg ?: "用户权限不足",
                                    url = errorResponse.response.extension.source,
                                    parameter = errorResponse.response.extension.instance
                                )
                            }

                            400, 500 -> {
                                ex = ResponseThrowable(
                                    errorResponse,
                                    errorResponse.response.code,
                                    errorResponse.response.extension.msg,
                                    errorResponse.response.extension.source,
                                    errorResponse.response.extension.instance
                                )
                            }

                            else -> {
                                ex = ResponseThrowable(
                                    errorResponse,
                                    errorResponse.response.status,
                                    errorResponse.response.extension.msg ?: "网络不给力",
                                    errorResponse.response.extension.source,
                                    errorResponse.response.extension.instance
                                )
                            }
                        }
                    }
                    // Reached when the error body is missing or unparseable. The value of e.a()
                    // becomes the code and selects the message; only 401 and 1001 get their own
                    // text.
                    if (ex == null) {
                        ex = ResponseThrowable(e, e.a())
                        when (e.a()) {
                            401 -> {
                                ex.message = "未登录或登录状态失效，请先登录"
                            }

                            1001 -> {
                                ex.message = "请升级会员以继续使用此功能"
                            }

                            else -> {
                                ex.message = "网络错误"
                            }
                        }
                    }
                }
                is JsonParseException, is JSONException, is ParseException -> {
                    ex = ResponseThrowable(e, 2001)
                    ex.message = "解析错误"
                }

                is ConnectException -> {
                    ex = ResponseThrowable(e, 2002)
                    ex.message = "连接失败"
                }

                is SSLHandshakeException -> {
                    ex = ResponseThrowable(e, 2005)
                    ex.message = "证书验证失败"
                }

                is CancellationException -> {
                    ex = ResponseThrowable(e, 2006)
                    // A cancellation ends as an ErrorResult with code 2006 and an empty message,
                    // unlike every other branch.
                    ex.message = ""
                }

                else -> {
                    ex = ResponseThrowable(e, 2000)
                    ex.message = "网络不给力"
                }
            }
            return ErrorResult(ex!!)
        }
    }
}

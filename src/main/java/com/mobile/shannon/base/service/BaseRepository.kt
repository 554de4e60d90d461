/*
 * Turns a suspending API call into a ServiceResult. safeApiCall checks connectivity first, then
 * runs the call and wraps its value in SuccessResult. Any exception it throws becomes a
 * ResponseThrowable, with a numeric code and message, inside ErrorResult. HTTP errors take their
 * code and message from a JSON DataErrorResponse body when one parses with an extension, and
 * otherwise from the HTTP status. Other failures get fixed codes: parsing 2001, connection 2002,
 * certificate 2005, cancellation 2006, anything else 2000.
 */
package com.mobile.shannon.base.service

import android.accounts.NetworkErrorException
import android.content.Context
import android.net.ConnectivityManager
import android.net.ParseException
import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.mobile.shannon.base.entity.DataErrorResponse
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.PaxRequestHelper
import java.net.ConnectException
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLHandshakeException
import org.json.JSONException
import retrofit2.HttpException

abstract class BaseRepository {

    /**
     * Works only when the concrete subclass is a PaxRequestHelper; for any other class the cast
     * throws ClassCastException before block runs.
     */
    open suspend fun <T> executeRequest(
        block: suspend () -> T
    ): ServiceResult<T> = (this as PaxRequestHelper).handleApiCall(true, block)

    open suspend fun <T> safeApiCall(apiCall: suspend () -> T): ServiceResult<T> {
        try {
            // Uses the application context, so the check does not depend on the caller;
            // activeNetworkInfo is null when there is no default network.
            val connectivityManager =
                PaxApplication.getPaxApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetworkInfo
            if (activeNetwork == null || !activeNetwork.isAvailable) {
                // Returns at once without invoking apiCall, with code 2002 (the same code as a
                // ConnectException) and empty source and instance.
                return ErrorResult(
                    ResponseThrowable(
                        NetworkErrorException(),
                        2002,
                        PaxApplication.getPaxApplication().getString(R.string.network_error),
                        "",
                        ""
                    )
                )
            }
            // Anything apiCall throws, and any failure in the connectivity lookup above, goes to
            // the catch below.
            return SuccessResult(apiCall.invoke())
        } catch (e: Exception) {
            Log.e("BaseRepository", "BaseRepository safeApiCall error.")
            e.printStackTrace()
            var ex: ResponseThrowable? = null
            // Branches are tested in order, and each one assigns ex.
            when (e) {
                is HttpException -> {
                    // Try to read the error body as a DataErrorResponse.
                    var errorResponse: ErrorResponseException? = null
                    val errorBody = e.response()?.errorBody()
                    if (errorBody != null) {
                        // string() consumes the body, so it is read once here and the text is
                        // reused for parsing.
                        val body = errorBody.string()
                        try {
                            val response: DataErrorResponse =
                                Gson().fromJson(body, DataErrorResponse::class.java)
                            // A body that parses but has no extension is dropped and falls through
                            // to the status-only path below; the branches below use extension
                            // without a null check.
                            if (response.extension != null) {
                                errorResponse = ErrorResponseException(response)
                            }
                        } catch (parseError: Exception) {
                            // the body is not a DataErrorResponse
                        }
                    }
                    if (errorResponse != null) {
                        // Switches on the body's status field, not e.code(). For example, a body
                        // with status 403 and a null msg yields code 403 with the fixed 403 text.
                        when (errorResponse.response.status) {
                            401 -> {
                                ex = ResponseThrowable(
                                    errorResponse,
                                    401,
                                    errorResponse.response.extension.msg
                                        ?: "未登录或登录状态失效，请先登录",
                                    errorResponse.response.extension.source,
                                    errorResponse.response.extension.instance
                                )
                            }

                            403 -> {
                                ex = ResponseThrowable(
                                    errorResponse,
                                    403,
                                    errorResponse.response.extension.msg ?: "用户权限不足",
                                    errorResponse.response.extension.source,
                                    errorResponse.response.extension.instance
                                )
                            }

                            // Here the code comes from the body's code field rather than status,
                            // and msg is passed through with no fallback text.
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
                                // Any other status becomes the code itself (status 404 gives code
                                // 404), with a generic fallback when msg is null.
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
                    // Reached when the error body is missing or unparseable. The value of e.code()
                    // becomes the code and selects the message; only 401 and 1001 get their own
                    // text.
                    if (ex == null) {
                        ex = ResponseThrowable(e, e.code())
                        when (e.code()) {
                            401 -> {
                                ex.setMessage("未登录或登录状态失效，请先登录")
                            }

                            1001 -> {
                                ex.setMessage("请升级会员以继续使用此功能")
                            }

                            else -> {
                                ex.setMessage("网络错误")
                            }
                        }
                    }
                }
                is JsonParseException, is JSONException, is ParseException -> {
                    // JSON parse failures from Gson, org.json or android.net all share code 2001.
                    ex = ResponseThrowable(e, 2001)
                    ex.setMessage("解析错误")
                }

                is ConnectException -> {
                    ex = ResponseThrowable(e, 2002)
                    ex.setMessage("连接失败")
                }

                is SSLHandshakeException -> {
                    ex = ResponseThrowable(e, 2005)
                    ex.setMessage("证书验证失败")
                }

                is CancellationException -> {
                    // Coroutine cancellation arrives as this type, so a cancelled call returns an
                    // ErrorResult with code 2006 and an empty message instead of rethrowing.
                    ex = ResponseThrowable(e, 2006)
                    ex.setMessage("")
                }

                else -> {
                    // Any other exception, for example a socket timeout, gets code 2000.
                    ex = ResponseThrowable(e, 2000)
                    ex.setMessage("网络不给力")
                }
            }
            // Every branch above assigns ex, so this assertion holds.
            return ErrorResult(ex!!)
        }
    }
}

package com.mobile.shannon.pax.controllers

import com.mobile.shannon.base.service.ErrorResult
import com.mobile.shannon.base.service.ResponseThrowable
import com.mobile.shannon.base.service.ServiceResult
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.base.service.executeRequest
import com.mobile.shannon.pax.entity.event.UserInfoUpdateEvent
import com.mobile.shannon.pax.entity.user.UserInfo
import com.mobile.shannon.pax.login.EmailBindCallback
import com.mobile.shannon.pax.share.ShareResultHandler
import com.mobile.shannon.pax.user.bind.BindPhoneCallback
import com.mobile.shannon.pax.user.bind.BindPhoneErrorCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.util.UUID

object UserSession : PaxRequestHelper() {

    var currentUser: UserInfo? = null

    var tempValue: String? = null

    suspend fun requestSmsCode(isSms: Int, code: String): ServiceResult<Unit> {
        val result = executeRequest {
            reportUserActions(action = isSms, code = code)
        }

        if (result is SuccessResult) {
            // The refresh runs in GlobalScope, so it outlives the caller and this function returns
            // without waiting for it.
            GlobalScope.launch(Dispatchers.Default) {
                RefreshSessionCoroutine()
            }
        }
        return result
    }

    suspend fun verifyAndLogin(code: String, p1: EmailBindCallback?, p2: (() -> Unit)?): ServiceResult<Unit> {
        // The signing key is fetched first; the signed request follows.
        return when (val key = executeRequest { L2Key() }) {
            is SuccessResult -> {
                val id = UUID.randomUUID().toString()
                // Seconds, not milliseconds; the same timestamp and id go into both the signature
                // and the request, so they must not be regenerated between the two calls.
                val currentTime = System.currentTimeMillis() / 1000
                val fps = signRequest(code, key.data, currentTime, id)
                val result = executeRequest {
                    primaryLoginColake(
                        currentTime, code, id, fps
                    )
                }
                // The daily counter is bumped only after a successful login, so failed attempts do
                // not use up the day's allowance.
                when (result) {
                    is SuccessResult -> {
                        PaxPrefs.updateDailyCount("TodayReqSmsVerifyTimes")
                        p1?.invoke()
                    }
                    else -> p2?.invoke()
                }
                result
            }
            is ErrorResult -> {
                // A failed key fetch ends the call here; the login request is never sent.
                p2?.invoke()
                ErrorResult(key.exception)
            }
            else -> {
                p2?.invoke()
                ErrorResult(ResponseThrowable(object : Throwable("unknown error.") {}, -99999))
            }
        }
    }

    suspend fun requestShare(p1: ShareResultHandler?): ServiceResult<ShareData> {
        val result = executeRequest { shareCoroutine() }
        if (result is SuccessResult) {
            // The handler runs only on success; on failure the caller sees the error result alone.
            p1?.invoke(result.data)
        }
        return result
    }

    suspend fun checkVerifyStatus(action: Int): ServiceResult<Unit> {
        return executeRequest { verifySmsCoroutine(action = action) }
    }

    suspend fun verifyWithCallbacks(phone: String, onSuccess: ((Any?) -> Unit)?, onError: ((Any?) -> Unit)?): ServiceResult<Unit> {
        return when (val key = executeRequest { cheapKeyTwin() }) {
            is SuccessResult -> {
                // The encrypted phone, not the raw one, is what gets signed and sent, so both must
                // use this one value.
                val encryptedCode = encryptAccount(phone)
                val id = UUID.randomUUID().toString()
                val currentTime = System.currentTimeMillis() / 1000
                val fps = signRequest(encryptedCode, key.data, currentTime, id)
                val result = executeRequest {
                    AuthCoCallerAlaryn(currentTime, encryptedCode, id, fps)
                }
                when (result) {
                    is SuccessResult -> {
                        PaxPrefs.updateDailyCount("TodayReqSmsVerifyTimes")
                        onSuccess?.invoke(result.data)
                    }
                    else -> onError?.invoke((result as? ErrorResult)?.exception?.message)
                }
                result
            }
            is ErrorResult -> {
                onError?.invoke(key.exception?.message)
                ErrorResult(key.exception)
            }
            else -> {
                val exception = ResponseThrowable(object : Throwable("Unknown error.") {}, -99999)
                onError?.invoke(exception.message)
                ErrorResult(exception)
            }
        }
    }

    suspend fun requestPhoneBinding(action: Int?, phone: String, code: String): ServiceResult<String> {
        return executeRequest {
            parseRemotePropertyAsync(phone, action, code)
        }
    }

    suspend fun bindPhoneNumber(
        phone: String,
        code: String,
        p1: BindPhoneCallback?,
        p2: BindPhoneErrorCallback?
    ): ServiceResult<Unit> {
        // Same sequence as verifyAndLogin: key first, then a signed request with a fresh id and
        // timestamp.
        return when (val key = executeRequest { MkLXKey() }) {
            is SuccessResult -> {
                val encryptedPhone = encryptAccount(phone)
                val id = UUID.randomUUID().toString()
                val currentTime = System.currentTimeMillis() / 1000
                val fps = signRequest(encryptedPhone, key.data, currentTime, id)
                val result = executeRequest {
                    urgentRelayConnector(currentTime, encryptedPhone, code, id, fps)
                }
                when (result) {
                    is SuccessResult -> {
                        PaxPrefs.updateDailyCount("TodayReqSmsVerifyTimes")
                        p1?.invoke(result.data)
                    }
                    else -> p2?.invoke()
                }
                result
            }
            is ErrorResult -> {
                p2?.invoke()
                ErrorResult(key.exception)
            }
            else -> {
                p2?.invoke()
                ErrorResult(
                    ResponseThrowable(object : Throwable("Unknown err.") {}, -99999)
                )
            }
        }
    }

    suspend fun submitWithAttachments(provider: String, username: String, content: ArrayList<File?>): ServiceResult<String> {
        return executeRequest {
            invokeModelDirect(
                provider,
                username,
                content
            )
        }
    }

    suspend fun updatePassword(password: String, p1: (() -> Unit)?): ServiceResult<Unit> {
        val result = executeRequest { loadContact(password) }
        if (result is SuccessResult) {
            p1?.invoke()
            // The flag is set before saving so the stored user includes it; if there is no current
            // user, the save and event still run.
            currentUser?.isPasswordExist = true
            saveUserInfo()
            // Posted after the save, so listeners see the updated user info.
            EventBus.getDefault()
                .post(
                    UserInfoUpdateEvent()
                )
        }
        return result
    }
}

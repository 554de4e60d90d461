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

    suspend fun submitWithAttachments(provider: String, username: String, content: ArrayList<File?>): ServiceResult<String> {
        return executeRequest {
            invokeModelDirect(
                provider,
                username,
                content
            )
        }
    }
}

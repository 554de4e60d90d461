package com.mobile.shannon.pax.controllers

import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.aigc.AigcRequest
import com.mobile.shannon.pax.aigc.CaseDispatcher
import com.mobile.shannon.pax.entity.GetTimestampResponse
import com.mobile.shannon.pax.login.LoginHelper
import com.mobile.shannon.pax.read.bookread.ReadActivityProvider
import com.mobile.shannon.pax.share.ShareCallback
import com.mobile.shannon.pax.share.ShareResultHandler
import com.mobile.shannon.pax.study.word.wordrecite.spell.SpellWordItem
import com.mobile.shannon.pax.user.pitayaservice.papercheck.FetchPaperResultCallback
import com.mobile.shannon.pax.user.pitayaservice.papercheck.PaperCheckReleaseCallback
import com.mobile.shannon.pax.user.pitayaservice.papercheck.PaperCheckResultCallback
import com.mobile.shannon.pax.user.pitayaservice.papercheck.SpellCheckCallback
import java.io.File
import java.util.HashMap

@Suppress("unused")
object UserSession : PaxRequestHelper() {

    suspend fun fetchPaperResult(callback: FetchPaperResultCallback?): Any? {
        val result = executeRequest { FetchPaperResultAction() }
        // Non-success results reach no callback here, as in every method whose else branch is
        // empty. Only the returned value carries them.
        when (result) {
            is SuccessResult -> callback?.invoke(result.data)
            else -> {}
        }
        return result
    }

    suspend fun uploadFile(file: File, callback: PaperCheckReleaseCallback?, onFailure: ReadActivityProvider?): Any? {
        val result = executeRequest { UploadFileCoroutine(file) }
        when (result) {
            is SuccessResult -> callback?.invoke(result.data)
            else -> onFailure?.invoke()
        }
        return result
    }

    // Falls back to the local clock (in seconds) when the server call fails
    suspend fun requestPaperCheck(callback: PaperCheckResultCallback?): Any? {
        val result = callApi(false) { DuplicateCheckCoroutine() }
        when (result) {
            is SuccessResult -> callback?.invoke(result.data)
            else -> {}
        }
        return result
    }

    suspend fun fetchAigcResult(callback: CaseDispatcher?): Any? {
        val result = executeRequest { ReadStateLambda() }
        when (result) {
            is SuccessResult -> callback?.invoke(result.data)
            else -> {}
        }
        return result
    }

    suspend fun sendAigcRequest(request: AigcRequest?, callback: ResponseCallback?): Any? {
        // On failure the given request is invoked instead of the callback. On success it never
        // runs.
        val result = executeRequest { FetchNoArgJob() }
        when (result) {
            is SuccessResult -> callback?.invoke(result.data)
            else -> request?.invoke()
        }
        return result
    }

    suspend fun uploadStudyRecord(recordId: Long, payload: String, callback: PaperCheckReleaseCallback?): Any? {
        val result = executeRequest { UploadPaxDocPaperCheck(recordId, payload) }
        when (result) {
            is SuccessResult -> callback?.invoke(result.data)
            else -> {}
        }
        return result
    }

    suspend fun reportDuration(op: Long, first: Int, second: Int): Any? {
        return executeRequest { ReportDurationAction(op, first, second) }
    }

    suspend fun checkSpelling(item: SpellWordItem?, callback: SpellCheckCallback?): Any? {
        val result = executeRequest { CheckSpellingAction() }
        when (result) {
            is SuccessResult -> callback?.invoke(result.data)
            else -> item?.invoke()
        }
        return result
    }

    suspend fun shareContent(callback: ShareCallback?): Any? {
        val result = executeRequest { ShareContentAction() }
        when (result) {
            is SuccessResult -> callback?.invoke(result.data)
            else -> {}
        }
        return result
    }
}

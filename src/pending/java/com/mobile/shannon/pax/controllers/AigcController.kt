package com.mobile.shannon.pax.controllers

import api.WritingApi
import com.mobile.pitaya.appdomestic.AppServiceProvider
import com.mobile.shannon.base.service.ErrorResult
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.base.service.request
import com.mobile.shannon.pax.PaxCallback
import com.mobile.shannon.pax.aigc.AigcErrorAction
import com.mobile.shannon.pax.aigc.AigcRequest
import com.mobile.shannon.pax.aigc.ResetCallback
import com.mobile.shannon.pax.chat.deepseek.DeepseekCallback
import com.mobile.shannon.pax.chat.deepseek.DeepseekMessageHandler
import com.mobile.shannon.pax.entity.algo.AvailableWordCountResponse
import com.mobile.shannon.pax.read.bookread.ReadActivityProvider
import com.mobile.shannon.pax.study.writingpolish.NavigationHelper
import com.mobile.shannon.pax.study.writingpolish.TemplateClickListener
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * Each call suspends until its request finishes and then runs the callbacks in the caller's
 * coroutine. Most calls also refresh the remaining word count after a success.
 */
object AigcController : PaxRequestHelper() {
    suspend fun getQuota(
        success: TemplateClickListener?
    ) = request {
        // Nothing is invoked on failure, so a caller waiting on success hears nothing when the
        // request fails.
        api.getQuota()
    }.also { result ->
        if (result is SuccessResult) {
            success?.invoke(result.data)
        }
    }

    suspend fun loadRemainingQuota(
        success: NavigationHelper?
    ) = request {
        api.getRemainingQuota()
    }.also { result ->
        if (result is SuccessResult) {
            success?.invoke(result.data)
        }
    }

    suspend fun extractStyle(
        file: File,
        success: TemplateClickListener?,
        failure: ReadActivityProvider?
    ) = request {
        api.parseStyle(file)
    }.also { result ->
        if (result is SuccessResult) {
            // Unlike the generation calls, parsing a style does not trigger a word-count refresh.
            success?.invoke(result.data)
        } else {
            failure?.invoke()
        }
    }

    // The failure callback receives the error message, or null when there is none
    suspend fun submitWritingPolish(
        content: String?,
        success: TemplateClickListener,
        failure: TemplateClickListener
    ) = request {
        api.submitWritingPolish(content)
    }.also { result ->
        if (result is SuccessResult) {
            success.invoke(result.data)
        } else {
            failure.invoke((result as? ErrorResult)?.exception?.message)
        }
    }

    suspend fun translate(
        style: String?,
        content: String?,
        language: String?,
        type: Int?,
        success: ResetCallback?,
        failure: AigcRequest?
    ) = request {
        api.getTranslatedText(style, content, language, type)
    }.also { result ->
        if (result is SuccessResult) {
            success?.invoke(result.data.result)
            refreshWordCount()
        } else {
            failure?.invoke()
        }
    }

    suspend fun getInnerMessageRead(
        userId: String?,
        success: PaxCallback?
    ) = request {
        // No failure path; errors are dropped and success is simply not called.
        api.getReadMessage(userId)
    }.also { result ->
        if (result is SuccessResult) {
            success?.invoke(result.data)
        }
    }

    suspend fun changeStatus(messageId: String?) {
        // The result is discarded, so callers cannot tell whether the status change succeeded.
        request {
            api.changeStatus(messageId)
        }
    }

    suspend fun createHistory(origin: String?, question: String?) {
        request {
            api.createHistory(origin, question)
        }
    }

    suspend fun checkOutlineContent(
        startChapter: String?,
        success: ((Any?) -> Unit)?,
        errorAction: (() -> Unit)?
    ) {
        // Returns Unit, unlike most methods here, so callers learn the outcome only through the
        // callbacks.
        val result = request {
            api.queryOutlineToTheQuestion(startChapter)
        }
        if (result is SuccessResult) {
            success?.invoke(result.data)
        } else {
            errorAction?.invoke()
        }
    }

    suspend fun modifyOutlineContent(
        question: String?,
        fromSeq: Int,
        success: PaxCallback?
    ) = request {
        // The API takes fromSeq before question, the reverse of this method's parameter order.
        api.modifyOutline(fromSeq, question)
    }.also { result ->
        if (result is SuccessResult) {
            success?.invoke(result.data)
        }
    }

    suspend fun getModelName(
        index: Int,
        question: String?,
        success: DeepseekCallback?
    ) {
        // The result is not returned and failures invoke nothing.
        val result = request {
            api.getModelName(index, question)
        }
        if (result is SuccessResult) {
            success?.invoke(result.data)
        }
    }

    // On an error result the failure callback gets the error code and message
    suspend fun requestDeepseek(
        content: String?,
        success: SuccessHandler,
        failure: DeepseekMessageHandler?
    ) = safeRequest(false) {
        api.requestDeepseek(content)
    }.also { result ->
        if (result is SuccessResult) {
            success.invoke(result.data)
        } else if (result is ErrorResult) {
            failure?.invoke(Pair(result.exception.code, result.exception.message))
        } else {
            // A result that is neither a success nor an ErrorResult reaches failure with null.
            // Handlers must therefore accept a null pair.
            failure?.invoke(null)
        }
    }

    suspend fun getStreamText(
        index: Int,
        success: NavigationHelper?
    ) = request {
        api.getStreamText(index)
    }.also { result ->
        if (result is SuccessResult) {
            success?.invoke(result.data)
        }
    }
}

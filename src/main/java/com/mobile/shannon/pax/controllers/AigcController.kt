package com.mobile.shannon.pax.controllers

import api.WritingApi
import com.mobile.pitaya.appdomestic.AppServiceProvider
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.entity.algo.AvailableWordCountResponse
import org.greenrobot.eventbus.EventBus

/**
 * Each call suspends until its request finishes and then runs the callbacks in the caller's
 * coroutine. Most calls also refresh the remaining word count after a success.
 */
object AigcController : PaxRequestHelper() {

    var cachedTitle: String? = null
    var cachedText: String? = null

    /**
     * Created on first access. Kotlin's default lazy mode synchronizes, so concurrent first calls
     * share one instance.
     */
    private val api: WritingApi by lazy { AppServiceProvider(17).invoke() as WritingApi }

    suspend fun submitOutlineAsync(
        totalWords: String,
        title: String,
        outline: ArrayList<String>,
        taskDesc: String,
        keywords: String,
        language: String,
        success: ((Any?) -> Unit)?,
        errorAction: (() -> Unit)?
    ) = executeRequest(
        // research_paper/body: the built request has no keywords field; the task is its quality
        generateArticleBodyCoroutine(title, taskDesc, outline, language, language, totalWords)
    ).also { result ->
        if (result is SuccessResult) {
            success?.invoke(result.data)
            refreshWordCount()
        } else {
            errorAction?.invoke()
        }
    }

    // Stores the latest word count and broadcasts it
    suspend fun refreshWordCount(success: ((AvailableWordCountResponse) -> Unit)? = null) = executeRequest {
        // Success, failure or a result that is neither, this method never invokes a
        // caller-supplied failure path.
        api.getAvailableWordCount()
    }.also { result ->
        if (result is SuccessResult) {
            // The count is stored before posting, so subscribers that read
            // UserSession.availableWordCount on the event see the new value.
            UserSession.availableWordCount = result.data
            // Subscribers to AvailableWordCountResponse on the default bus receive this same
            // object that the optional success callback gets.
            EventBus.getDefault().post(result.data)
            success?.invoke(result.data)
        }
    }

}

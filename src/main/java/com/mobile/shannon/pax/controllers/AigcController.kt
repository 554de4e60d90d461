/*
 * Runs the app's writing-service API calls as suspend functions, each sending one call through the
 * request helpers inherited from PaxRequestHelper and passing the outcome to caller-supplied
 * callbacks. A SuccessResult sends its data, or a field of it, to the success callback; any other
 * result runs the failure callback if one was given. After a successful generation or translate
 * call, refreshWordCount is awaited, which stores the new available-word count in UserSession and
 * posts it on the default EventBus. Expression-bodied functions also return the result, so callers
 * can inspect it as well as use callbacks.
 */
package com.mobile.shannon.pax.controllers

import api.WritingApi
import com.mobile.pitaya.appdomestic.AppServiceProvider
import com.mobile.shannon.base.service.ErrorResult
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.entity.algo.AlgoGenerateRequest
import com.mobile.shannon.pax.entity.algo.AlgoRequest
import com.mobile.shannon.pax.entity.algo.AvailableWordCountResponse
import com.mobile.shannon.pax.entity.algo.GenerateByCommandRequest
import com.mobile.shannon.pax.entity.algo.ShortInspirationRequest
import com.mobile.shannon.pax.entity.algo.WritingPolishRequest
import org.greenrobot.eventbus.EventBus
import java.io.File

object AigcController : PaxRequestHelper() {

    var cachedTitle: String? = null
    var cachedText: String? = null

    /** The generator's config texts, per language, once fetched. */
    var zhConfigText: String? = null
    var enConfigText: String? = null

    /**
     * Created on first access rather than when the object loads, and the same instance serves
     * every later call; the as cast throws on that first access if the provider returns some other
     * type.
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
            // The success callback runs before the word-count refresh starts, so it sees the
            // balance as it was before this generation.
            success?.invoke(result.data)
            // Awaited inside also, so this function returns only after the count request finishes;
            // a failed refresh reaches neither of this function's callbacks.
            refreshWordCount()
        } else {
            errorAction?.invoke()
        }
    }

    // Stores the latest word count and broadcasts it
    suspend fun refreshWordCount(success: ((AvailableWordCountResponse) -> Unit)? = null) = executeRequest {
        // Unlike most calls here, this one reads the balance and does not spend it, so it does not
        // trigger another refresh.
        api.getAvailableWordCount()
    }.also { result ->
        if (result is SuccessResult) {
            // The count is stored before posting, so subscribers that read
            // UserSession.availableWordCount on the event see the new value.
            UserSession.availableWordCount = result.data
            // The response object itself is the event, so subscribers must take an
            // AvailableWordCountResponse parameter to receive it.
            EventBus.getDefault().post(result.data)
            // The optional callback runs last, after the stored value and the event are both in
            // place.
            success?.invoke(result.data)
        }
    }


    // The product note: generate/xiaohongshu_content from its keywords and product name
    suspend fun getContentOutline(
        keywords: ArrayList<String>?,
        taskDesc: String?,
        wordLimit: Int?,
        start: String?,
        body: String?,
        success: ((Any?) -> Unit)?,
        failure: (() -> Unit)?
    ) = executeRequest(
        GenerateRedBookContent(keywords.orEmpty(), taskDesc.orEmpty(), wordLimit, start.orEmpty(), body.orEmpty())
    ).also { result ->
        if (result is SuccessResult) {
            // Null keywords, taskDesc, start and body were already turned into empty values by
            // orEmpty, but a null wordLimit is passed on as null.
            success?.invoke(result.data)
            refreshWordCount()
        } else {
            failure?.invoke()
        }
    }

    // The long article's outlines: research_paper/outline, new groups unlike those shown
    suspend fun submitOutlineSync(
        totalWords: String,
        wordLimit: Int,
        outline: ArrayList<List<String>>,
        taskDesc: String,
        keywords: String,
        success: ((Any?) -> Unit)?,
        errorAction: (() -> Unit)?
    ) = executeRequest {
        // totalWords goes through as a String and wordLimit as an Int, exactly as the caller gave
        // them; neither is checked or converted here.
        fetchArticleOutline(totalWords, wordLimit, outline, taskDesc, keywords)
    }.also { result ->
        if (result is SuccessResult) {
            success?.invoke(result.data)
            refreshWordCount()
        } else {
            errorAction?.invoke()
        }
    }

    // The red book title: generate/xiaohongshu_title in the given tone
    suspend fun polishText(
        type: Int?,
        content: String?,
        writingRequest: String?,
        writer: String?,
        otherRequirements: String?,
        success: ((Any?) -> Unit)?,
        failure: (() -> Unit)?
    ) = executeRequest {
        // Null texts become empty strings, while type is passed on as given, possibly null; the
        // argument order differs from this function's parameter order.
        generateRedBookTitle(content.orEmpty(), type, writingRequest.orEmpty(), writer.orEmpty(), otherRequirements.orEmpty())
    }.also { result ->
        if (result is SuccessResult) {
            // Only the result field of the response reaches the callback, not the whole response.
            success?.invoke(result.data.result)
            refreshWordCount()
        } else {
            failure?.invoke()
        }
    }

    // The summary: generate/summary
    suspend fun getPolish(
        content: String?,
        success: ((Any?) -> Unit)?,
        failure: (() -> Unit)?
    ) = executeRequest {
        // A null content is sent as an empty string rather than skipping the request.
        api.generateSummary(AlgoGenerateRequest(content.orEmpty()))
    }.also { result ->
        if (result is SuccessResult) {
            // A null result is replaced by its empty value before toMutableList, so the callback
            // never receives null here and always gets a fresh mutable copy.
            success?.invoke(result.data.result.orEmpty().toMutableList())
            refreshWordCount()
        } else {
            failure?.invoke()
        }
    }

    // Rephrasing: generate/reduce_repetition
    suspend fun getExpansion(
        content: String?,
        success: ((Any?) -> Unit)?,
        failure: (() -> Unit)?
    ) = executeRequest {
        // Built the same way as the summary request, from the content with null turned into an
        // empty string.
        api.reduceRepetition(AlgoGenerateRequest(content.orEmpty()))
    }.also { result ->
        if (result is SuccessResult) {
            success?.invoke(result.data.result.orEmpty().toMutableList())
            refreshWordCount()
        } else {
            failure?.invoke()
        }
    }

    // A command: generate/command
    suspend fun getNumericTrans(
        content: String?,
        success: ((Any?) -> Unit)?,
        failure: (() -> Unit)?
    ) = executeRequest {
        // Both language arguments are the fixed code zh-cn, whatever language the content is in.
        api.generateByCommand(GenerateByCommandRequest(content.orEmpty(), "zh-cn", "zh-cn"))
    }.also { result ->
        if (result is SuccessResult) {
            success?.invoke(result.data)
            refreshWordCount()
        } else {
            failure?.invoke()
        }
    }

    // The super translator: generate/super_translator in the languages chosen for it
    suspend fun getProperNouns(
        content: String?,
        success: ((Any?) -> Unit)?,
        failure: (() -> Unit)?
    ) = executeRequest(generateTranslationCoroutine(content.orEmpty())).also { result ->
        if (result is SuccessResult) {
            // Same null-to-empty handling and mutable copy as the summary call, applied to the
            // translation result.
            success?.invoke(result.data.result.orEmpty().toMutableList())
            refreshWordCount()
        } else {
            failure?.invoke()
        }
    }

    // The short essay: generate/short_inspiration on the title
    suspend fun getGrammarCheck(
        content: String?,
        success: ((Any?) -> Unit)?,
        failure: (() -> Unit)?
    ) = executeRequest {
        // The content, with null as an empty string, is the only input this request carries.
        api.generateShortInspiration(ShortInspirationRequest(content.orEmpty()))
    }.also { result ->
        if (result is SuccessResult) {
            success?.invoke(result.data.result.orEmpty().toMutableList())
            refreshWordCount()
        } else {
            failure?.invoke()
        }
    }

    // The style converter: generate/tone_convert
    suspend fun submitWritingRequest(
        writingType: Int?,
        text: String?,
        researchField: String?,
        academicLevel: String?,
        otherRequirements: String?,
        success: ((Any?) -> Unit)?,
        failure: (() -> Unit)?
    ) = executeRequest {
        // Arguments go in a different order from the parameters: text, researchField, writingType,
        // academicLevel, then otherRequirements; the nullable Int is not defaulted.
        generateAlgo(text.orEmpty(), researchField.orEmpty(), writingType, academicLevel.orEmpty(), otherRequirements.orEmpty())
    }.also { result ->
        if (result is SuccessResult) {
            success?.invoke(result.data)
            refreshWordCount()
        } else {
            failure?.invoke()
        }
    }

    // The sentence expander: multi_language_expand, the topic sentence into paragraphs
    suspend fun generateCorrection(text: String?, lang: String, generateNum: Int, tranLang: String, callback2: ((Any?) -> Unit)?, errorCallback: (() -> Unit)?) = executeRequest {
        // AlgoRequest is built positionally as text, generateNum, lang, tranLang, so swapping lang
        // and tranLang here would reverse the translation direction.
        api.multiLanguageExpand(AlgoRequest(text.orEmpty(), generateNum, lang, tranLang))
    }.also { result ->
        if (result is SuccessResult) {
            callback2?.invoke(result.data)
            refreshWordCount()
        } else {
            errorCallback?.invoke()
        }
    }

    // A page of the generations of one type (generate/history), pages of 10 from page 1
    suspend fun fetchByIndex(type: String, page: Int, success: ((Any?) -> Unit)?) = executeRequest {
        // page is 1-based and becomes an offset with a fixed size of 10: page 1 asks for offset 0,
        // page 3 for offset 20. A failed request calls nothing.
        api.getGenerateHistory(type, (page - 1) * 10, 10)
    }.also { result ->
        if (result is SuccessResult) success?.invoke(result.data)
    }

    // Clears the generations of one type (generate/history)
    suspend fun queryHistory(type: String, success: ((Any?) -> Unit)?) = executeRequest(fetchByTypeLambda(type)).also { result ->
        if (result is SuccessResult) success?.invoke(result.data)
    }

    /**
     * A plain pass-through to executeRequest, so every function below gets the same result
     * handling as those above.
     */
    private suspend fun <T> request(block: suspend () -> T) = executeRequest(block)

    /**
     * Only reads the quota, so there is no failure callback and no word-count refresh.
     */
    suspend fun getQuota(
        success: ((Any?) -> Unit)?
    ) = request {
        api.getQuota()
    }.also { result ->
        if (result is SuccessResult) {
            success?.invoke(result.data)
        }
    }

    suspend fun loadRemainingQuota(
        success: ((Any?) -> Unit)?
    ) = request {
        // Only a success reaches the caller; a failed request is silent apart from the returned
        // result.
        api.getWritingPolishLeftTimes()
    }.also { result ->
        if (result is SuccessResult) {
            success?.invoke(result.data)
        }
    }

    suspend fun extractStyle(
        file: File,
        success: ((Any?) -> Unit)?,
        failure: (() -> Unit)?
    ) = request {
        // The file is sent as a multipart part under the form name file; nothing here checks that
        // it exists or is readable.
        api.parseStyle(createFilePart("file", file))
    }.also { result ->
        if (result is SuccessResult) {
            success?.invoke(result.data)
        } else {
            failure?.invoke()
        }
    }

    // The failure callback receives the error message, or null when there is none
    suspend fun submitWritingPolish(
        content: String?,
        success: (Any?) -> Unit,
        failure: (Any?) -> Unit
    ) = request {
        // content is passed as given, possibly null, unlike the generation calls that default it
        // to an empty string.
        api.polishWriting(WritingPolishRequest(content))
    }.also { result ->
        if (result is SuccessResult) {
            success.invoke(result.data)
        } else {
            // A result that is not an ErrorResult, or an exception without a message, makes the
            // safe cast chain give null.
            failure.invoke((result as? ErrorResult)?.exception?.message)
        }
    }

    suspend fun translate(
        style: String?,
        content: String?,
        language: String?,
        type: Int?,
        success: ((Any?) -> Unit)?,
        failure: (() -> Unit)?
    ) = request {
        // All four arguments go through as given, nulls included; on success only the result field
        // reaches the callback, and the word count is then refreshed.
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
        success: ((Any?) -> Unit)?
    ) = request {
        // Only a success reaches the caller; a failure invokes nothing.
        api.getReadMessage(userId)
    }.also { result ->
        if (result is SuccessResult) {
            success?.invoke(result.data)
        }
    }

    /**
     * The result is discarded, so a caller cannot tell whether the status change succeeded.
     */
    suspend fun changeStatus(messageId: String?) {
        request {
            api.changeStatus(messageId)
        }
    }

    /**
     * Like changeStatus, the outcome is dropped and the function returns Unit.
     */
    suspend fun createHistory(origin: String?, question: String?) {
        request {
            api.createHistory(origin, question)
        }
    }

    /**
     * A block body, so unlike the expression-bodied functions this one returns Unit and not the
     * result.
     */
    suspend fun checkOutlineContent(
        startChapter: String?,
        success: ((Any?) -> Unit)?,
        errorAction: (() -> Unit)?
    ) {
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
        success: ((Any?) -> Unit)?
    ) = request {
        // Arguments go as fromSeq then question, the reverse of this function's parameter order.
        api.modifyOutline(fromSeq, question)
    }.also { result ->
        if (result is SuccessResult) {
            success?.invoke(result.data)
        }
    }

    suspend fun getModelName(
        index: Int,
        question: String?,
        success: ((Any?) -> Unit)?
    ) {
        // The result is kept in a local and not returned; only a success is reported.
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
        success: (Any?) -> Unit,
        failure: ((Any?) -> Unit)?
    ) = safeRequest(false) {
        // Goes through safeRequest with false rather than the request wrapper that the other calls
        // here use.
        api.requestDeepseek(content)
    }.also { result ->
        if (result is SuccessResult) {
            success.invoke(result.data)
        } else if (result is ErrorResult) {
            // The error becomes a Pair of code and message, so a failure with code c and message m
            // reaches the callback as (c, m).
            failure?.invoke(Pair(result.exception.code, result.exception.message))
        } else {
            // Any other non-success result reaches the failure callback as null, so callers must
            // handle both a Pair and null.
            failure?.invoke(null)
        }
    }

    suspend fun getStreamText(
        index: Int,
        success: ((Any?) -> Unit)?
    ) = request {
        // Only a success reaches the caller; the index is passed to the API unchanged.
        api.getStreamText(index)
    }.also { result ->
        if (result is SuccessResult) {
            success?.invoke(result.data)
        }
    }
}

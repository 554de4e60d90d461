package com.mobile.shannon.pax.controllers

import api.DiscoverApi
import com.mobile.pitaya.appdomestic.AppServiceProvider
import com.mobile.shannon.base.service.ServiceResult
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.base.service.executeRequest
import com.mobile.shannon.pax.aigc.CaseDispatcher
import com.mobile.shannon.pax.aigc.LambdaFunctionDispatcher
import com.mobile.shannon.pax.aigc.PreloadHotBooksCallback
import com.mobile.shannon.pax.discover.DiscoverItem2
import com.mobile.shannon.pax.discover.DiscoverMainUpdateCallback
import com.mobile.shannon.pax.discover.book.BookFetchCallback
import com.mobile.shannon.pax.discover.poetrylyrics.PoetryLyricsItem
import com.mobile.shannon.pax.discover.sample.SampleItem
import com.mobile.shannon.pax.discover.transcript.TranscriptItem
import com.mobile.shannon.pax.entity.discover.RecentRecord
import com.mobile.shannon.pax.read.bookread.ReadingPage
import app.dispatch.ActionDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Each method runs one request and calls its callback only on a SuccessResult. The ServiceResult
 * is always returned, so callers can still inspect a failure after passing a callback. Only
 * sendRequest and submitText also have a failure callback; elsewhere a failure is visible only in
 * the returned value.
 */
public object ServiceController : PaxRequestHelper() {

    /**
     * The provider is the lazy initializer, so it runs at most once, on the first read of service.
     * Every later call on this singleton then shares that instance.
     */
    private val serviceLazy = lazy(AppServiceProvider(21))
    /**
     * The cast runs on every read. If the provider yields something other than a DiscoverApi, the
     * first request fails here.
     */
    val service: DiscoverApi
        get() = serviceLazy.value as DiscoverApi

    /**
     * 在 IO 调度器上启动协程提交最近记录，不等待结果
     */
    fun saveRecentRecord(record: RecentRecord) {
        // Fire-and-forget: GlobalScope is not tied to any screen or caller, so the post can
        // outlive whoever asked for it. The returned ServiceResult is dropped, so a failed post is
        // never reported back.
        GlobalScope.launch(Dispatchers.IO) {
            // With a null callback, nothing runs on success either.
            postRecentRecord(record, null)
        }
    }

    public suspend fun queryBookList(
        queryText: String,
        currentPage: Int,
        pageSize: Int,
        field: Int?,
        year: String,
        category: String,
        totalCount: Int?,
        onSuccess: BookFetchCallback?
    ): ServiceResult {
        val result = executeRequest {
            service.queryBookList(queryText, currentPage, pageSize, field, year, category, null, totalCount)
        }
        if (result is SuccessResult) {
            // The callback runs after executeRequest has returned, inside the caller's coroutine.
            // Nothing here moves it to another thread, so it runs before this method returns.
            onSuccess?.invoke(result.data)
        }
        return result
    }

    suspend fun uploadList(list: ArrayList<*>, onSuccess: (() -> Unit)?): ServiceResult {
        val result = executeRequest {
            service.uploadList(list)
        }
        if (result is SuccessResult) {
            onSuccess?.invoke()
        }
        return result
    }

    suspend fun fetchPoetryLyrics(
        query: String,
        pageNumber: Int,
        sourceType: Int,
        result: PoetryLyricsItem?
    ): ServiceResult {
        val response = executeRequest {
            service.fetchPoetryLyrics(query, pageNumber, sourceType)
        }
        if (response is SuccessResult) {
            result?.invoke(response.data)
        }
        return response
    }

    suspend fun fetchSample(
        textQuery: String,
        category: String,
        currentPage: Int,
        totalCount: Int,
        callback: SampleItem?
    ): ServiceResult {
        val result = executeRequest {
            service.fetchSample(textQuery, category, currentPage, totalCount)
        }
        if (result is SuccessResult) {
            callback?.invoke(result.data)
        }
        return result
    }

    suspend fun fetchTranscript(
        textQuery: String,
        currentPage: Int,
        totalCount: Int,
        callback: TranscriptItem?
    ): ServiceResult {
        val result = executeRequest {
            service.fetchTranscript(textQuery, currentPage, totalCount)
        }
        if (result is SuccessResult) {
            callback?.invoke(result.data)
        }
        return result
    }

    suspend fun generateAigc(query: String, onSuccess: CaseDispatcher?): ServiceResult {
        val result = executeRequest {
            service.generateAigc(query)
        }
        if (result is SuccessResult) {
            onSuccess?.invoke(result.data)
        }
        return result
    }

    suspend fun fetchTranscriptSegment(
        currentPage: Int,
        totalCount: Int,
        callback: TranscriptItem?
    ): ServiceResult {
        val result = executeRequest {
            service.fetchTranscriptSegment(currentPage, totalCount)
        }
        if (result is SuccessResult) {
            callback?.invoke(result.data)
        }
        return result
    }

    suspend fun requestAigcAnswer(query: String, onSuccess: CaseDispatcher?): ServiceResult {
        val result = executeRequest {
            service.requestAigcAnswer(query)
        }
        if (result is SuccessResult) {
            onSuccess?.invoke(result.data)
        }
        return result
    }

    /**
     * 成功时回调 result，否则回调 failCallback
     */
    suspend fun sendRequest(
        failCallback: ActionDispatcher?,
        result: ((Any?) -> Unit)?
    ): ServiceResult {
        val response = executeRequest {
            service.sendRequest()
        }
        // failCallback takes no arguments, so the error details exist only in the returned
        // response.
        if (response is SuccessResult) {
            result?.invoke(response.data)
        } else {
            failCallback?.invoke()
        }
        return response
    }

    suspend fun submitBookQuery(
        type: Int,
        currentPage: Int,
        pageSize: Int,
        queryText: String,
        year: String,
        category: String,
        field: Int?,
        result: BookFetchCallback?
    ): ServiceResult {
        val response = executeRequest {
            service.submitBookQuery(type, currentPage, pageSize, queryText, year, category, field)
        }
        if (response is SuccessResult) {
            result?.invoke(response.data)
        }
        return response
    }

    suspend fun fetchDiscoverFeed(callback: DiscoverMainUpdateCallback?): ServiceResult {
        val result = executeRequest {
            service.fetchDiscoverFeed()
        }
        if (result is SuccessResult) {
            callback?.invoke(result.data)
        }
        return result
    }

    suspend fun fetchAigcItems(callback: PreloadHotBooksCallback?): ServiceResult {
        val result = executeRequest {
            service.getPreloadBooks()
        }
        if (result is SuccessResult) {
            callback?.invoke(result.data)
        }
        return result
    }

    suspend fun fetchDiscoverItems(page: Int, pageSize: Int, callback: DiscoverItem2?): ServiceResult {
        val result = executeRequest {
            service.fetchDiscoverItems(page, pageSize)
        }
        if (result is SuccessResult) {
            callback?.invoke(result.data)
        }
        return result
    }

    suspend fun fetchTypedList(type: Int, id: Int?, callback: ((Any?) -> Unit)?): ServiceResult {
        val result = executeRequest {
            service.fetchTypedList(type, id)
        }
        if (result is SuccessResult) {
            callback?.invoke(result.data)
        }
        return result
    }

    suspend fun searchList(
        query: String,
        page: Int,
        pageSize: Int,
        callback: ((Any?) -> Unit)?
    ): ServiceResult {
        val result = executeRequest {
            service.searchList(query, page, pageSize)
        }
        if (result is SuccessResult) {
            callback?.invoke(result.data)
        }
        return result
    }

    suspend fun fetchInfo(callback: ((Any?) -> Unit)?): ServiceResult {
        val result = executeRequest {
            service.fetchInfo()
        }
        if (result is SuccessResult) {
            callback?.invoke(result.data)
        }
        return result
    }

    suspend fun fetchReadingContent(id: String, type: String, callback: ReadingPage?): ServiceResult {
        val result = executeRequest {
            service.fetchReadingContent(id, type)
        }
        if (result is SuccessResult) {
            callback?.invoke(result.data)
        }
        return result
    }

    suspend fun fetchPoetryLyricsList(page: Int, pageSize: Int, callback: PoetryLyricsItem?): ServiceResult {
        val result = executeRequest {
            service.fetchPoetryLyricsList(page, pageSize)
        }
        if (result is SuccessResult) {
            callback?.invoke(result.data)
        }
        return result
    }

    /**
     * 成功时回调 onSuccess，否则回调 onFailure
     */
    suspend fun submitText(
        key: String,
        value: String,
        onFailure: (() -> Unit)?,
        onSuccess: ((Any?) -> Unit)?
    ): ServiceResult {
        val result = executeRequest {
            service.submitText(key, value)
        }
        if (result is SuccessResult) {
            onSuccess?.invoke(result.data)
        } else {
            // onFailure gets no error details; the caller must read the returned result to learn
            // why it failed.
            onFailure?.invoke()
        }
        return result
    }

    suspend fun fetchDiscoverHotList(page: Int, pageSize: Int, callback: DiscoverItem2?): ServiceResult {
        val result = executeRequest {
            service.fetchDiscoverHotList(page, pageSize)
        }
        if (result is SuccessResult) {
            callback?.invoke(result.data)
        }
        return result
    }

    suspend fun fetchTimeline(
        page: Int,
        pageSize: Int,
        timestamp: Long?,
        callback: ((Any?) -> Unit)?
    ): ServiceResult {
        val result = executeRequest {
            service.fetchTimeline(page, pageSize, timestamp)
        }
        if (result is SuccessResult) {
            callback?.invoke(result.data)
        }
        return result
    }

    suspend fun postRecentRecord(record: RecentRecord, callback: LambdaFunctionDispatcher?): ServiceResult {
        // This is the only method here that goes through handleApiCall instead of executeRequest.
        // The false argument is handed unchanged to that helper.
        val result = handleApiCall(false) {
            service.postRecentRecord(record)
        }
        if (result is SuccessResult) {
            callback?.invoke(result.data)
        }
        return result
    }

    suspend fun searchSample(query: String, page: Int, pageSize: Int, callback: SampleItem?): ServiceResult {
        val result = executeRequest {
            // This reuses the fetchSample endpoint with a null category. page and pageSize fill
            // the places that fetchSample names currentPage and totalCount.
            service.fetchSample(query, null, page, pageSize)
        }
        if (result is SuccessResult) {
            callback?.invoke(result.data)
        }
        return result
    }

    suspend fun fetchSampleItems(callback: SampleItem?): ServiceResult {
        val result = executeRequest {
            service.fetchSampleItems()
        }
        if (result is SuccessResult) {
            callback?.invoke(result.data)
        }
        return result
    }

    suspend fun fetchAigcResult(query: String, callback: CaseDispatcher?): ServiceResult {
        val result = executeRequest {
            service.fetchAigcResult(query)
        }
        if (result is SuccessResult) {
            callback?.invoke(result.data)
        }
        return result
    }

    suspend fun submitQuery(query: String, callback: ResultCallback?): ServiceResult {
        val result = executeRequest {
            service.submitQuery(query)
        }
        if (result is SuccessResult) {
            callback?.invoke(result.data)
        }
        return result
    }
}

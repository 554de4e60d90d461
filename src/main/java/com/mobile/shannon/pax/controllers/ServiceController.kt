/*
 * Exposes discover, search, reading-record and generated-content requests as suspend functions on
 * one shared singleton. Most methods wrap one backend call in executeRequest, test whether the
 * returned ServiceResult is a SuccessResult, hand its data to an optional callback only in that
 * case, and return the result unchanged so callers can also inspect failures. Every method that
 * uses `service` reads the same lazily built DiscoverApi instance. saveRecentRecord is the only
 * fire-and-forget entry point; it delegates to postRecentRecord, which goes through handleApiCall
 * instead of executeRequest. Only sendRequest and submitText also notify a failure callback.
 */
package com.mobile.shannon.pax.controllers

import api.DiscoverApi
import com.mobile.pitaya.appdomestic.AppServiceProvider
import com.mobile.shannon.base.service.ServiceResult
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.aigc.PreloadHotBooksCallback
import com.mobile.shannon.pax.entity.discover.RecentRecord
import com.mobile.shannon.pax.entity.doc.IdsRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

public object ServiceController : PaxRequestHelper() {

    /**
     * The initializer runs only on the first read of `service`; Kotlin's default lazy mode is
     * synchronized, so concurrent first reads from coroutines on different threads still get a
     * single instance.
     */
    private val serviceLazy = lazy(AppServiceProvider(21))
    /**
     * The cast runs on every read, but the object behind it is built once, so all requests share
     * one API instance.
     */
    val service: DiscoverApi
        get() = serviceLazy.value as DiscoverApi

    /**
     * 在 IO 调度器上启动协程提交最近记录，不等待结果
     */
    fun saveRecentRecord(record: RecentRecord) {
        // GlobalScope ties the coroutine to no caller lifecycle, so the post continues after the
        // caller is gone; its ServiceResult is discarded, and no callback is passed.
        GlobalScope.launch(Dispatchers.IO) {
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
        onSuccess: ((Any?) -> Any?)?
    ): ServiceResult<*> {
        // The arguments are positional, with null in the seventh slot and totalCount last.
        // submitBookQuery calls getBooks with null first and queryText fifth, so check the order
        // getBooks declares before editing either call.
        val result = executeRequest {
            service.getBooks(queryText, currentPage, pageSize, field, year, category, null, totalCount)
        }
        // The callback runs only on success, inside this suspend call, and its return value is
        // ignored. The same shape repeats in the methods below.
        if (result is SuccessResult) {
            onSuccess?.invoke(result.data)
        }
        return result
    }

    /**
     * Despite its name, this method wraps the given ids in an IdsRequest and calls
     * deleteReadRecords. The success callback gets no data.
     */
    suspend fun uploadList(list: ArrayList<*>, onSuccess: (() -> Unit)?): ServiceResult<*> {
        val result = executeRequest {
            service.deleteReadRecords(IdsRequest(list))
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
        result: ((Any?) -> Any?)?
    ): ServiceResult<*> {
        val response = executeRequest {
            // The third argument is the product of the two inputs, so pageNumber 3 and sourceType
            // 20 send 60 followed by 20. Int multiplication wraps silently on overflow.
            service.getPoemsByKeyword(query, null, pageNumber * sourceType, sourceType)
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
        callback: ((Any?) -> Any?)?
    ): ServiceResult<*> {
        val result = executeRequest {
            // category is passed through as given; searchSample reuses the same helper with null
            // in this slot.
            searchByKeyword(textQuery, category, currentPage, totalCount)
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
        callback: ((Any?) -> Any?)?
    ): ServiceResult<*> {
        val result = executeRequest {
            // The object is built with the query and paging values, then invoked once; its result
            // becomes the request body result.
            SearchPage(textQuery, currentPage, totalCount).invoke()
        }
        if (result is SuccessResult) {
            callback?.invoke(result.data)
        }
        return result
    }

    suspend fun generateAigc(query: String, onSuccess: ((Any?) -> Any?)?): ServiceResult<*> {
        val result = executeRequest {
            loadSeasonCoroutine(query)
        }
        if (result is SuccessResult) {
            onSuccess?.invoke(result.data)
        }
        return result
    }

    suspend fun fetchTranscriptSegment(
        currentPage: Int,
        totalCount: Int,
        callback: ((Any?) -> Any?)?
    ): ServiceResult<*> {
        val result = executeRequest {
            fetchTranscriptSets(currentPage, totalCount)
        }
        if (result is SuccessResult) {
            callback?.invoke(result.data)
        }
        return result
    }

    suspend fun requestAigcAnswer(query: String, onSuccess: ((Any?) -> Any?)?): ServiceResult<*> {
        val result = executeRequest {
            fetchTranscriptCall(query)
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
        failCallback: (() -> Any?)?,
        result: ((Any?) -> Unit)?
    ): ServiceResult<*> {
        val response = executeRequest {
            // Any result that is not a SuccessResult triggers failCallback, which receives no
            // error details. Callers that need them must read the returned value.
            discoverBannerCall()
        }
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
        result: ((Any?) -> Any?)?
    ): ServiceResult<*> {
        val response = executeRequest {
            // The same getBooks endpoint as queryBookList, but here the first slot is null, and
            // type and field take different positions.
            service.getBooks(null, type, currentPage, pageSize, queryText, year, category, field)
        }
        if (response is SuccessResult) {
            result?.invoke(response.data)
        }
        return response
    }

    suspend fun fetchDiscoverFeed(callback: ((Any?) -> Any?)?): ServiceResult<*> {
        val result = executeRequest {
            service.getRecentRecords()
        }
        if (result is SuccessResult) {
            callback?.invoke(result.data)
        }
        return result
    }

    suspend fun fetchAigcItems(callback: PreloadHotBooksCallback?): ServiceResult<*> {
        val result = executeRequest {
            service.getPreloadBooks()
        }
        if (result is SuccessResult) {
            // The callback is a typed PreloadHotBooksCallback rather than a lambda, but it is
            // invoked the same way with the response data.
            callback?.invoke(result.data)
        }
        return result
    }

    suspend fun fetchDiscoverItems(page: Int, pageSize: Int, callback: ((Any?) -> Any?)?): ServiceResult<*> {
        val result = executeRequest {
            service.getInformationFlow(page, pageSize)
        }
        if (result is SuccessResult) {
            callback?.invoke(result.data)
        }
        return result
    }

    suspend fun fetchTypedList(type: Int, id: Int?, callback: ((Any?) -> Unit)?): ServiceResult<*> {
        val result = executeRequest {
            // Only the type and id slots are filled. searchList calls the same endpoint with only
            // query, page and pageSize, leaving these slots null.
            service.getMobileIndexByTag(null, null, null, type, id)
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
    ): ServiceResult<*> {
        val result = executeRequest {
            // This is the text-search form of getMobileIndexByTag; its last two slots stay null.
            service.getMobileIndexByTag(query, page, pageSize, null, null)
        }
        if (result is SuccessResult) {
            callback?.invoke(result.data)
        }
        return result
    }

    suspend fun fetchInfo(callback: ((Any?) -> Unit)?): ServiceResult<*> {
        val result = executeRequest {
            service.getRecommendedSearches()
        }
        if (result is SuccessResult) {
            callback?.invoke(result.data)
        }
        return result
    }

    suspend fun fetchReadingContent(id: String, type: String, callback: ((Any?) -> Any?)?): ServiceResult<*> {
        val result = executeRequest {
            // The id and type strings are passed through unchanged to queryTypedItem.
            queryTypedItem(id, type)
        }
        if (result is SuccessResult) {
            callback?.invoke(result.data)
        }
        return result
    }

    suspend fun fetchPoetryLyricsList(page: Int, pageSize: Int, callback: ((Any?) -> Any?)?): ServiceResult<*> {
        val result = executeRequest {
            // The page object is built and invoked once per call, so no paging state carries over
            // between calls.
            FetchPage(page, pageSize).invoke()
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
    ): ServiceResult<*> {
        val result = executeRequest {
            service.getContentInfo(key, value)
        }
        if (result is SuccessResult) {
            onSuccess?.invoke(result.data)
        } else {
            // Runs for every non-success result, with no reason attached; the returned
            // ServiceResult carries the details.
            onFailure?.invoke()
        }
        return result
    }

    suspend fun fetchDiscoverHotList(page: Int, pageSize: Int, callback: ((Any?) -> Any?)?): ServiceResult<*> {
        val result = executeRequest {
            fetchLikeRecords(page, pageSize)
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
    ): ServiceResult<*> {
        val result = executeRequest {
            // A null timestamp is passed through as null.
            fetchPageCall(page, pageSize, timestamp)
        }
        if (result is SuccessResult) {
            callback?.invoke(result.data)
        }
        return result
    }

    suspend fun postRecentRecord(record: RecentRecord, callback: ((Any?) -> Any?)?): ServiceResult<*> {
        // This is the only method that uses handleApiCall, passing false, instead of
        // executeRequest. Success still follows the same SuccessResult check below.
        val result = handleApiCall(false) {
            service.reportRecentRecord(record)
        }
        if (result is SuccessResult) {
            callback?.invoke(result.data)
        }
        return result
    }

    suspend fun searchSample(query: String, page: Int, pageSize: Int, callback: ((Any?) -> Any?)?): ServiceResult<*> {
        val result = executeRequest {
            // This is the keyword search used by fetchSample, with the category slot fixed to
            // null.
            searchByKeyword(query, null, page, pageSize)
        }
        if (result is SuccessResult) {
            callback?.invoke(result.data)
        }
        return result
    }

    suspend fun fetchSampleItems(callback: ((Any?) -> Any?)?): ServiceResult<*> {
        val result = executeRequest {
            service.getSampleTags()
        }
        if (result is SuccessResult) {
            callback?.invoke(result.data)
        }
        return result
    }

    suspend fun fetchAigcResult(query: String, callback: ((Any?) -> Any?)?): ServiceResult<*> {
        val result = executeRequest {
            // The raw query goes straight to searchAll; empty strings are not filtered here.
            service.searchAll(query)
        }
        if (result is SuccessResult) {
            callback?.invoke(result.data)
        }
        return result
    }

    suspend fun submitQuery(query: String, callback: ((Any?) -> Any?)?): ServiceResult<*> {
        val result = executeRequest {
            // The second argument is always null from this method.
            service.getSearchPrediction(query, null)
        }
        if (result is SuccessResult) {
            callback?.invoke(result.data)
        }
        return result
    }
}

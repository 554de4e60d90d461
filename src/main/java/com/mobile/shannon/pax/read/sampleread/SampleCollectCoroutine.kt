/*
 * Saves the sample into the user's collection folder as a "discover" document built from the
 * activity's read type, id and title. The request goes to the store API through handleApiCall, and
 * a success is handed to SampleReadResponseHandler kind 2.
 */
package com.mobile.shannon.pax.read.sampleread

import api.ApiConfig
import api.StoreApi
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.entity.doc.CreatePaxDocRequest
import com.mobile.shannon.pax.entity.doc.PaxFolderType
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Collects the sample: a discover document in the collection folder (store/createpax), times in seconds. */
class SampleCollectCoroutine(val activity: SampleReadActivity, completion: Continuation<*>?) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Integer division drops the milliseconds, e.g. 12345 ms becomes 12 s. createTime and
        // updateTime share this one value.
        val time = System.currentTimeMillis() / 1000
        val request = CreatePaxDocRequest().apply {
            // These casts throw if the lazy type or title value is not a String.
            discoverType = activity.readTypeLazy.value as String
            discoverID = activity.readId
            name = activity.readTitleLazy.value as String
            parent = PaxFolderType.COLLECTION.id
            type = "discover"
            createTime = time
            updateTime = time
        }
        val result = UserSession.handleApiCall(true) { ApiConfig.container.create(StoreApi::class.java).createPaxDoc(request) }
        if (result is SuccessResult) SampleReadResponseHandler(activity, 2).invoke(result.data)
    }
}

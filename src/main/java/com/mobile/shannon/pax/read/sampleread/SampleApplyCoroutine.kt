/*
 * Asks the store API to apply the activity's sample (readId) as a new document in its folderId
 * through UserSession.handleApiCall. Only a SuccessResult goes on, to SampleReadResponseHandler
 * kind 3. A failure is dropped here.
 */
package com.mobile.shannon.pax.read.sampleread

import api.ApiConfig
import api.StoreApi
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.entity.doc.ApplySampleToDocRequest
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Applies the sample as a new document in the activity's folderId (store/applySampleToDoc). */
class SampleApplyCoroutine(val activity: SampleReadActivity, completion: Continuation<*>?) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The same true flag is passed to handleApiCall by all three sample coroutines.
        val result = UserSession.handleApiCall(true) {
            ApiConfig.container.create(StoreApi::class.java).applySampleToDoc(ApplySampleToDocRequest(activity.readId, activity.folderId))
        }
        if (result is SuccessResult) SampleReadResponseHandler(activity, 3).invoke(result.data)
    }
}

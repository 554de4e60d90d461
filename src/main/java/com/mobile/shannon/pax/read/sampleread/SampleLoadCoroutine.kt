/*
 * Fetches the sample's content from the read API by the activity's read type and readId, with null
 * as the third argument. A success goes to SampleReadResponseHandler kind 1 to be shown.
 */
package com.mobile.shannon.pax.read.sampleread

import api.ApiConfig
import api.ReadApi
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Loads the sample (discover/pc_read) and shows it; a failed load only closes the loading dialog. */
class SampleLoadCoroutine(val activity: SampleReadActivity, completion: Continuation<*>?) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = UserSession.handleApiCall(true) {
            ApiConfig.container.create(ReadApi::class.java).getPcRead(activity.readTypeLazy.value as String, activity.readId, null)
        }
        // On failure no handler runs, so the loading dialog is dismissed here.
        if (result is SuccessResult) SampleReadResponseHandler(activity, 1).invoke(result.data) else DialogHelper.dismissLoading()
    }
}

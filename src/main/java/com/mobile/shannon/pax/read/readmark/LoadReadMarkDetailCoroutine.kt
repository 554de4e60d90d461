/*
 * Fetches the mark detail for the activity's markId and replyId through ReadApi inside
 * UserSession.handleApiCall(true). A SuccessResult's data goes to a type-0 ReadMarkDetailCallback;
 * other results are dropped.
 */
package com.mobile.shannon.pax.read.readmark

import api.ApiConfig
import api.ReadApi
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.controllers.UserSession

internal class LoadReadMarkDetailCoroutine(private val activity: ReadMarkDetailActivity) {

    suspend operator fun invoke() {
        val cb = ReadMarkDetailCallback(activity, 0)
        val result = UserSession.handleApiCall(true) {
            ApiConfig.container.create(ReadApi::class.java).getReadMarkDetail(activity.markId, activity.replyId)
        }
        if (result is SuccessResult) cb(result.data)
    }

}

/*
 * Fetches the service list through handleApiCall and hands its data to the caller; any result
 * other than SuccessResult ends the call with no callback.
 */
package base.shared.app.core.data

import api.ApiConfig
import api.PaxApi
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.controllers.PaxRequestHelper
import com.mobile.shannon.pax.entity.study.PitayaServiceItem

/** The services page's rows (GET pitaya_service/list); the callback runs only on success. */
object ExpertReviewRepository : PaxRequestHelper() {
    /**
     * Created from the shared container on first use, then reused.
     */
    private val api: PaxApi by lazy { ApiConfig.container.create(PaxApi::class.java) }

    suspend fun queryPitayaServiceList(callback: (List<PitayaServiceItem>) -> Unit) {
        val result = handleApiCall(true) { api.getPitayaServiceList() }
        if (result is SuccessResult) callback(result.data)
    }
}

package repository

import api.ApiConfig
import api.PaxApi2
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.controllers.PaxRequestHelper
import com.mobile.shannon.pax.entity.pitayaservice.CreateExpertReviewResponse
import com.mobile.shannon.pax.entity.pitayaservice.ExpertReviewPriceResponse
import com.mobile.shannon.pax.entity.pitayaservice.ExpertReviewSpec
import com.mobile.shannon.pax.entity.pitayaservice.ExpertReviewType
import com.mobile.shannon.pax.entity.pitayaservice.MyServiceOrderResponse

/**
 * The expert review's order (its kinds, word limits, price, the order itself: shop/order/add) and
 * the user's service orders. Each callback runs only on success, except onFailure.
 */
object PitayaServiceRepository : PaxRequestHelper() {
    private val api: PaxApi2 by lazy { ApiConfig.container.create(PaxApi2::class.java) }

    suspend fun getExpertReviewTypes(callback: (List<ExpertReviewType>) -> Unit) {
        val result = handleApiCall(true) { api.getExpertReviewTypes() }
        if (result is SuccessResult) callback(result.data)
    }

    suspend fun getExpertReviewSpecs(callback: (List<ExpertReviewSpec>) -> Unit) {
        val result = handleApiCall(true) { api.getExpertReviewSpecs() }
        if (result is SuccessResult) callback(result.data)
    }

    suspend fun getExpertReviewPrice(type: String, turnaround: String, spec: String, callback: (ExpertReviewPriceResponse) -> Unit) {
        val result = handleApiCall(true) { api.getExpertReviewPrice(type, turnaround, spec) }
        if (result is SuccessResult) callback(result.data)
    }

    /** Orders the review of document paxId (-1: none chosen); onFailure runs when it is refused. */
    suspend fun addExpertReviewOrder(
        paxId: Long, country: String, type: String, turnaround: String, spec: String, message: String,
        email: String, phone: String, onSuccess: (CreateExpertReviewResponse) -> Unit, onFailure: () -> Unit
    ) {
        val result = handleApiCall(true) {
            api.addShopOrder(mapOf("pax_id" to paxId.toString(), "country" to country, "type" to type, "turnaround" to turnaround,
                "spec" to spec, "message" to message, "email" to email, "phone" to phone))
        }
        if (result is SuccessResult) onSuccess(result.data) else onFailure()
    }

    /** The user's orders of one kind ("all_check": the checks and writing tools, "expert_review"). */
    suspend fun getServiceOrders(type: String, callback: (MyServiceOrderResponse) -> Unit) {
        val result = handleApiCall(true) { api.getServiceOrders(type, 0, 100) }
        if (result is SuccessResult) callback(result.data)
    }
}

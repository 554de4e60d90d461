package lib.base.app.main.manager

import api.ApiConfig
import api.DiscoverApi
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.entity.discover.Quote

/**
 * The quotes library's requests (QuotesActivity): page `page` of `size` quotes, or of those whose
 * text holds the keyword. The callback gets the page only when the request succeeds.
 */
object QuoteRepository {
    suspend fun getQuotes(page: Int, size: Int, onSuccess: (List<Quote>) -> Unit) {
        val result = UserSession.handleApiCall(false) { ApiConfig.container.create(DiscoverApi::class.java).getQuotes(page, size) }
        if (result is SuccessResult) onSuccess(result.data)
    }

    suspend fun queryQuotes(keyword: String, page: Int, size: Int, onSuccess: (List<Quote>) -> Unit) {
        val result = UserSession.handleApiCall(false) { ApiConfig.container.create(DiscoverApi::class.java).getQuotesByKeyword(keyword, page, size) }
        if (result is SuccessResult) onSuccess(result.data)
    }
}

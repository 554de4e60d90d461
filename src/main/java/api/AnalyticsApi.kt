/*
 * Posts app analysis reports to analytic, discarding any response body as Unit.
 */
package api

import com.mobile.shannon.pax.entity.datareport.AppAnalysisRequest

import kotlin.Unit

interface AnalyticsApi {
  @retrofit2.http.POST("analytic")
  suspend fun reportAnalysis(@retrofit2.http.Body appAnalysisRequest: AppAnalysisRequest?): Unit
}

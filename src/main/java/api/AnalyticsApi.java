package api;

import com.mobile.shannon.pax.entity.datareport.AppAnalysisRequest;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

/**
 * Sends one usage report; the call resumes with Unit, carrying no result.
 */
public interface AnalyticsApi {
  @retrofit2.http.POST("analytic")
  public Object reportAnalysis(@retrofit2.http.Body AppAnalysisRequest appAnalysisRequest,
                               Continuation<? super Unit> continuation);
}

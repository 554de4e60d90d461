package api;

import com.mobile.shannon.pax.entity.datareport.AppAnalysisRequest;

import app.action.Continuation;

import core.Unit;

/**
 * Sends one usage report; the call resumes with Unit, carrying no result.
 */
public interface AnalyticsApi {
  @rest.Post("analytic")
  public Object reportAnalysis(@rest.Body AppAnalysisRequest appAnalysisRequest,
                               Continuation<? super Unit> continuation);
}

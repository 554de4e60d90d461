/*
 * Adds the session token as an Authorization header to calls aimed at the app's base URL and, when
 * one returns 401, refreshes the token under a lock and retries once. UserSession holds both
 * tokens; a failed refresh or some error codes in the 401 body end the session through logout
 * instead.
 */
package api;

import com.google.gson.Gson;
import com.mobile.shannon.base.entity.DataErrorResponse;
import com.mobile.shannon.pax.PaxApplication;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.appfunc.AppEnvironment;
import com.mobile.shannon.pax.controllers.UserSession;
import com.mobile.shannon.pax.entity.user.RefreshTokenRequest;
import com.mobile.shannon.pax.entity.user.RefreshTokenResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class TokenRefreshInterceptor implements Interceptor {
  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    final String baseUrl = AppEnvironment.INSTANCE.getBaseUrl();

    // Build a new request by adding Authorization header to it (if applicable)
    Interceptor.Chain interceptorChain = chain;
    Request request = interceptorChain.request();

    String url = request.url().toString();
    // Other hosts pass through untouched, so their 401 responses are never handled here.
    if (!url.startsWith(baseUrl)) {
      return interceptorChain.proceed(request);
    }

    String accessToken = UserSession.INSTANCE.getToken();
    Request authorizedRequest = request;
    if (accessToken.length() != 0) {
      Request.Builder requestBuilder = request.newBuilder();
      requestBuilder.header("Authorization", accessToken);
      authorizedRequest = requestBuilder.build();
    }

    // Check if request need to refresh token
    Response response = interceptorChain.proceed(authorizedRequest);
    if (response.code() == 401) {
      // peekBody copies the body without consuming it, so the 401 response returned below stays
      // readable.
      final ResponseBody body = response.body() != null ? response.peekBody(Long.MAX_VALUE) : null;
      DataErrorResponse error = null;
      if (body != null && body.source().inputStream() != null) {
        try {
          StringBuilder builder = new StringBuilder();
          BufferedReader reader = new BufferedReader(new InputStreamReader(body.source().inputStream(), Charset.forName("UTF-8")));
          String result = "";
          while (true) {
            String line = reader.readLine();
            if (line != null) {
              result = line;
            } else {
              line = null;
            }
            if (line == null) {
              break;
            } else {
              builder.append(result);
            }
          }
          // Any read or JSON failure leaves error null, which counts as a plain 401 that triggers
          // a refresh.
          error = new Gson().fromJson(builder.toString(), DataErrorResponse.class);
        } catch (Throwable th) {
          error = null;
        }
      }
      // Codes 2002 and 2003, or an instance path containing api/refresh, skip the refresh and
      // reach the logout below.
      if (error == null || error.getCode() != 2002) {
        if (error == null || error.getCode() != 2003) {
          if (error == null || (error.getExtension() == null) || error.getExtension().getInstance() == null
              || !error.getExtension().getInstance().contains("api/refresh")) {
            // Comparing the token captured before the call with the current one under this lock
            // means two calls failing with token A refresh only once: the first swaps A for B, and
            // the second sees B and just retries.
            synchronized (this) {
              // Refresh only if no other request changed the token in the meantime
              if (accessToken.equals(UserSession.INSTANCE.getToken())) {
                retrofit2.Response refreshResponse = ApiConfig.getContainer().create(PaxApi2.class).refreshToken(new RefreshTokenRequest(UserSession.INSTANCE.getRefreshToken())).execute();
                // A non-200 refresh ends the session and hands back the original 401.
                if (refreshResponse.code() != 200) {
                  UserSession.INSTANCE.logout(null);
                  return response;
                }
                UserSession.INSTANCE.setToken(((RefreshTokenResponse) refreshResponse.body()) != null ? ((RefreshTokenResponse) refreshResponse.body()).getToken() : null);
                UserSession.INSTANCE.setRefreshToken(((RefreshTokenResponse) refreshResponse.body()) != null ? ((RefreshTokenResponse) refreshResponse.body()).getRefreshToken() : null);
              }
              String newAccessToken = UserSession.INSTANCE.getToken();
              if (newAccessToken.length() != 0) {
                // The retry starts from the original request, replacing the header with the new
                // token.
                Request.Builder requestBuilder = request.newBuilder();
                requestBuilder.header("Authorization", newAccessToken);
                request = requestBuilder.build();
              }
              // Closing the first response releases it before the chain runs again.
              response.close();
              return interceptorChain.proceed(request);
            }
          }
        }
      }
      // Code 2003 logs out with the account-closed string; otherwise the error extension's
      // message, or null, is passed.
      UserSession.INSTANCE.logout(error.getCode() == 2003 ? PaxApplication.getPaxApplication().getString(R.string.account_close_hint) : (error.getExtension() != null ? error.getExtension().getMsg() : null));
    }
    return response;
  }
}

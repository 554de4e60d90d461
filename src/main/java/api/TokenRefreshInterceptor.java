package api;

import com.google.gson.Gson;
import com.mobile.shannon.base.entity.DataErrorResponse;
import com.mobile.shannon.pax.R$string;
import com.mobile.shannon.pax.appfunc.AppEnvironment;
import com.mobile.shannon.pax.controllers.UserController;
import com.mobile.shannon.pax.entity.user.RefreshTokenRequest;
import com.mobile.shannon.pax.entity.user.RefreshTokenResponse;

import app.dao.RequestBuilder;
import chain.InterceptorChain;
import network.HttpRequest;
import text.StringUtils;
import text.TextMatcher;
import app.util2.PaxUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Adds the access token to requests for the app's base URL; on a 401 it either refreshes the token
 * and retries once, or logs the user out.
 */
public final class TokenRefreshInterceptor implements Interceptor {
  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    final String baseUrl = AppEnvironment.getBaseUrl();

    // Build a new request by adding Authorization header to it (if applicable)
    InterceptorChain interceptorChain = (InterceptorChain) chain;
    HttpRequest request = interceptorChain.request;

    String url = ((HttpUrl) request.url).i;
    // Requests to other hosts go through unchanged and never get the token header.
    if (!StringUtils.startsWith(url, baseUrl, false)) {
      return interceptorChain.proceed(request);
    }

    String accessToken = UserController.getAccessToken();
    HttpRequest authorizedRequest = request;
    // With an empty token the request is sent without an Authorization header.
    if (accessToken.length() != 0) {
      RequestBuilder requestBuilder = request.newBuilder();
      requestBuilder.replaceHeader("Authorization", accessToken);
      authorizedRequest = requestBuilder.buildRequest();
    }

    // Check if request need to refresh token
    Response response = interceptorChain.proceed(authorizedRequest);
    // Only a 401 leads to refresh or logout; any other response is returned as is.
    if (response.d == 401) {
      final ResponseBody body = response.g;
      DataErrorResponse error = null;
      // The body is parsed as JSON into DataErrorResponse; any failure while reading or parsing
      // leaves error null.
      if (body != null && body.t().s() != null) {
        try {
          StringBuilder builder = new StringBuilder();
          BufferedReader reader = new BufferedReader(new InputStreamReader(body.t().s(), Charset.forName("UTF-8")));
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
          error = new Gson().fromJson(builder.toString(), DataErrorResponse.class);
        } catch (Throwable th) {
          error = null;
        }
      }
      // Codes 2002 and 2003, and a 401 whose instance path contains api/refresh, skip refreshing
      // and fall through to logout.
      if (error == null || error.getCode() != 2002) {
        if (error == null || error.getCode() != 2003) {
          if (error == null || (error.getExtension() == null) || error.getExtension().getInstance() == null
              || !TextMatcher.contains(error.getExtension().getInstance(), "api/refresh")) {
            // Serialized so concurrent 401s lead to at most one refresh per stale token; later
            // callers see the changed token and just retry.
            synchronized (this) {
              // Refresh only if no other request changed the token in the meantime
              if (accessToken.equals(UserController.getAccessToken())) {
                retrofit2.Response refreshResponse = ((PaxApi2) ApiConfig.retrofit.create(PaxApi2.class)).refreshToken(new RefreshTokenRequest(UserController.getRefreshToken())).execute();
                // A failed refresh logs out and hands back the original 401 response.
                if (refreshResponse.a.d != 200) {
                  UserController.logout(null);
                  return response;
                }
                UserController.setAccessToken(((RefreshTokenResponse) refreshResponse.b) != null ? ((RefreshTokenResponse) refreshResponse.b).getToken() : null);
                UserController.setRefreshToken(((RefreshTokenResponse) refreshResponse.b) != null ? ((RefreshTokenResponse) refreshResponse.b).getRefreshToken() : null);
              }
              // The retry starts from the original request; if the token is now empty it is sent
              // without an Authorization header.
              String newAccessToken = UserController.getAccessToken();
              if (newAccessToken.length() != 0) {
                RequestBuilder requestBuilder = request.newBuilder();
                requestBuilder.replaceHeader("Authorization", newAccessToken);
                request = requestBuilder.buildRequest();
              }
              // The first response is closed before the retry.
              response.close();
              return interceptorChain.proceed(request);
            }
          }
        }
      }
      // 2003 shows the account-closed hint; otherwise the server's extension message is shown.
      UserController.logout(error.getCode() == 2003 ? PaxUtils.getPaxApplication().getString(R$string.account_close_hint) : error.getExtension().getMsg());
    }
    return response;
  }
}

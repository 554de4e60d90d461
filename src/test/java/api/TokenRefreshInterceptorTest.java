/*
 * Exercises TokenRefreshInterceptor through a real OkHttpClient against the backend that
 * Backend.connect returns. Each test signs in first, so UserSession holds a token before any
 * request, and then checks what the interceptor does with that shared token when the server
 * answers 401.
 */
package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mobile.shannon.pax.controllers.UserSession;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.ApiServer;
import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class TokenRefreshInterceptorTest {
  private ApiServer server;
  /**
   * TokenRefreshInterceptor is the client's only interceptor, so the status a test reads is what
   * the interceptor hands back after any refresh or logout it performed.
   */
  private final OkHttpClient client =
      new OkHttpClient.Builder().addInterceptor(new TokenRefreshInterceptor()).build();

  @Before
  public void setUp() throws Exception {
    server = Backend.connect(RuntimeEnvironment.getApplication());
  }

  /**
   * Runs a GET and returns only its status code; try-with-resources closes the response, which
   * releases its connection.
   */
  private int get(String url) throws Exception {
    try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
      return response.code();
    }
  }

  @Test
  public void logsOutWhenTheRefreshIsRefused() throws Exception {
    String token = Backend.signIn("13800000003");
    // Refresh token first: a request of the app's own start-up may meet the expired token meanwhile.
    server.expireToken(UserSession.INSTANCE.getRefreshToken());
    server.expireToken(token);
    // Both tokens are expired, so the refresh is refused: the request ends in 401 and the session
    // token is emptied, which is how a logout shows.
    assertEquals(401, get(server.baseUrl() + "userInfo"));
    assertTrue(UserSession.INSTANCE.getToken().isEmpty());
  }

  @Test
  public void aLogoutLeavesTheServersErrorBodyReadable() throws Exception {
    Backend.signIn("13800000006");
    UserSession.INSTANCE.setToken("no-such-token"); // the server answers 401, code 2002: logout, no refresh
    try (Response response = client.newCall(new Request.Builder().url(server.baseUrl() + "userInfo").build()).execute()) {
      assertEquals(401, response.code());
      // The body is read only after the interceptor has handled the logout, so the 401 response
      // must still reach the caller with its body unread.
      assertTrue(response.body().string().contains("Not logged in"));
    }
  }

  @Test
  public void sendsNoTokenToOtherHosts() throws Exception {
    String token = Backend.signIn("13800000004");
    // The same server under another host name is not the app's base URL: no token goes there.
    assertEquals(401, get(server.baseUrl().replace("127.0.0.1", "localhost") + "userInfo"));
    // The session token is unchanged, because a 401 from the other host name leads to neither a
    // refresh nor a logout.
    assertEquals(token, UserSession.INSTANCE.getToken());
  }
}

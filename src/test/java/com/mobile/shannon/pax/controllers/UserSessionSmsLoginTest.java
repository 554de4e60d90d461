/*
 * Tests the SMS login session against the stub server. textedCode requests a code through
 * verifyWithCallbacks and reads it back from the server. The first test logs in with that code and
 * loads the user. The second logs in with a wrong code and expects error 1002 and no session. The
 * third has the server expire the token and checks that fetchUserInfo obtains a new token through
 * /api/refresh and still succeeds.
 */
package com.mobile.shannon.pax.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.mobile.shannon.base.service.ErrorResult;
import com.mobile.shannon.base.service.ServiceResult;
import com.mobile.shannon.base.service.SuccessResult;
import com.mobile.shannon.pax.entity.user.UserInfo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;
import testsupport.Backend;

/**
 * The session layer against stubs/server: the signed SMS request, SMS login, the token on later
 * requests and its refresh after it expires.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSessionSmsLoginTest {
  private static final String PHONE = "13800138000";
  /** What the server sees: the number with the default country code (86). */
  private static final String ACCOUNT = "+86" + PHONE;

  private ApiServer server;

  @Before
  public void useStubServer() throws Exception {
    server = Backend.connect(RuntimeEnvironment.getApplication());
  }

  /**
   * Blocks on a suspend call and returns its result, so requests and session state are complete
   * when the assertions read them.
   */
  private static <T> T await(Function2<CoroutineScope, Continuation<? super T>, Object> block)
      throws InterruptedException {
    return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
  }

  /**
   * Asserts that sending succeeded and that the server recorded a code for ACCOUNT; every test
   * starts from such a code.
   */
  private String textedCode() throws InterruptedException {
    ServiceResult<?> sent = await((scope, c) -> UserSession.INSTANCE.verifyWithCallbacks(PHONE, null, null, c));
    assertTrue(String.valueOf(sent), sent instanceof SuccessResult);
    String code = server.lastSmsCode(ACCOUNT);
    assertNotNull(code);
    return code;
  }

  @Test
  public void smsCodeThenLoginStoresTheSessionAndLoadsTheUser() throws Exception {
    String code = textedCode();
    // Sending the code must also have fetched the server key, as the request log shows.
    assertTrue(server.requests().contains("GET /api/serverkey"));

    ServiceResult<?> login = await((scope, c) -> UserSession.INSTANCE.smsLogin(PHONE, code, null, null, c));
    assertTrue(String.valueOf(login), login instanceof SuccessResult);
    assertTrue(UserSession.INSTANCE.isLoggedIn());
    // A refresh token is stored along with the login; the expiry test below needs it to get a new
    // token.
    assertFalse(UserSession.INSTANCE.getRefreshToken().isEmpty());

    ServiceResult<?> info = await((scope, c) -> UserSession.INSTANCE.fetchUserInfo(null, c));
    assertTrue(String.valueOf(info), info instanceof SuccessResult);
    // The server reports the phone with its country code, so it is compared with ACCOUNT, not
    // PHONE.
    assertEquals(ACCOUNT, ((UserInfo) ((SuccessResult<?>) info).getData()).getPhone());
  }

  @Test
  public void wrongCodeIsRefusedAndNoSessionIsStored() throws Exception {
    String code = textedCode();
    // The wrong code must differ from the real one: if the texted code were 000000, using 000000
    // would log in, so 111111 is used instead.
    String wrong = code.equals("000000") ? "111111" : "000000";

    ServiceResult<?> login = await((scope, c) -> UserSession.INSTANCE.smsLogin(PHONE, wrong, null, null, c));
    assertTrue(login instanceof ErrorResult);
    assertEquals(1002, ((ErrorResult) login).getException().getCode());
    assertFalse(UserSession.INSTANCE.isLoggedIn());
  }

  @Test
  public void expiredTokenIsRefreshedAndTheRequestRetried() throws Exception {
    String code = textedCode();
    await((scope, c) -> UserSession.INSTANCE.smsLogin(PHONE, code, null, null, c));
    String oldToken = UserSession.INSTANCE.getToken();
    // expireToken must report true, so the next request carries a token the server treats as
    // expired.
    assertTrue(server.expireToken(oldToken));

    ServiceResult<?> info = await((scope, c) -> UserSession.INSTANCE.fetchUserInfo(null, c));
    assertTrue(String.valueOf(info), info instanceof SuccessResult);
    // A token different from oldToken shows that the refresh stored a new one, and the success
    // above shows that the request went through with it.
    assertNotEquals(oldToken, UserSession.INSTANCE.getToken());
    assertTrue(server.requests().contains("POST /api/refresh"));
  }
}

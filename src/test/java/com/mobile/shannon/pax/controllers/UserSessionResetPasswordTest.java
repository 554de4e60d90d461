/*
 * Runs the password reset flow against the stub server. textedCode asks for an SMS code and reads
 * it back from the server's record for the +86 form of the number. The first test verifies that
 * code and expects a session, then sets a new password. It then checks that login refuses another
 * password and accepts the new one. The second test verifies a code for a number with no account
 * and expects an error and no session.
 */
package com.mobile.shannon.pax.controllers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.mobile.shannon.base.service.ErrorResult;
import com.mobile.shannon.base.service.SuccessResult;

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
 * The forgotten password against stubs/server, as ForgetPasswordActivity and ResetPasswordActivity
 * call it: the texted code checked by set/verify signs the user in, set/forgetpswd stores the new
 * password, and the password login takes it.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSessionResetPasswordTest {
  private static final String PHONE = "13800000021";

  private ApiServer server;

  @Before
  public void useStubServer() throws Exception {
    server = Backend.connect(RuntimeEnvironment.getApplication());
  }

  /**
   * Runs a suspend block to its end on the calling thread and returns its value, so each step has
   * finished before the next assertion reads the session.
   */
  private static <T> T await(Function2<CoroutineScope, Continuation<? super T>, Object> block)
      throws InterruptedException {
    return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
  }

  /**
   * The server records codes under the number with the +86 prefix, so the lookup adds it; a null
   * code means no text was recorded and the test stops here.
   */
  private String textedCode(String phone) throws InterruptedException {
    await((scope, c) -> UserSession.INSTANCE.verifyWithCallbacks(phone, null, null, c));
    String code = server.lastSmsCode("+86" + phone);
    assertNotNull(code);
    return code;
  }

  @Test
  public void verifiedCodeSignsInAndTheNewPasswordLogsIn() throws Exception {
    // Signing in and then saving an empty session leaves the user logged out, so the isLoggedIn
    // check after verifySmsCode shows that the code itself signed the user in.
    Backend.signIn(PHONE);
    UserSession.INSTANCE.saveSession("", "");

    String code = textedCode(PHONE);
    Object verified = await((scope, c) -> UserSession.INSTANCE.verifySmsCode(PHONE, code, null, null, c));
    assertTrue(String.valueOf(verified), verified instanceof SuccessResult);
    assertTrue(UserSession.INSTANCE.isLoggedIn());

    Object set = await((scope, c) -> UserSession.INSTANCE.updatePassword("n3wPassword", null, c));
    assertTrue(String.valueOf(set), set instanceof SuccessResult);

    // Logged out again, so both logins below start from no session.
    UserSession.INSTANCE.saveSession("", "");
    // A password other than the new one must be refused before the right one is tried.
    Object wrong = await((scope, c) -> UserSession.INSTANCE.loginByPhone(PHONE, "other1", null, null, c));
    assertTrue(wrong instanceof ErrorResult);
    Object login = await((scope, c) -> UserSession.INSTANCE.loginByPhone(PHONE, "n3wPassword", null, null, c));
    assertTrue(String.valueOf(login), login instanceof SuccessResult);
    assertTrue(UserSession.INSTANCE.isLoggedIn());
  }

  @Test
  public void aPhoneWithoutAccountIsNotSignedIn() throws Exception {
    String code = textedCode("13800000022");
    Object verified = await((scope, c) -> UserSession.INSTANCE.verifySmsCode("13800000022", code, null, null, c));
    assertTrue(verified instanceof ErrorResult);
    assertFalse(UserSession.INSTANCE.isLoggedIn());
  }
}

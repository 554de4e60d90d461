/*
 * Walks the email sign-up and login screens against the test backend. The helpers chain the
 * screens as the app does: emailInput stores the login type and fills the address, register
 * follows the started intent to the code screen and types the code the server recorded, and
 * passwordOf builds the password screen that was started next. Tests that reuse an address clear
 * the session with empty tokens before logging in again. Each test uses its own address, so the
 * registrations do not meet.
 */
package com.mobile.shannon.pax.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import com.mobile.pitaya.appdomestic.MainActivityDomestic;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.controllers.PaxPrefs;
import com.mobile.shannon.pax.controllers.UserSession;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import server.ApiServer;
import testsupport.Backend;

/**
 * The email account path: email input -> the mailed code makes the account -> its password; then
 * the email logs in with that password.
 */
@RunWith(RobolectricTestRunner.class)
public class EmailInputActivityTest {
  /**
   * Robolectric's application for the running test, used to connect the backend and resolve string
   * resources.
   */
  private final Application app = RuntimeEnvironment.getApplication();

  /**
   * setText fires the field's text watchers just as typing would, so screens react to it as to
   * user input.
   */
  private static void type(Activity activity, int id, String text) {
    ((EditText) activity.findViewById(id)).setText(text);
  }

  private static EmailInputActivity emailInput(String type, String email) {
    // Stored before the screen is built; the tests pass register or login to choose which flow the
    // input screen runs.
    PaxPrefs.INSTANCE.setInternationalLoginType(type);
    EmailInputActivity input = Robolectric.buildActivity(EmailInputActivity.class).setup().get();
    type(input, R.id.mEmailEt, email);
    return input;
  }

  /** The code screen of a new email, the code typed: the account is made. */
  private EmailVerifyActivity register(ApiServer server, String email, boolean wrongCode) throws Exception {
    EmailInputActivity input = emailInput("register", email);
    input.findViewById(R.id.mNextBtn).performClick();
    // Backend.nextStarted returns the intent the input screen started, so the code screen is
    // rebuilt with the same extras it gets in the app.
    Intent verifyIntent = Backend.nextStarted(input, EmailVerifyActivity.class);
    EmailVerifyActivity verify = Robolectric.buildActivity(EmailVerifyActivity.class, verifyIntent).setup().get();
    // The mail is sent asynchronously; the server keeps the last code per recipient, keyed here by
    // the address itself.
    Backend.await(() -> server.lastSmsCode(email) != null);
    String code = server.lastSmsCode(email);
    // For a wrong code only the first character changes: a code starting with 1 becomes one
    // starting with 2, any other becomes one starting with 1, so 123456 turns into 223456 and
    // 523456 into 123456, never equal to the real code.
    type(verify, R.id.mVerifyCodeEt, wrongCode ? (code.charAt(0) == '1' ? "2" : "1") + code.substring(1) : code);
    verify.findViewById(R.id.mConfirmBtn).performClick();
    return verify;
  }

  private static PasswordInputActivity passwordOf(Activity from) throws Exception {
    Intent passwordIntent = Backend.nextStarted(from, PasswordInputActivity.class);
    return Robolectric.buildActivity(PasswordInputActivity.class, passwordIntent).setup().get();
  }

  @Test
  public void anEmailMakesAnAccountThatThenLogsIn() throws Exception {
    ApiServer server = Backend.connect(app);
    // A correct code makes the account, and the password screen that follows sets its password.
    PasswordInputActivity password = passwordOf(register(server, "new81@example.com", false));
    type(password, R.id.mEtPassword, "secret81x");
    password.findViewById(R.id.mConfirmBtn).performClick();
    Backend.nextStarted(password, MainActivityDomestic.class);

    // Saving empty tokens clears the session, so the same address next runs the login path signed
    // out.
    UserSession.INSTANCE.saveSession("", "");
    EmailInputActivity login = emailInput("login", "new81@example.com");
    login.findViewById(R.id.mNextBtn).performClick();
    PasswordInputActivity loginPassword = passwordOf(login);
    // An address that already has a password goes straight to the password screen, whose confirm
    // button must read the login string.
    assertEquals(app.getString(R.string.login), ((TextView) loginPassword.findViewById(R.id.mConfirmBtn)).getText().toString());
    type(loginPassword, R.id.mEtPassword, "secret81x");
    loginPassword.findViewById(R.id.mConfirmBtn).performClick();
    Backend.nextStarted(loginPassword, MainActivityDomestic.class);
    assertTrue(UserSession.INSTANCE.isLoggedIn());
  }

  @Test
  public void anEmailWithoutPasswordLogsInByTheMailedCode() throws Exception {
    ApiServer server = Backend.connect(app);
    // Registration stops at the password screen without setting one, leaving an account with no
    // password.
    passwordOf(register(server, "new85@example.com", false));
    UserSession.INSTANCE.saveSession("", "");
    EmailInputActivity login = emailInput("login", "new85@example.com");
    // Counting requests before the click lets the wait below match only a verify-code request sent
    // by this login, not the one from registration.
    int sent = server.requests().size();
    login.findViewById(R.id.mNextBtn).performClick();
    EmailVerifyActivity verify = Robolectric.buildActivity(EmailVerifyActivity.class,
        Backend.nextStarted(login, EmailVerifyActivity.class)).setup().get();
    Backend.await(() -> server.requests().subList(sent, server.requests().size()).contains("POST /api/email/verifycode/v2"));
    type(verify, R.id.mVerifyCodeEt, server.lastSmsCode("new85@example.com"));
    verify.findViewById(R.id.mConfirmBtn).performClick();
    Backend.nextStarted(verify, MainActivityDomestic.class);
    assertTrue(UserSession.INSTANCE.isLoggedIn());
  }

  @Test
  public void aBadEmailCannotGoOn() throws Exception {
    Backend.connect(app);
    // An address with nothing after the @ leaves the next button disabled.
    assertFalse(emailInput("register", "new82@").findViewById(R.id.mNextBtn).isEnabled());
  }

  @Test
  public void aWrongCodeMakesNoAccount() throws Exception {
    ApiServer server = Backend.connect(app);
    EmailVerifyActivity verify = register(server, "new83@example.com", true);
    // settle lets pending work finish before checking that the code screen stayed open and no
    // session was saved.
    Backend.settle();
    assertFalse(verify.isFinishing());
    assertFalse(UserSession.INSTANCE.isLoggedIn());
  }

  @Test
  public void aShortPasswordIsRefused() throws Exception {
    ApiServer server = Backend.connect(app);
    PasswordInputActivity password = passwordOf(register(server, "new84@example.com", false));
    type(password, R.id.mEtPassword, "abc1");
    // The request count before the click bounds the check below to requests this click could send.
    int sent = server.requests().size();
    password.findViewById(R.id.mConfirmBtn).performClick();
    ShadowLooper.idleMainLooper();
    // The four-character password abc1 is refused with the weak-password toast, and no
    // password-setting request follows.
    assertEquals(app.getString(R.string.password_too_weak), ShadowToast.getTextOfLatestToast());
    assertFalse(server.requests().subList(sent, server.requests().size()).contains("PUT /api/set/forgetpswd"));
  }
}

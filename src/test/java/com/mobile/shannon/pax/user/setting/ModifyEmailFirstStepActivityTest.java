/*
 * Drives the account-settings flow for changing the email: a phone code passes the first step,
 * then a mailed code and, for accounts without a password, a new password bind the email on the
 * bind screen. Each test reaches that screen through bindScreen, which signs in from a settings
 * row, requests and reads back the texted code from the test server, and builds the activity that
 * the first step starts. mailCode fills the address and waits until the server holds a code for
 * it. logsIn then checks the result by logging in directly through the coroutine login call.
 */
package com.mobile.shannon.pax.user.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.EditText;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.controllers.LoginContinuationKt;
import com.mobile.shannon.pax.controllers.UserSession;
import com.mobile.shannon.pax.login.EmailBindActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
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
 * 修改邮箱 from the account settings: the code texted to the phone opens EmailBindActivity, where the
 * code mailed to the new email binds it, which then logs in with the password.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyEmailFirstStepActivityTest {
  /**
   * Robolectric's application, used to connect the test backend and to resolve strings.
   */
  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * Set by whichever bindScreen overload connects first and read by every later helper, so
   * bindScreen must run before mailCode or any server lookup.
   */
  private ApiServer server;

  /** Passes the first step with the code texted to the phone; returns the bind screen. */
  private EmailBindActivity bindScreen(String phone) throws Exception {
    // Connecting here covers the no-password case, where the two-argument overload skips its own
    // connect and sign-in.
    server = Backend.connect(app);
    return bindScreen(phone, null);
  }

  /**
   * With a password, it connects, signs in, and stores that password on the server for the "+86"
   * account before the settings row opens. With null, it relies on server already being set by the
   * caller.
   */
  private EmailBindActivity bindScreen(String phone, String password) throws Exception {
    if (password != null) {
      server = Backend.connect(app);
      Backend.signIn(phone);
      server.setPassword("+86" + phone, password);
    }
    ModifyEmailFirstStepActivity step = SettingsRow.open(phone, R.id.rvModifyEmail, ModifyEmailFirstStepActivity.class);
    // The request count before the click lets the wait inspect only later requests. For example,
    // with 3 logged it checks subList(3, n), so an earlier sendSMS call cannot satisfy it.
    int sent = server.requests().size();
    step.findViewById(R.id.mSmsCodeBtn).performClick();
    Backend.await(() -> server.requests().subList(sent, server.requests().size()).contains("POST /api/sendSMS/v2"));
    ((EditText) step.findViewById(R.id.mEtSmsCode)).setText(server.lastSmsCode("+86" + phone));
    step.findViewById(R.id.mConfirmBtn).performClick();
    // The screen under test is built from the intent that the first step started, not from a fresh
    // one.
    return Robolectric.buildActivity(EmailBindActivity.class, Backend.nextStarted(step, EmailBindActivity.class)).setup().get();
  }

  /**
   * The server records mailed codes under the email address, so the wait ends once
   * lastSmsCode(email) is non-null.
   */
  private void mailCode(EmailBindActivity bind, String email) throws Exception {
    ((EditText) bind.findViewById(R.id.mEmailEt)).setText(email);
    bind.findViewById(R.id.mSendCodeBtn).performClick();
    Backend.await(() -> server.lastSmsCode(email) != null);
  }

  /**
   * True only when the login call returns without a RuntimeException and the session then reports
   * a signed-in user.
   */
  private boolean logsIn(String account, String password) throws Exception {
    // The saved session is overwritten first, so the sign-in made by bindScreen cannot make
    // isLoggedIn true by itself.
    UserSession.INSTANCE.saveSession("", "");
    try {
      // runBlocking bridges to the suspend login. The second argument is passed as null, and the
      // password is used as the credential.
      BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> LoginContinuationKt.login(account, null, password, c));
    } catch (RuntimeException e) {
      return false;
    }
    return UserSession.INSTANCE.isLoggedIn();
  }

  @Test
  public void theMailedCodeBindsTheEmailForLogin() throws Exception {
    EmailBindActivity bind = bindScreen("13800000071");
    mailCode(bind, "reader71@example.com");
    ((EditText) bind.findViewById(R.id.mVerifyCodeEt)).setText(server.lastSmsCode("reader71@example.com"));
    ((EditText) bind.findViewById(R.id.mPasswordEt)).setText("secret71");
    // Confirm becomes enabled once email, code and an acceptable password are all filled in.
    assertTrue(bind.findViewById(R.id.mConfirmBtn).isEnabled());
    bind.findViewById(R.id.mConfirmBtn).performClick();
    // The bind screen finishing is the sign that the bind succeeded.
    Backend.await(bind::isFinishing);
    assertEquals("reader71@example.com", UserSession.INSTANCE.getCurrentUser().getEmail());
    assertTrue(logsIn("reader71@example.com", "secret71"));
  }

  @Test
  public void anAccountWithAPasswordKeepsIt() throws Exception {
    EmailBindActivity bind = bindScreen("13800000073", "oldpass73");
    // When the account already has a password, the password field is hidden, so none is typed
    // here.
    assertEquals(View.GONE, bind.findViewById(R.id.mPasswordLayout).getVisibility());
    mailCode(bind, "reader73@example.com");
    ((EditText) bind.findViewById(R.id.mVerifyCodeEt)).setText(server.lastSmsCode("reader73@example.com"));
    bind.findViewById(R.id.mConfirmBtn).performClick();
    Backend.await(bind::isFinishing);
    // The password set before binding still works with the new email.
    assertTrue(logsIn("reader73@example.com", "oldpass73"));
  }

  @Test
  public void thePasswordMustKeepItsRules() throws Exception {
    EmailBindActivity bind = bindScreen("13800000074");
    mailCode(bind, "reader74@example.com");
    ((EditText) bind.findViewById(R.id.mVerifyCodeEt)).setText(server.lastSmsCode("reader74@example.com"));
    EditText password = bind.findViewById(R.id.mPasswordEt);
    View confirm = bind.findViewById(R.id.mConfirmBtn);
    // Seven characters are rejected even though they contain letters and digits.
    password.setText("abc1234");
    assertFalse(confirm.isEnabled());
    // Eight digits alone are also rejected.
    password.setText("12345678");
    assertFalse(confirm.isEnabled());
    // Eight characters that mix letters and digits enable confirm.
    password.setText("abcd1234");
    assertTrue(confirm.isEnabled());
  }

  @Test
  public void aWrongCodeBindsNothing() throws Exception {
    EmailBindActivity bind = bindScreen("13800000075");
    mailCode(bind, "reader75@example.com");
    // The real code decides the wrong one: "000000" unless that is the real code, in which case
    // "111111".
    String code = server.lastSmsCode("reader75@example.com");
    ((EditText) bind.findViewById(R.id.mVerifyCodeEt)).setText(code.equals("000000") ? "111111" : "000000");
    ((EditText) bind.findViewById(R.id.mPasswordEt)).setText("secret75");
    int sent = server.requests().size();
    bind.findViewById(R.id.mConfirmBtn).performClick();
    // Waits for the bind request that this click sends, then settles so its failure response is
    // handled before the checks.
    Backend.await(() -> server.requests().subList(sent, server.requests().size()).contains("POST /api/email/bind"));
    Backend.settle();
    assertFalse(bind.isFinishing());
    assertFalse(logsIn("reader75@example.com", "secret75"));
  }

  @Test
  public void aBadEmailGetsNoCode() throws Exception {
    // "reader72@" has no domain part.
    EmailBindActivity bind = bindScreen("13800000072");
    ((EditText) bind.findViewById(R.id.mEmailEt)).setText("reader72@");
    int sent = server.requests().size();
    bind.findViewById(R.id.mSendCodeBtn).performClick();
    // Runs the pending main-thread work so the toast has been shown before it is read.
    ShadowLooper.idleMainLooper();
    assertEquals(app.getString(R.string.please_input_valid_email), ShadowToast.getTextOfLatestToast());
    // Only requests sent after the click are checked.
    assertFalse(server.requests().subList(sent, server.requests().size()).contains("POST /api/sendSMS/v2"));
  }
}

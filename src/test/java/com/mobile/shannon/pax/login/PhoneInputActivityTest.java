/*
 * Drives the phone screens against the test backend. phoneInput stores the login type, types the
 * shared number and clicks next, and next builds whichever screen that click started from its
 * intent. The test first takes an unknown number through the code screen and the password screen,
 * then clears the session and logs in with the password just set.
 */
package com.mobile.shannon.pax.login;

import static org.junit.Assert.assertEquals;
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
import server.ApiServer;
import testsupport.Backend;

/**
 * The phone screens: a new number "logging in" is sent on to register (red hint), its texted code
 * makes the account and the password is set; the number then logs in with that password.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneInputActivityTest {
  private static final String PHONE = "13800000091";
  private final Application app = RuntimeEnvironment.getApplication();

  private static void type(Activity activity, int id, String text) {
    ((EditText) activity.findViewById(id)).setText(text);
  }

  /**
   * Bridges each step: the target screen is built from the intent that from started, as the app
   * would receive it.
   */
  private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
    return Robolectric.buildActivity(type, Backend.nextStarted(from, type)).setup().get();
  }

  private static PhoneInputActivity phoneInput(String type) {
    PaxPrefs.INSTANCE.setInternationalLoginType(type);
    PhoneInputActivity input = Robolectric.buildActivity(PhoneInputActivity.class).setup().get();
    type(input, R.id.mEtPhoneNum, PHONE);
    // The next click happens here, so callers get the input screen already advanced and read what
    // it started.
    input.findViewById(R.id.mNextBtn).performClick();
    return input;
  }

  @Test
  public void aNewNumberRegistersByCodeThenLogsInByPassword() throws Exception {
    ApiServer server = Backend.connect(app);
    PhoneVerifyActivity verify = next(phoneInput("login"), PhoneVerifyActivity.class);
    // Though the login type is login, an unknown number lands on the code screen with the register
    // hint.
    assertEquals(app.getString(R.string.account_not_exist_enter_verification_code_register),
        ((TextView) verify.findViewById(R.id.mHintTv)).getText().toString());
    // The code is sent asynchronously and recorded under the number prefixed with +86.
    Backend.await(() -> server.lastSmsCode("+86" + PHONE) != null);
    type(verify, R.id.mVerifyCodeEt, server.lastSmsCode("+86" + PHONE));
    verify.findViewById(R.id.mConfirmBtn).performClick();
    PasswordInputActivity password = next(verify, PasswordInputActivity.class);
    type(password, R.id.mEtPassword, "secret91x");
    password.findViewById(R.id.mConfirmBtn).performClick();
    Backend.nextStarted(password, MainActivityDomestic.class);

    // Empty tokens clear the session so the second pass starts signed out.
    UserSession.INSTANCE.saveSession("", "");
    // With a password now set, the same login type leads to the password screen rather than the
    // code screen.
    PasswordInputActivity login = next(phoneInput("login"), PasswordInputActivity.class);
    type(login, R.id.mEtPassword, "secret91x");
    login.findViewById(R.id.mConfirmBtn).performClick();
    Backend.nextStarted(login, MainActivityDomestic.class);
    assertTrue(UserSession.INSTANCE.isLoggedIn());
  }
}

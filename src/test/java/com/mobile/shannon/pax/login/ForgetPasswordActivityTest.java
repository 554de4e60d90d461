/*
 * Runs the forgotten-password flow from the password login page through the code and reset screens
 * to a fresh login with the new password. An account is signed in first so the number exists on
 * the server, then the session is cleared so the screens run signed out. Each screen is rebuilt
 * from the intent its predecessor started, and the server's request log and recorded codes stand
 * in for the texted message.
 */
package com.mobile.shannon.pax.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import androidx.fragment.app.FragmentActivity;
import com.mobile.shannon.base.service.SuccessResult;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.controllers.UserSession;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.ApiServer;
import testsupport.Backend;

/**
 * The password tab's "forgot password" link: the texted code (POST set/verify) opens the reset
 * screen, whose new password (PUT set/forgetpswd) then logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {
  /**
   * The number is typed without a country code; the server records its code under +86 followed by
   * the number.
   */
  private static final String PHONE = "13800000031";

  private static void type(android.app.Activity activity, int id, String text) {
    ((EditText) activity.findViewById(id)).setText(text);
  }

  @Test
  public void theTextedCodeLetsTheUserSetANewPassword() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn(PHONE);
    UserSession.INSTANCE.saveSession("", "");

    // A bare FragmentActivity hosts the password login fragment so its forgot-password link can be
    // clicked.
    FragmentActivity login = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    login.getSupportFragmentManager().beginTransaction()
        .add(android.R.id.content, new PasswordLoginFragment()).commitNow();
    login.findViewById(R.id.mForgotPasswordTv).performClick();
    Intent forgetIntent = Backend.nextStarted(login, ForgetPasswordActivity.class);

    ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class, forgetIntent).setup().get();
    type(forget, R.id.mEtPhoneNum, PHONE);
    // Counting requests first lets the wait end only on an SMS request sent by this click.
    int sent = server.requests().size();
    forget.findViewById(R.id.mSmsCodeBtn).performClick();
    Backend.await(() -> server.requests().subList(sent, server.requests().size()).contains("POST /api/sendSMS/v2"));
    type(forget, R.id.mEtSmsCode, server.lastSmsCode("+86" + PHONE));
    forget.findViewById(R.id.mConfirmBtn).performClick();
    Intent resetIntent = Backend.nextStarted(forget, ResetPasswordActivity.class);

    ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, resetIntent).setup().get();
    type(reset, R.id.mNewPasswordEt, "n3wPassword");
    type(reset, R.id.mNewPasswordConfirmEt, "n3wPassword");
    reset.findViewById(R.id.mResetBtn).performClick();
    // The test waits for the reset screen to finish before logging in with the new password.
    Backend.await(reset::isFinishing);

    UserSession.INSTANCE.saveSession("", "");
    // loginByPhone is a suspend function called through runBlocking; a SuccessResult shows the
    // server now accepts the new password, and the result's text is the failure message otherwise.
    Object login2 = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, c) -> UserSession.INSTANCE.loginByPhone(PHONE, "n3wPassword", null, null, c));
    assertTrue(String.valueOf(login2), login2 instanceof SuccessResult);
  }
}

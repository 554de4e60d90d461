/*
 * Tests closing an account from the settings with a texted code: askCode connects the backend,
 * opens the cancel screen for a phone, and returns the code dialog once the SMS request has gone
 * out, and enter types a code and waits for the cancel request. askCode must run first, since it
 * sets the server field that enter and the tests read.
 */
package com.mobile.shannon.pax.user.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.controllers.UserSession;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.ApiServer;
import testsupport.Backend;
import testsupport.SignedInUser;

/** 注销账号 from the account settings: the texted code closes the account, whose phone then makes a new one. */
@RunWith(RobolectricTestRunner.class)
public class CancelAccountActivityTest {
  /**
   * Set by askCode in each test and read by enter and the assertions.
   */
  private ApiServer server;

  /** The settings' cancel row opens the screen; its button asks for the code texted to the phone. */
  private Dialog askCode(String phone) throws Exception {
    server = Backend.connect(RuntimeEnvironment.getApplication());
    CancelAccountActivity cancel = SettingsRow.open(phone, R.id.rvCancelAccount, CancelAccountActivity.class);
    // Counting from the request count before the click keeps an earlier SMS request in the log
    // from satisfying the wait.
    int sent = server.requests().size();
    cancel.findViewById(R.id.mCancelAccountBtn).performClick();
    Backend.await(() -> server.requests().subList(sent, server.requests().size()).contains("POST /api/sendSMS/v2"));
    return ShadowDialog.getLatestDialog();
  }

  private void enter(Dialog dialog, String code) throws Exception {
    ((EditText) dialog.findViewById(R.id.mVerifyCodeEt)).setText(code);
    dialog.findViewById(R.id.mContinueBtn).performClick();
    // The cancel request is sent whether the code is right or wrong, so this wait only says the
    // server answered.
    Backend.await(() -> server.requests().contains("POST /api/user/cancel"));
  }

  @Test
  public void theTextedCodeClosesTheAccount() throws Exception {
    Dialog dialog = askCode("13800000061");
    // The id is taken before the account closes, while a user is still signed in.
    long closed = UserSession.INSTANCE.getCurrentUser().getId();
    // The server keeps the last code texted to each number, keyed by the phone with its +86
    // country prefix.
    enter(dialog, server.lastSmsCode("+8613800000061"));
    Backend.await(() -> !UserSession.INSTANCE.isLoggedIn());
    // The phone no longer leads to the closed account: it makes a new one.
    assertNotEquals(closed, SignedInUser.signIn("13800000061").getId());
  }

  @Test
  public void aWrongCodeKeepsTheAccount() throws Exception {
    Dialog dialog = askCode("13800000062");
    String code = server.lastSmsCode("+8613800000062");
    // The entered code always differs from the texted one: if the texted code is "000000",
    // "111111" is sent, otherwise "000000".
    enter(dialog, code.equals("000000") ? "111111" : "000000");
    Backend.await(() -> "Wrong or expired verification code".equals(ShadowToast.getTextOfLatestToast()));
    assertTrue(UserSession.INSTANCE.isLoggedIn());
  }

  /** The code dialog (LoginHelper) sends again only after its countdown; then it offers the contacts. */
  @Test
  public void theCodeDialogResendsOnlyAfterItsCountdown() throws Exception {
    Dialog dialog = askCode("13800000063");
    // An immediate resend is refused with the "already sent" toast, because the countdown started
    // by askCode is still running.
    dialog.findViewById(R.id.mResendTv).performClick();
    assertEquals(dialog.getContext().getString(R.string.verify_code_has_been_sent), ShadowToast.getTextOfLatestToast());
    // Idling the main looper 61 seconds runs out the countdown, so the next tap sends a new SMS
    // request.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
    int sent = server.requests().size();
    dialog.findViewById(R.id.mResendTv).performClick();
    Backend.await(() -> server.requests().subList(sent, server.requests().size()).contains("POST /api/sendSMS/v2"));
    assertEquals(View.VISIBLE, dialog.findViewById(R.id.mContactUsLayout).getVisibility());
    dialog.findViewById(R.id.mContactUsTv).performClick();
    // The contact link opens a second dialog rather than reusing the code dialog.
    assertNotSame(dialog, ShadowDialog.getLatestDialog());
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
  }
}

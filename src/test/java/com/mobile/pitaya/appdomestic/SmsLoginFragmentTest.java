/*
 * Hosts SmsLoginFragment in a bare FragmentActivity's content view against the test backend and
 * drives its fields and buttons. The tests cover a full login with the texted code and two
 * refusals, which are checked through the latest toast. setUp runs before each test, so every test
 * starts with an empty form and the agreement box unticked.
 */
package com.mobile.pitaya.appdomestic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.CheckBox;
import android.widget.EditText;
import androidx.fragment.app.FragmentActivity;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.controllers.UserSession;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import server.ApiServer;
import testsupport.Backend;

/** The SMS tab of the login screen, hosted as LoginActivityDomestic's pager hosts it. */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginFragmentTest {
  private ApiServer server;
  private FragmentActivity activity;

  @Before
  public void setUp() throws Exception {
    server = Backend.connect(RuntimeEnvironment.getApplication());
    activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    // commitNow adds the fragment synchronously, so its views can be found right after setUp.
    activity.getSupportFragmentManager().beginTransaction()
        .add(android.R.id.content, new SmsLoginFragment()).commitNow();
  }

  private void type(int id, String text) {
    ((EditText) activity.findViewById(id)).setText(text);
  }

  @Test
  public void logsInWithTheTextedCode() throws Exception {
    type(R.id.mEtPhoneNum, "13600000001");
    activity.findViewById(R.id.mSendSmsCodeBtn).performClick();
    // The server records codes under the number with +86 in front. The test waits for that code to
    // exist and then types it back into the form.
    Backend.await(() -> server.lastSmsCode("+8613600000001") != null);
    type(R.id.mEtSmsCode, server.lastSmsCode("+8613600000001"));
    ((CheckBox) activity.findViewById(R.id.mAgreeCheckBox)).setChecked(true);
    activity.findViewById(R.id.mLoginBtn).performClick();
    // Login counts as done only once UserSession reports the user logged in, which happens after
    // the login request returns.
    Backend.await(UserSession.INSTANCE::isLoggedIn);
  }

  @Test
  public void refusesAnEmptyPhoneNumber() {
    activity.findViewById(R.id.mSendSmsCodeBtn).performClick();
    // Idling the main looper runs the posted work, so the toast can be read.
    ShadowLooper.idleMainLooper();
    assertEquals(activity.getString(R.string.phone_number_hint), ShadowToast.getTextOfLatestToast());
    // With no number typed, no code request reached the server, so nothing is stored under the
    // bare prefix.
    assertNull(server.lastSmsCode("+86"));
  }

  @Test
  public void refusesLoginWithoutConsent() throws Exception {
    type(R.id.mEtPhoneNum, "13600000002");
    type(R.id.mEtSmsCode, "123456");
    activity.findViewById(R.id.mLoginBtn).performClick();
    ShadowLooper.idleMainLooper();
    assertEquals(activity.getString(R.string.agree_statement), ShadowToast.getTextOfLatestToast());
    // The agreement box is left unticked here, so the login stops at the consent toast and the
    // session stays logged out.
    assertFalse(UserSession.INSTANCE.isLoggedIn());
  }
}

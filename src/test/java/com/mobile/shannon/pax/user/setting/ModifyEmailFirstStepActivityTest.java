package com.mobile.shannon.pax.user.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.controllers.LoginContinuationKt;
import com.mobile.shannon.pax.controllers.UserSession;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import server.ApiServer;
import testsupport.Backend;

/** 修改邮箱 from the account settings: the mailed code binds the email, which then logs in with the password. */
@RunWith(RobolectricTestRunner.class)
public class ModifyEmailFirstStepActivityTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private ApiServer server;

  private ModifyEmailFirstStepActivity open(String phone) throws Exception {
    server = Backend.connect(app);
    return SettingsRow.open(phone, R.id.rvModifyEmail, ModifyEmailFirstStepActivity.class);
  }

  @Test
  public void theMailedCodeBindsTheEmailForLogin() throws Exception {
    ModifyEmailFirstStepActivity step = open("13800000071");
    ((EditText) step.findViewById(R.id.mEtPhoneNum)).setText("reader71@example.com");
    step.findViewById(R.id.mSmsCodeBtn).performClick();
    Backend.await(() -> server.lastSmsCode("reader71@example.com") != null);
    ((EditText) step.findViewById(R.id.mEtSmsCode)).setText(server.lastSmsCode("reader71@example.com"));
    ((EditText) step.findViewById(R.id.mEtPassword)).setText("secret71");
    step.findViewById(R.id.mConfirmBtn).performClick();
    Backend.await(step::isFinishing);
    UserSession.INSTANCE.saveSession("", "");
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
        LoginContinuationKt.login("reader71@example.com", null, "secret71", c));
    assertTrue(UserSession.INSTANCE.isLoggedIn());
  }

  @Test
  public void aBadEmailGetsNoCode() throws Exception {
    ModifyEmailFirstStepActivity step = open("13800000072");
    ((EditText) step.findViewById(R.id.mEtPhoneNum)).setText("reader72@");
    int sent = server.requests().size();
    step.findViewById(R.id.mSmsCodeBtn).performClick();
    ShadowLooper.idleMainLooper();
    assertEquals(app.getString(R.string.please_input_valid_email), ShadowToast.getTextOfLatestToast());
    assertFalse(server.requests().subList(sent, server.requests().size()).contains("POST /api/email/verifycode/v2"));
  }
}

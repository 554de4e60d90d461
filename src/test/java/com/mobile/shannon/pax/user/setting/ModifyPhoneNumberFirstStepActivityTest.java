/*
 * Checks the first step of changing the phone number. A signed-in user is fetched from the server
 * and set as the current user, a code is texted to that phone and entered, and confirming starts
 * the bind-phone screen in "BIND" mode while the current user keeps the same phone.
 */
package com.mobile.shannon.pax.user.setting;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import com.mobile.shannon.base.service.SuccessResult;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.controllers.UserSession;
import com.mobile.shannon.pax.entity.user.UserInfo;
import com.mobile.shannon.pax.user.bind.BindPhoneActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.ApiServer;
import testsupport.Backend;

/** 修改手机号: the code texted to the current phone (POST set/verify) opens the bind-phone screen. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPhoneNumberFirstStepActivityTest {
  @Test
  public void theTextedCodeLeadsToBindingTheNewNumber() throws Exception {
    // The returned server is used to read the request log and the texted code.
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800000041");
    // The account settings screen shows the signed-in user, whose phone the code goes to.
    Object user = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, c) -> UserSession.INSTANCE.fetchUserInfo(null, c));
    // The result of fetchUserInfo is unwrapped as a SuccessResult, and its data becomes the
    // current user.
    UserSession.INSTANCE.setCurrentUser((UserInfo) ((SuccessResult<?>) user).getData());
    ModifyPhoneNumberFirstStepActivity step = Robolectric.buildActivity(
        ModifyPhoneNumberFirstStepActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), ModifyPhoneNumberFirstStepActivity.class)).setup().get();
    // Counting first makes the wait below match only the sendSMS request caused by this click.
    int sent = server.requests().size();
    step.findViewById(R.id.mSmsCodeBtn).performClick();
    Backend.await(() -> server.requests().subList(sent, server.requests().size()).contains("POST /api/sendSMS/v2"));
    ((EditText) step.findViewById(R.id.mEtSmsCode)).setText(server.lastSmsCode("+8613800000041"));
    step.findViewById(R.id.mConfirmBtn).performClick();
    // Takes the intent that the step started, checking that it targets BindPhoneActivity.
    Intent next = Backend.nextStarted(step, BindPhoneActivity.class);
    assertEquals(BindPhoneActivity.class.getName(), next.getComponent().getClassName());
    // The bind type extra tells that screen which mode to open in.
    assertEquals("BIND", next.getStringExtra("BIND_TYPE"));
    // set/verify signed the account in again; the screen kept its user for the next step.
    assertEquals("+8613800000041", UserSession.INSTANCE.getCurrentUser().getPhone());
  }
}

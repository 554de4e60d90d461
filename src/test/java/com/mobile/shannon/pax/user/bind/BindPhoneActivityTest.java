/*
 * Binds a second phone number to a signed-in account through the bind screen, then checks the
 * profile. The intent carries the bind mode and the skip flag as extras. The code can be typed
 * only after the server has recorded one for that number, so the test waits for it before filling
 * the field.
 */
package com.mobile.shannon.pax.user.bind;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import com.mobile.shannon.base.service.SuccessResult;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.controllers.UserSession;
import com.mobile.shannon.pax.entity.user.UserInfo;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.ApiServer;
import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {
  @Test
  public void bindsThePhoneWithTheTextedCode() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13700000001");
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class)
        .putExtra("BIND_TYPE", "BIND").putExtra("SHOW_SKIP", true);
    BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();

    ((EditText) activity.findViewById(R.id.mEtPhoneNum)).setText("13700000002");
    activity.findViewById(R.id.mSendSmsCodeBtn).performClick();
    // The server keys sent codes by the number with its +86 prefix, while the field takes the bare
    // number.
    Backend.await(() -> server.lastSmsCode("+8613700000002") != null);
    ((EditText) activity.findViewById(R.id.mEtSmsCode)).setText(server.lastSmsCode("+8613700000002"));
    activity.findViewById(R.id.mBindBtn).performClick();
    // The screen finishes once binding succeeds, so the profile is fetched only after that.
    Backend.await(activity::isFinishing);

    Object info = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, c) -> UserSession.INSTANCE.fetchUserInfo(null, c));
    // fetchUserInfo returns a SuccessResult wrapping the UserInfo, whose phone now carries the
    // country prefix.
    assertEquals("+8613700000002", ((UserInfo) ((SuccessResult<?>) info).getData()).getPhone());
  }
}

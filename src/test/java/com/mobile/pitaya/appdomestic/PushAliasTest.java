package com.mobile.pitaya.appdomestic;

import com.mob.pushsdk.MobPush;
import com.mobile.shannon.pax.controllers.UserSession;
import com.mobile.shannon.pax.entity.user.UserInfo;
import com.mobile.shannon.pax.user.setting.SettingActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.Backend;
import testsupport.SignedInUser;

/** The push alias is the user's id, set again when the user's info changes (here: a new password). */
@RunWith(RobolectricTestRunner.class)
public class PushAliasTest {
  @Test
  public void theAliasIsTheUserIdAfterAnUpdate() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    UserInfo user = SignedInUser.signIn("13800001803");
    // Any screen of the app hands its intent to the push handler, which starts listening.
    Robolectric.buildActivity(SettingActivity.class).setup();
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, c) -> UserSession.INSTANCE.updatePassword("secret-803", null, c));
    Backend.await(() -> String.valueOf(user.getId()).equals(MobPush.getAlias()));
  }
}

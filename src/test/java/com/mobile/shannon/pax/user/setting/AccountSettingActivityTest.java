/*
 * Tests account settings against the test backend. The privacy test stores a visibility through
 * UserSession before opening the screen in its "privacy" mode, checks the shown values and the
 * refresh request, then picks a new visibility from a row's list and waits for it to show. The
 * WeChat test feeds a sign-in answer through the WeChat callback and expects a refusal toast with
 * no binding.
 */
package com.mobile.shannon.pax.user.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.pitaya.appdomestic.ThirdPartySignInTest;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.controllers.UserSession;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.ApiServer;
import testsupport.Backend;
import testsupport.SignedInUser;

/**
 * The privacy section of account settings shows the visibilities stored in the user config
 * (GET userConfig), after a refresh of the user (GET userInfoByUID); a visibility picked from the
 * row's list is stored (PUT userConfig) and shown.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingActivityTest {

  @Test
  public void privacySectionShowsTheStoredVisibilities() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800000041");
    // The user is fetched first so hidePrivacySettings works on a loaded user; "hide_follow" is
    // set to "none" before the screen opens.
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> UserSession.INSTANCE.fetchUserInfo(null, c));
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, c) -> UserSession.INSTANCE.hidePrivacySettings("hide_follow", "none", RuntimeEnvironment.getApplication(), c));

    Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountSettingActivity.class).putExtra("type", "privacy");
    AccountSettingActivity activity = Robolectric.buildActivity(AccountSettingActivity.class, intent).setup().get();
    // The "privacy" type extra shows the privacy list and hides the account list.
    assertEquals(View.VISIBLE, activity.getBinding().rvPrivacySettings.getVisibility());
    assertEquals(View.GONE, activity.getBinding().rvAccountSettings.getVisibility());
    // The shown values come from a load after the screen opens, so the test waits for the follow
    // row to read private before checking the study data row, which keeps its public default.
    Backend.await(() -> activity.getString(R.string.private_visible).contentEquals(activity.getBinding().tvFollowRelationship.getText()));
    assertEquals(activity.getString(R.string.public_visible), activity.getBinding().tvStudyData.getText().toString());
    // The request log is the assertion message, so a failure shows which requests were made.
    assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.startsWith("GET /api/userInfoByUID")));

    activity.getBinding().rvStudyData.performClick();
    RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.mTypeList);
    list.measure(0, 0);
    list.layout(0, 0, 1000, 1000);
    // The dialog's list is laid out by hand so position 2 has a view to click; that entry makes
    // study data private.
    list.findViewHolderForAdapterPosition(2).itemView.performClick();
    Backend.await(() -> activity.getString(R.string.private_visible).contentEquals(activity.getBinding().tvStudyData.getText()));
  }

  @Test
  public void wechatBindingIsRefusedWithoutWechat() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800000043");
    AccountSettingActivity activity = Robolectric.buildActivity(AccountSettingActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), AccountSettingActivity.class)).setup().get();
    activity.getBinding().rvWechatAuth.performClick();
    // A WeChat sign-in answer with a code is delivered as if WeChat had returned it after the bind
    // row was tapped.
    SendAuth.Resp resp = new SendAuth.Resp();
    resp.code = "wx-code";
    ThirdPartySignInTest.answerFromWechat(resp);
    Backend.await(() -> "Cannot check the wechat sign-in".equals(ShadowToast.getTextOfLatestToast()));
    // The refused check leaves the user without a WeChat union id.
    assertFalse(UserSession.INSTANCE.getCurrentUser().getWechatUnionIdExist());
  }
}

/*
 * Covers third-party sign-in from the SMS tab of LoginActivityDomestic, and the screens that
 * receive WeChat answers. openSmsTab builds the login screen, finds its SmsLoginFragment and ticks
 * the agreement box, so consent does not stop clicks on the sign-in views. answerFromWechat feeds
 * a WeChat response back through MMessageActV2 and builds the entry activity from the intent that
 * starts. The tests then check toasts, the loading dialog, the requests the server saw and whether
 * UserSession is logged in.
 */
package com.mobile.pitaya.appdomestic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.mobile.pitaya.appdomestic.databinding.FragmentSmsLoginBinding;
import com.mobile.shannon.pax.controllers.UserSession;
import com.mobile.shannon.pax.entity.event.ShareToWechatSuccessEvent;
import com.mobile.shannon.pax.util.dialog.DialogHelper;
import com.mobile.shannon.pax.wxapi.WXEntryActivity;
import com.mobile.shannon.pax.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import server.ApiServer;
import testsupport.Backend;

/** QQ, WeChat and Huawei sign-in from the SMS tab of the login screen, through their stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartySignInTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private ApiServer server;
  private LoginActivityDomestic login;

  /** The SMS tab's views, the terms accepted. */
  private FragmentSmsLoginBinding openSmsTab() {
    // The connection is made here rather than in a @Before method, so a test can change the
    // package metadata first, as the huaweiLoginView test does.
    server = Backend.connect(app);
    login = Robolectric.buildActivity(LoginActivityDomestic.class,
        new Intent(app, LoginActivityDomestic.class)).setup().get();
    // Searches the login screen's fragments for the SMS tab and fails the test when none is found.
    for (Fragment f : login.getSupportFragmentManager().getFragments()) {
      if (f instanceof SmsLoginFragment) {
        FragmentSmsLoginBinding b = ((SmsLoginFragment) f).getBinding();
        b.agreeCheckBox.setChecked(true);
        return b;
      }
    }
    throw new AssertionError("no SMS tab");
  }

  /** Starts WXEntryActivity by the intent WeChat's SDK sends back to the app with resp. */
  public static WXEntryActivity answerFromWechat(BaseResp resp) {
    return answerFromWechat(resp, WXEntryActivity.class);
  }

  /** Starts the app's screen entry by the intent WeChat's SDK sends back with resp. */
  static <T extends Activity> T answerFromWechat(BaseResp resp, Class<T> entry) {
    Application app = RuntimeEnvironment.getApplication();
    // Args address the entry screen by package and class; the bundle carries resp's fields plus a
    // fixed token key, and the content is the sendresp string.
    MMessageActV2.Args args = new MMessageActV2.Args();
    args.targetPkgName = app.getPackageName();
    args.targetClassName = entry.getName();
    args.bundle = new Bundle();
    resp.toBundle(args.bundle);
    args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
    args.content = "weixin://sendresp";
    // send must report success, otherwise no intent would be started and the loop below would find
    // none.
    assertTrue(MMessageActV2.send(app, args));
    Intent back;
    // Skips other started intents until the one for entry, so launches Robolectric recorded
    // earlier do not get in the way; if no intent matches, the next one read is null and the loop
    // throws NullPointerException.
    do back = shadowOf(app).getNextStartedActivity();
    while (!back.getComponent().getClassName().equals(entry.getName()));
    return Robolectric.buildActivity(entry, back).setup().get();
  }

  @Test
  public void qqSignInReportsThatQqIsMissing() {
    openSmsTab().qqLoginView.performClick();
    ShadowLooper.idleMainLooper();
    // With QQ unavailable, the click ends in a toast saying so, no loading dialog is left open and
    // the user stays logged out.
    assertEquals("QQ is not available", ShadowToast.getTextOfLatestToast());
    assertNull(DialogHelper.INSTANCE.getLoadingDialog());
    assertFalse(UserSession.INSTANCE.isLoggedIn());
  }

  @Test
  public void wechatCodeIsRefusedByTheServer() throws Exception {
    openSmsTab().wechatLoginView.performClick();
    // The loading dialog opens on the click and stays open until the answer from the server is
    // handled.
    assertNotNull(DialogHelper.INSTANCE.getLoadingDialog());
    SendAuth.Resp resp = new SendAuth.Resp();
    resp.code = "wx-code";
    // The entry screen finishes as soon as it has passed the code on.
    assertTrue(answerFromWechat(resp).isFinishing());
    Backend.await(() -> DialogHelper.INSTANCE.getLoadingDialog() == null);
    // The code did reach the third-party login endpoint, yet the user stays logged out, so the
    // server refused it.
    assertTrue(server.requests().contains("POST /api/third_party/login"));
    assertFalse(UserSession.INSTANCE.isLoggedIn());
  }

  @Test
  public void huaweiSignInFailsWithoutHmsCore() {
    // APP_CHANNEL is written into the app's metadata before openSmsTab builds the login screen,
    // which is what makes huaweiLoginView visible.
    Bundle meta = new Bundle();
    meta.putString("APP_CHANNEL", "huaweilianyun");
    shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
        .applicationInfo.metaData = meta;
    FragmentSmsLoginBinding b = openSmsTab();
    assertEquals(View.VISIBLE, b.huaweiLoginView.getVisibility());
    b.huaweiLoginView.performClick();
    ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
    // The click starts a sign-in screen for result, with request code 1000 and the full-screen
    // extra set.
    assertEquals(1000, signIn.requestCode);
    assertTrue(signIn.intent.getBooleanExtra("intent.extra.isfullscreen", false));
    // The RESULT_OK comes with an empty intent, so no third-party login request is sent and the
    // login screen stays open.
    shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());
    ShadowLooper.idleMainLooper();
    assertFalse(server.requests().contains("POST /api/third_party/login"));
    assertFalse(login.isFinishing());
  }

  public static class ShareWatcher {
    ShareToWechatSuccessEvent shared;

    @Subscribe
    public void onShared(ShareToWechatSuccessEvent e) {
      shared = e;
    }
  }

  @Test
  public void wechatShareAnswerIsPosted() {
    ShareWatcher watcher = new ShareWatcher();
    EventBus.getDefault().register(watcher);
    try {
      assertTrue(answerFromWechat(new SendMessageToWX.Resp()).isFinishing());
      // The entry screen posts the share event on the default EventBus. The watcher was registered
      // before the answer and is unregistered in finally, so it does not stay on the bus for later
      // tests.
      assertNotNull(watcher.shared);
    } finally {
      EventBus.getDefault().unregister(watcher);
    }
  }

  @Test
  public void wechatPayAnswerCancelledIsToldAndCloses() {
    PayResp resp = new PayResp();
    resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
    assertTrue(answerFromWechat(resp, WXPayEntryActivity.class).isFinishing());
    // A user cancel finishes the pay entry screen, and the toast ends in the error code -2, which
    // is the value of ERR_USER_CANCEL.
    assertEquals("用户取消-2", ShadowToast.getTextOfLatestToast());
  }
}

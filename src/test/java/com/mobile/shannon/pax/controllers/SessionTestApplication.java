package com.mobile.shannon.pax.controllers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import com.mobile.shannon.pax.PaxApplication;
import com.mobile.shannon.pax.PaxBaseActivity;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A PaxApplication with no flavour behaviour (no login screen to open, no SDKs), for tests of the
 * session layer alone; the domestic flavour's PaxDomesticApplication is not in the build yet.
 */
public class SessionTestApplication extends PaxApplication {
  /** A test sandbox keeps PrefsHolder from the test before, bound to that test's Application. */
  public void onCreate() {
    super.onCreate();
    prefs.PrefsHolder.INSTANCE.setSpName("");
  }

  public String getChannelName() { return "test"; }
  public String getChannelTag() { return "test"; }
  public void restartApp(Context a) {}
  public void launchInActivity(Activity a, String o, Function0<Unit> s, Function0<Unit> f, Function0<Unit> g) {}
  public void purchaseOrder(Activity a, String p, Float f, com.mobile.shannon.pax.entity.pay.HuaweiOrderRequest r) {}
  public void onPayActivityResult(PaxBaseActivity a, int r, Intent d) {}
  public void handlePushIntent(PaxBaseActivity a, Intent d) {}
  public void logoutAndRedirect() {}
  public boolean handleTencentResult(int a, int b, Intent d) { return false; }
  public void handleTencentShareResult(int a, int b, Intent d) {}
  public void loginWithQQ(Activity a) {}
  public void sendWeChatLogin() {}
  public void shareFileToQQ(Activity a, String f) {}
  public void shareFileToWeChat(String f, String t, String d) {}
  public void shareImageToQQ(Activity a, String p, boolean w, Map<String, ?> m) {}
  public void shareBitmapToWeChat(Bitmap b, boolean s, Map<String, ?> m) {}
  public void shareWebpageToWeChat(String u, String t, String s, boolean sc, Map<String, ?> m) {}
  public void shareWebpageToQQ(Activity a, String u, String t, String s, boolean w, Map<String, ?> m) {}
  public boolean isMembershipActive(Activity a) { return false; }
  public void openMembershipUpgrade(Context c, String f, String v) {}
  public void onActivityStarted(Activity a) {}
  public void openMainActivity(Context c) {}
}

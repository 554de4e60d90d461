/*
 * Drives membership management against the test backend. A free user goes from the price card
 * through the plan introduction to the WeChat pay order, and the test checks that one unpaid order
 * is created and the membership stays free. A user holding both plans, set straight into
 * UserSession, sees the pro plan's duration first and the standard plan's below it.
 */
package com.mobile.shannon.pax.user.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.controllers.UserSession;
import com.mobile.shannon.pax.entity.user.UserInfo;
import com.mobile.shannon.pax.user.membership.WechatPayH5Activity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.ApiServer;
import testsupport.Backend;
import testsupport.SignedInUser;

/**
 * Membership management (started by its intent: nothing in the sources starts it): a free user
 * opens the standard plan's introduction, its WeChat pay order, and pays; the order is created and
 * stays unpaid, and so does the membership.
 */
@RunWith(RobolectricTestRunner.class)
public class MembershipManagementActivityTest {
  @Test
  public void aFreeUsersOrderStaysUnpaid() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800003301");
    MembershipManagementActivity page = Robolectric.buildActivity(MembershipManagementActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), MembershipManagementActivity.class)).setup().get();
    // A free user sees the not-member layout and not the member layout.
    assertEquals(View.VISIBLE, page.getBinding().clNotVip.getVisibility());
    assertEquals(View.GONE, page.getBinding().clVip.getVisibility());

    page.getBinding().cvVipPrice.performClick();
    VipIntroActivity intro = Robolectric.buildActivity(VipIntroActivity.class,
        Backend.nextStarted(page, VipIntroActivity.class)).setup().get();
    intro.findViewById(R.id.mBuyBtn).performClick();
    // The intro's buy button starts the order screen with the plan type "vip" in its VIP_TYPE
    // extra.
    Intent order = Backend.nextStarted(intro, WxPayOrderActivity.class);
    assertEquals("vip", order.getStringExtra(WxPayOrderActivity.VIP_TYPE));
    WxPayOrderActivity pay = Robolectric.buildActivity(WxPayOrderActivity.class, order).setup().get();
    pay.findViewById(R.id.mBuyBtn).performClick();
    // Paying starts the WeChat H5 pay screen, which is not run, so the order is never paid.
    Backend.nextStarted(pay, WechatPayH5Activity.class);

    // The backend records orders; exactly one must exist, for "vip", with paid false.
    List<JsonObject> orders = server.payments().orders();
    assertEquals(1, orders.size());
    assertEquals("vip", orders.get(0).get("specification_id").getAsString());
    assertFalse(orders.get(0).get("paid").getAsBoolean());
    // Signing in again reads the user back from the server, which still reports the free plan.
    UserInfo user = SignedInUser.signIn("13800003301");
    assertEquals("free", user.getVipInfo().getVipType());
  }

  @Test
  public void aHolderOfBothPlansSeesProFirstAndTheStandardDays() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    // The user is set straight from JSON without signing in: vipType is "vvip" and vip_infos holds
    // both plans with their durations.
    UserSession.INSTANCE.setCurrentUser(new Gson().fromJson("{\"id\":1,\"vipInfo\":{\"vipType\":\"vvip\"},"
        + "\"vip_infos\":{\"vip\":{\"vipType\":\"vip\",\"vipDurationString\":\"30 days\"},"
        + "\"vvip\":{\"vipType\":\"vvip\",\"vipDurationString\":\"365 days\"}}}", UserInfo.class));
    MembershipManagementActivity page = Robolectric.buildActivity(MembershipManagementActivity.class).setup().get();
    assertEquals(View.VISIBLE, page.getBinding().clStandard.getVisibility());
    // The main date shows the vvip plan's 365 days; the standard plan's 30 days show in its own
    // layout.
    assertEquals("365 days", page.getBinding().tvVipDate.getText().toString());
    assertEquals("30 days", page.getBinding().tvVipStandardDate.getText().toString());
  }
}

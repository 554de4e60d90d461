/*
 * Tests the membership upgrade page. The first test opens it from the settings' membership row and
 * checks that its web view loads the URL passed in the intent. It then asks for a Huawei purchase
 * and checks that the server holds one unpaid order and that the user is still on the free tier.
 * The second test builds the page directly, feeds PaxApplication a purchase result, confirms the
 * dialog that follows and waits for the cancellation toast.
 */
package com.mobile.shannon.pax.user.membership;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.mobile.shannon.pax.PaxApplication;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.controllers.UserSession;
import com.mobile.shannon.pax.entity.pay.HuaweiH5PayInfo;
import com.mobile.shannon.pax.entity.user.UserInfo;
import com.mobile.shannon.pax.user.setting.SettingActivity;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.ApiServer;
import testsupport.Backend;
import testsupport.SignedInUser;

/**
 * The membership page, opened from the settings' membership row: a Huawei purchase the page asks
 * for creates an order, the IAP stand-in pays nothing, and the membership stays as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class MembershipUpgradeActivityTest {
  @Test
  public void aPurchaseComesBackUnpaid() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800001801");
    SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    settings.getBinding().settingRowFourteen.performClick();
    Intent started = Backend.nextStarted(settings, MembershipUpgradeActivity.class);
    MembershipUpgradeActivity page = Robolectric.buildActivity(MembershipUpgradeActivity.class, started).setup().get();
    assertEquals(page.getWebView().getUrl(), started.getStringExtra("WEB_VIEW_URL"));

    // startHuaweiPay is called directly with a fixed product rather than through the page's web
    // content.
    page.startHuaweiPay(new HuaweiH5PayInfo("spec-vip-1", "vip", 0, null, 6.0f, "VIP"));
    // The order is created asynchronously; a count of exactly 1 also shows that only one order was
    // made.
    Backend.await(() -> server.payments().orders().size() == 1);
    List<JsonObject> orders = server.payments().orders();
    assertFalse(orders.get(0).get("paid").getAsBoolean());
    // The profile is read from the server, which shows the membership type did not change.
    UserInfo user = (UserInfo) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, c) -> UserSession.INSTANCE.getApi().getUserInfo(c));
    assertEquals("free", user.getVipInfo().getVipType());
  }

  @Test
  public void aCancelledPurchaseIsReportedToThePage() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    MembershipUpgradeActivity page = Robolectric.buildActivity(MembershipUpgradeActivity.class).setup().get();
    // The purchase screen's result (the stand-in reads every one as cancelled), as PaxBaseActivity forwards it.
    PaxApplication.sApplication.onPayActivityResult(page, 7777, new Intent());
    // The dialog appears asynchronously after the result is handled, so the test waits for it
    // before looking up its button.
    Backend.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
    // The cancellation toast is checked only after the dialog's confirm button has been clicked.
    ShadowDialog.getLatestDialog().findViewById(R.id.mConfirmBtn).performClick();
    String canceled = com.bumptech.glide.e.h("取消支付", "Payment canceled.");
    Backend.await(() -> canceled.equals(ShadowToast.getTextOfLatestToast()));
  }
}

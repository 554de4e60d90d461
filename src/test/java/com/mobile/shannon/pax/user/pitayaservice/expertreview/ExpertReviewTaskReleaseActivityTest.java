/*
 * Opens ExpertReviewTaskReleaseActivity with init_service_type ps, as its start would. Once the
 * price loads, it checks the real price, kind, word limit, hidden language preference layout and
 * original price. Choosing 24-hour delivery must reprice and describe the order. With a message
 * set, the release button must open WechatPayH5Activity with a PayInfo. The server's order with
 * that order number must carry the message, a 24h turnaround, the new price and an unpaid state.
 */
package com.mobile.shannon.pax.user.pitayaservice.expertreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.entity.sys.PayInfo;
import com.mobile.shannon.pax.user.membership.WechatPayH5Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.ApiServer;
import testsupport.Backend;
import testsupport.SignedInUser;

/** The expert review's order page prices the chosen review and sends its order to payment, unpaid. */
@RunWith(RobolectricTestRunner.class)
public class ExpertReviewTaskReleaseActivityTest {
  @Test
  public void theChosenReviewIsPricedAndItsOrderGoesToPaymentUnpaid() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800001251");
    // As ExpertReviewTaskReleaseActivity.start builds it.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExpertReviewTaskReleaseActivity.class)
        .putExtra("init_service_type", "ps");
    ExpertReviewTaskReleaseActivity page = Robolectric.buildActivity(ExpertReviewTaskReleaseActivity.class, intent).setup().get();
    // The price loads asynchronously, so it is awaited first; the other fields are read after.
    Backend.await(() -> text(page, R.id.mRealPriceTv).equals("\u00a5199.0"));
    assertEquals("\u6587\u4e66\u6da6\u8272", text(page, R.id.mTypeTv)); // the kind's Chinese name (文书润色)
    assertEquals("1000", text(page, R.id.mWordLimitTv));
    assertEquals(View.GONE, page.findViewById(R.id.mLanguagePerfLayout).getVisibility());
    assertEquals("\u00a5299.0", text(page, R.id.mOriginPriceTv));

    page.findViewById(R.id.m24hoursTv).performClick();
    // The expected 298.5 is one and a half times the 199.0 shown before the 24-hour option was
    // picked.
    Backend.await(() -> text(page, R.id.mRealPriceTv).equals("\u00a5298.5"));
    assertEquals("Delivered within 24 hours", text(page, R.id.mPriceDescriptionTv));
    ((EditText) page.findViewById(R.id.mMessageEt)).setText("Keep my tone");
    page.findViewById(R.id.mReleaseBtn).performClick();

    // The PayInfo extra gives the order number that ties this payment to one order recorded by the
    // test server. The get below throws if no order matches.
    PayInfo pay = (PayInfo) Backend.nextStarted(page, WechatPayH5Activity.class).getSerializableExtra("PAY_INFO");
    JsonObject order = server.payments().orders().stream()
        .filter(o -> o.get("order_no").getAsString().equals(pay.getOrder_no())).findFirst().get();
    assertEquals("Keep my tone", order.get("details").getAsString());
    assertEquals("24h", order.get("turnaround").getAsString());
    // A zero tolerance requires exactly 298.5, a value that float holds without rounding.
    assertEquals(298.5f, order.get("price").getAsFloat(), 0f);
    assertFalse(order.get("paid").getAsBoolean());
  }

  private static String text(ExpertReviewTaskReleaseActivity page, int id) {
    return ((TextView) page.findViewById(id)).getText().toString();
  }
}

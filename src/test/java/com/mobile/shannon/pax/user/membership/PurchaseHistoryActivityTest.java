/*
 * Checks the purchase history page against orders created on the test server through
 * HuaweiPayService. Orders are created through runBlocking and then marked paid by the test
 * through the server's payment store. The first test creates two orders, pays one, and expects a
 * single row titled with its type. The second pays one order, taps its row, picks the first option
 * and checks the bill dialog's order number, title and price. MyWorkFragmentTest.tap is reused to
 * tap list rows.
 */
package com.mobile.shannon.pax.user.membership;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.entity.pay.HuaweiOrderRequest;
import com.mobile.shannon.pax.lianyun.HuaweiPayService;
import com.mobile.shannon.pax.mywork.MyWorkFragmentTest;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import server.ApiServer;
import testsupport.Backend;
import testsupport.SignedInUser;

/** The purchase history lists the user's paid orders only; an unpaid order is not one. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseHistoryActivityTest {
  @Test
  public void listsThePaidOrders() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800001802");
    // Two orders are created so that a list count of 1 shows the unpaid one is left out.
    for (int i = 0; i < 2; i++) {
      BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> HuaweiPayService.INSTANCE.createOrder(
          new HuaweiOrderRequest("spec-vip-1", "vip", 0, null, null, null, "VIP"), null, null, c));
    }
    // The test's own call: the stand-in itself never marks an order paid.
    server.payments().markPaid(server.payments().orders().get(0).get("order_no").getAsString(), "vip", 30f);

    // As the membership management's "purchase history" opens it.
    PurchaseHistoryActivity history = Robolectric.buildActivity(PurchaseHistoryActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), PurchaseHistoryActivity.class)).setup().get();
    RecyclerView list = history.findViewById(R.id.mList);
    // The adapter is set once the history has loaded, so the item count is read only after that.
    Backend.await(() -> list.getAdapter() != null);
    assertEquals(1, list.getAdapter().getItemCount());
    // Measuring and laying out binds the rows; otherwise findViewHolderForAdapterPosition would
    // return null.
    list.measure(0, 0);
    list.layout(0, 0, 1080, 1920);
    TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mPurchaseTitleTv);
    assertEquals(com.bumptech.glide.e.h("订阅", "Subscribe ") + "vip", title.getText().toString());
  }

  @Test
  public void aRecordsViewBillShowsItsBill() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800001803");
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> HuaweiPayService.INSTANCE.createOrder(
        new HuaweiOrderRequest("spec-vip-1", "vip", 0, null, null, null, "VIP"), null, null, c));
    java.util.List<com.google.gson.JsonObject> orders = server.payments().orders();
    // The newest order is taken from the end of the list, so an order from an earlier call cannot
    // be picked by mistake.
    String orderNo = orders.get(orders.size() - 1).get("order_no").getAsString();
    server.payments().markPaid(orderNo, "vip", 30f);

    PurchaseHistoryActivity history = Robolectric.buildActivity(PurchaseHistoryActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), PurchaseHistoryActivity.class)).setup().get();
    RecyclerView list = history.findViewById(R.id.mList);
    Backend.await(() -> list.getAdapter() != null);
    MyWorkFragmentTest.tap(list, 0, false);
    // The record's options: "view bill" is the first.
    Dialog options = ShadowDialog.getLatestDialog();
    // Resetting the dialog record makes the next getLatestDialog return the bill rather than the
    // options dialog.
    ShadowDialog.reset();
    MyWorkFragmentTest.tap(options.findViewById(R.id.mTypeList), 0, false);
    Dialog bill = ShadowDialog.getLatestDialog();
    assertEquals(orderNo, ((TextView) bill.findViewById(R.id.mIdTv1)).getText().toString());
    assertEquals(com.bumptech.glide.e.h("订阅", "Subscribe ") + com.bumptech.glide.e.h("标准版", "Standard"),
        ((TextView) bill.findViewById(R.id.mPurchaseTitleTv)).getText().toString());
    // The 30f passed to markPaid is shown with the yuan sign and one decimal place.
    assertEquals("￥30.0", ((TextView) bill.findViewById(R.id.mPriceTv2)).getText().toString());
  }
}

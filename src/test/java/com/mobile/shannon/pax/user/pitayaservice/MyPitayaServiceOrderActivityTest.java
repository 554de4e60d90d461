/*
 * Seeds one expert review order through PitayaServiceRepository, then opens
 * MyPitayaServiceOrderActivity. Its tab titles come from a CommonNavigator, and its pages are
 * MyPitayaServiceOrderFragment instances told apart by getType. The test checks that tab 1 is
 * titled Expert review and selects page 1, that the all_check page is empty, and that the
 * expert_review page shows the order as not paid. Tapping the order must open the detail screen
 * with its service title, price, status and message.
 */
package com.mobile.shannon.pax.user.pitayaservice;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.shannon.pax.R;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import repository.PitayaServiceRepository;
import testsupport.Backend;
import testsupport.SignedInUser;

/** My service orders list the user's expert review order, unpaid, under its tab; a tap opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class MyPitayaServiceOrderActivityTest {
  @Test
  public void anOrderIsListedUnderItsKindAndOpensItsDetail() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800001252");
    // The order as the expert review's order page sends it.
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> PitayaServiceRepository.INSTANCE.addExpertReviewOrder(
        -1L, "UK", "essay", "3d", "3000", "Check my grammar", "", "", r -> Unit.INSTANCE, () -> Unit.INSTANCE, c));
    // runBlocking above waits for the order call before this screen is built, and both of its
    // callbacks are ignored.
    MyPitayaServiceOrderActivity page = Robolectric.buildActivity(MyPitayaServiceOrderActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), MyPitayaServiceOrderActivity.class)).setup().get();
    // The navigator's first child is taken as the row of tab title views. Clicking title view 1 is
    // expected to select pager page 1.
    LinearLayout titles = (LinearLayout) ((CommonNavigator) page.getBinding().magicIndicator.getNavigator()).getChildAt(0);
    assertEquals("Expert review", ((TextView) titles.getChildAt(1)).getText().toString());
    titles.getChildAt(1).performClick();
    assertEquals(1, page.getBinding().viewPager.getCurrentItem());

    // Both pages must exist as fragments before lookup, because page throws when the requested
    // type is absent.
    Backend.await(() -> page.getSupportFragmentManager().getFragments().size() == 2);
    MyPitayaServiceOrderFragment checks = page(page, "all_check");
    MyPitayaServiceOrderFragment reviews = page(page, "expert_review");
    // Adapters are awaited on both pages, so the empty check on all_check reads a real adapter
    // rather than a null one.
    Backend.await(() -> reviews.getBinding().mList.getAdapter() != null && checks.getBinding().mList.getAdapter() != null);
    assertEquals(0, ((MyPitayaServiceOrderAdapter) checks.getBinding().mList.getAdapter()).getData().size());
    RecyclerView list = reviews.getBinding().mList;
    list.measure(0, 0);
    list.layout(0, 0, 1080, 2000);
    // findViewById returns the first status view in the laid-out list, which is the single
    // order's.
    assertEquals("Not paid", ((TextView) list.findViewById(R.id.mStatusTv)).getText().toString());
    list.findViewHolderForAdapterPosition(0).itemView.performClick();

    MyPitayaServiceOrderDetailActivity detail = Robolectric.buildActivity(MyPitayaServiceOrderDetailActivity.class,
        Backend.nextStarted(page, MyPitayaServiceOrderDetailActivity.class)).setup().get();
    assertEquals("Paper polishing", text(detail, R.id.mTitleTv));
    assertEquals("\u00a5699.0", text(detail, R.id.mPriceTv));
    assertEquals("Not paid", text(detail, R.id.mStatusTv));
    assertEquals("Check my grammar", text(detail, R.id.mDetailsTv));
  }

  /**
   * Returns the first fragment whose getType equals type, and fails the test if none does.
   */
  private static MyPitayaServiceOrderFragment page(MyPitayaServiceOrderActivity page, String type) {
    for (Fragment f : page.getSupportFragmentManager().getFragments()) {
      if (f instanceof MyPitayaServiceOrderFragment && ((MyPitayaServiceOrderFragment) f).getType().equals(type)) {
        return (MyPitayaServiceOrderFragment) f;
      }
    }
    throw new AssertionError("no page " + type);
  }

  private static String text(android.app.Activity page, int id) {
    return ((TextView) page.findViewById(id)).getText().toString();
  }
}

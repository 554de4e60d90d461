/*
 * Opens SubscribeActivity and SubscribePreferenceChooseActivity directly and checks their
 * on-device lists. For the first, the test covers the grid layout, the type chooser, search mode
 * and the kept list style. For the second, it checks a row whose selection toggles on each tap.
 * open connects the Backend and runs posted main-looper work before returning.
 */
package com.mobile.shannon.pax.discover.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.shannon.pax.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import testsupport.Backend;

/**
 * Subscriptions (job 78) and their preference chooser (job 79); nothing in the sources starts
 * them, and their lists are made on the device (no request).
 */
@RunWith(RobolectricTestRunner.class)
public class SubscribeActivityTest {
  private static <T extends android.app.Activity> T open(Class<T> type) {
    Backend.connect(RuntimeEnvironment.getApplication());
    T activity = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
    // Idling the main looper runs work the activity posted during setup, so its views are filled
    // before the test reads them.
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  @Test
  public void theSubscriptionsShowATypeIsPickedAndTheListStyleIsKept() {
    SubscribeActivity subscribe = open(SubscribeActivity.class);
    RecyclerView list = subscribe.findViewById(R.id.mContentList);
    // The grid is the style used while no other style is stored.
    assertTrue(list.getLayoutManager() instanceof GridLayoutManager);
    list.measure(1080, 1920);
    list.layout(0, 0, 1080, 1920);
    // The list is laid out by hand to bind rows; the first row's title reads 第0个订阅.
    assertEquals("第0个订阅", ((TextView) list.getChildAt(0).findViewById(R.id.mTitleTv)).getText().toString());

    subscribe.findViewById(R.id.mListTypeTv).performClick();
    ListView types = ShadowAlertDialog.getLatestAlertDialog().getListView();
    // The type chooser offers five types. Clicking item 1 through performItemClick sets the label
    // to 类型:1.
    assertEquals(5, types.getCount());
    types.performItemClick(types.getAdapter().getView(1, null, types), 1, 1);
    assertEquals("类型:1", ((TextView) subscribe.findViewById(R.id.mListTypeTv)).getText().toString());

    subscribe.findViewById(R.id.mSearchBtn).performClick();
    // The search button hides the title container.
    assertEquals(View.GONE, subscribe.findViewById(R.id.mTitleContainer).getVisibility());

    subscribe.findViewById(R.id.mChangeListStyleBtn).performClick();
    // The style toggle stores 1 under SUBSCRIBE_LIST_SHOW_TYPE in the pax_biz preferences. A newly
    // opened activity reads that value and uses a non-grid layout.
    assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences("pax_biz", Context.MODE_PRIVATE)
        .getInt("SUBSCRIBE_LIST_SHOW_TYPE", 0));
    RecyclerView again = open(SubscribeActivity.class).findViewById(R.id.mContentList);
    assertTrue(!(again.getLayoutManager() instanceof GridLayoutManager));
  }

  @Test
  public void aPreferenceTappedIsChosenAndTappedAgainIsNot() {
    SubscribePreferenceChooseActivity choose = open(SubscribePreferenceChooseActivity.class);
    RecyclerView list = choose.findViewById(R.id.mContentList);
    // Rebind a changed row at the next layout (no change animation, no posted update).
    list.setItemAnimator(null);
    list.setHasFixedSize(false);
    list.measure(1080, 1920);
    list.layout(0, 0, 1080, 1920);
    // The chooser also offers five types; row 1 is a TextView reading 类型:1.
    assertEquals(5, list.getAdapter().getItemCount());
    View second = list.getChildAt(1);
    assertEquals("类型:1", ((TextView) second).getText().toString());
    second.performClick();
    // 100 ms on the main looper lets the click's posted work run. The second layout then rebinds
    // row 1 with its new selected state.
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    list.measure(1080, 1920);
    list.layout(0, 0, 1080, 1920);
    assertTrue(list.getChildAt(1).isSelected());
    list.getChildAt(1).performClick();
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    list.measure(1080, 1920);
    list.layout(0, 0, 1080, 1920);
    // The second tap clears the selection again.
    assertTrue(!list.getChildAt(1).isSelected());
  }
}

/*
 * Drives the settings screen through its legal row to the privacy policy page, then checks that
 * the page shows the policy title and that its menu copies the policy URL to the clipboard. Each
 * step feeds the next: the settings click opens a list dialog, the picked row's started intent
 * builds the web page, and the page's more button opens a second list dialog whose row is picked
 * the same way.
 */
package com.mobile.shannon.pax.web;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.mobile.shannon.pax.PaxUrls;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.user.setting.SettingActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import testsupport.Backend;

/** The privacy policy, picked from the settings' legal row, opens on the in-app web page; its menu copies the link. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
  @Test
  public void thePrivacyPolicyOpensWithItsTitleAndTheMenuCopiesItsLink() throws Exception {
    // Connects to the stub server and logs the test out before any screen is built, so the
    // settings screen starts from a fresh session.
    Backend.connect(RuntimeEnvironment.getApplication());
    SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    settings.getBinding().settingRowTwelve.performClick();
    // Position 1 is the dialog list's second row; the test relies on that row being the privacy
    // policy.
    pick(DialogListExtKt.getRecyclerView((MaterialDialog) ShadowDialog.getLatestDialog()), 1);
    // Screens of other types that settings started meanwhile are passed over, so only the web
    // page's intent is returned.
    Intent started = Backend.nextStarted(settings, WebViewActivity.class);
    WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
    assertEquals(page.getString(R.string.privacy_policy), ((TextView) page.findViewById(R.id.mTitleTv)).getText().toString());

    page.findViewById(R.id.mMoreBtn).performClick();
    pick(ShadowDialog.getLatestDialog().findViewById(R.id.mTypeList), 1);
    ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals(PaxUrls.INSTANCE.getPolicyUrl(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
  }

  /**
   * Measures and lays the list out by hand so its rows are bound; without layout the RecyclerView
   * has no view holders and the lookup below returns null. The 1080 by 1000 box only needs room
   * for the requested position.
   */
  private static void pick(RecyclerView list, int position) {
    list.measure(0, 0);
    list.layout(0, 0, 1080, 1000);
    list.findViewHolderForAdapterPosition(position).itemView.performClick();
  }
}

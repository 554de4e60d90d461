/*
 * Reaches the SDK list through the settings screen's legal row and its dialog, then checks that
 * the list starts with a header followed by SDK rows with their websites.
 */
package com.mobile.shannon.pax.appfunc;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.user.setting.SettingActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import testsupport.Backend;

/** The SDK list, picked in the settings' legal row. */
@RunWith(RobolectricTestRunner.class)
public class ThirdSDKActivityTest {
  @Test
  public void listsTheSdksUnderItsHeader() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800001142");
    SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    // Row twelve opens a MaterialDialog list, and its RecyclerView is read through the library's
    // extension function.
    settings.getBinding().settingRowTwelve.performClick();
    RecyclerView picks = DialogListExtKt.getRecyclerView((MaterialDialog) ShadowDialog.getLatestDialog());
    // The dialog's list is laid out by hand so the holder at position 2, the SDK list entry,
    // exists to be clicked.
    picks.measure(0, 0);
    picks.layout(0, 0, 1080, 1000);
    picks.findViewHolderForAdapterPosition(2).itemView.performClick();

    ThirdSDKActivity sdks = Robolectric.buildActivity(ThirdSDKActivity.class,
        Backend.nextStarted(settings, ThirdSDKActivity.class)).setup().get();
    RecyclerView list = sdks.findViewById(R.id.mSnSdkListRv);
    // The SDK list is laid out before its children are read, or getChildAt would find none.
    list.measure(0, 0);
    list.layout(0, 0, 1080, 4000);
    assertEquals(sdks.getString(R.string.third_sdk_header), ((TextView) list.getChildAt(0)).getText().toString());
    // Child 1 is the first SDK row, and its website field holds that SDK's address.
    assertEquals("https://open.weixin.qq.com/", ((TextView) list.getChildAt(1).findViewById(R.id.mWebsiteTv)).getText().toString());
  }
}

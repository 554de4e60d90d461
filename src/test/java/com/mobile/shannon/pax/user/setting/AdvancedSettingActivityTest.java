/*
 * Follows the settings screen's advanced row to the advanced settings screen, opens its cache list
 * dialog, and checks that the custom word books entry starts the word book screen in its
 * custom-cache mode.
 */
package com.mobile.shannon.pax.user.setting;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.mobile.shannon.pax.study.word.wordrecite.WordBookSelectActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import testsupport.Backend;

/** The settings' advanced row lists the cached contents; the custom word books open the word book screen. */
@RunWith(RobolectricTestRunner.class)
public class AdvancedSettingActivityTest {
  @Test
  public void theCustomWordBooksOpenTheWordBookScreen() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800001173");
    SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    // Row twenty of the settings starts the advanced settings screen, which is built from that
    // started intent.
    settings.getBinding().settingRowTwenty.performClick();
    AdvancedSettingActivity advanced = Robolectric.buildActivity(AdvancedSettingActivity.class,
        Backend.nextStarted(settings, AdvancedSettingActivity.class)).setup().get();

    advanced.findViewById(com.mobile.shannon.pax.R.id.mCacheLayout).performClick();
    // The cache list is a MaterialDialog; its RecyclerView is laid out by hand so the entry at
    // position 3 has a view.
    RecyclerView list = DialogListExtKt.getRecyclerView((MaterialDialog) ShadowDialog.getLatestDialog());
    list.measure(0, 0);
    list.layout(0, 0, 1080, 1000);
    list.findViewHolderForAdapterPosition(3).itemView.performClick();
    Intent words = Backend.nextStarted(advanced, WordBookSelectActivity.class);
    // getBooleanExtra defaults to false, so the assertion fails if the extra is missing as well as
    // if it is false.
    assertTrue(words.getBooleanExtra("custom_wordbook_cache", false));
  }
}

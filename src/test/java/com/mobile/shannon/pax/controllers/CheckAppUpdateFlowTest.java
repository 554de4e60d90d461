package com.mobile.shannon.pax.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.TextView;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.user.setting.SettingActivity;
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

/**
 * The update check of the settings: a newer version stubs/server offers shows the update dialog;
 * "next time" keeps that version from the automatic check, not from the user's own.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckAppUpdateFlowTest {
  @Test
  public void aNewerVersionShowsTheDialogAndNextTimeKeepsItAway() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    server.payments().offerVersion(9000, "9.0", "Faster reading");
    SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    settings.getBinding().settingRowSeven.performClick();
    Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertEquals(com.bumptech.glide.e.h("v9.0版本更新！", "v9.0 update!"), ((TextView) dialog.findViewById(R.id.mTitleTv)).getText().toString());
    assertEquals("Faster reading", ((TextView) dialog.findViewById(R.id.mContentTv)).getText().toString());
    dialog.findViewById(R.id.mBtn1).performClick();
    assertFalse(dialog.isShowing());

    // The automatic check (the app's start) passes over the version put off.
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, c) -> CheckAppUpdateFlowKt.checkAppUpdateFlow(false, settings, false, c));
    assertEquals(dialog, ShadowDialog.getLatestDialog());
    // A newer one is offered again.
    server.payments().offerVersion(9001, "9.1", "");
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, c) -> CheckAppUpdateFlowKt.checkAppUpdateFlow(false, settings, false, c));
    assertEquals(com.bumptech.glide.e.h("v9.1版本更新！", "v9.1 update!"), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.mTitleTv)).getText().toString());
  }
}

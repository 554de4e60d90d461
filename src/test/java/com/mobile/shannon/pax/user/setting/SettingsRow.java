/*
 * Signs in with the given phone, opens the account settings, clicks the given row, and returns the
 * screen that row started, built from the started intent.
 */
package com.mobile.shannon.pax.user.setting;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import testsupport.Backend;
import testsupport.SignedInUser;

/** Signs in and opens the screen that a row of the account settings starts. */
final class SettingsRow {
  static <T extends Activity> T open(String phone, int row, Class<T> screen) throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    SignedInUser.signIn(phone);
    AccountSettingActivity settings = Robolectric.buildActivity(AccountSettingActivity.class,
        new Intent(app, AccountSettingActivity.class)).setup().get();
    settings.findViewById(row).performClick();
    // nextStarted checks the started intent against the requested class before the activity is
    // built from it.
    return Robolectric.buildActivity(screen, Backend.nextStarted(settings, screen)).setup().get();
  }
}

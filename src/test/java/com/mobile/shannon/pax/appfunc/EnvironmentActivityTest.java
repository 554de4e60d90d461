/*
 * Opens the environment screen from a long press on the login logo, changes the base URL in its
 * editor dialog, and checks that the new URL is shown, saved in pax_common, and followed by a
 * restart through the splash screen and a kill of the process.
 */
package com.mobile.shannon.pax.appfunc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.mobile.pitaya.appdomestic.LoginActivityDomestic;
import com.mobile.pitaya.appdomestic.SplashActivityDomestic;
import com.mobile.shannon.pax.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import server.ApiServer;
import testsupport.Backend;

/** The debug build's environment screen, opened by a long press on the login screen's logo. */
@RunWith(RobolectricTestRunner.class)
public class EnvironmentActivityTest {
  @Test
  public void anEnteredBaseUrlIsKeptForTheRestartedApp() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    ApiServer server = Backend.connect(app);
    LoginActivityDomestic login = Robolectric.buildActivity(LoginActivityDomestic.class,
        new Intent(app, LoginActivityDomestic.class)).setup().get();
    // The long press on the logo is the only way this test reaches the environment screen.
    login.findViewById(R.id.logoView).performLongClick();
    Intent started = Backend.nextStarted(login, EnvironmentActivity.class);
    EnvironmentActivity environment = Robolectric.buildActivity(EnvironmentActivity.class, started).setup().get();

    // The address editor (nothing in the sources puts it on a row) on the base-URL row.
    TextView row = environment.findViewById(R.id.mTvCurrentEnv);
    new EnvironmentClickListener(environment, row, 0).onClick(row);
    AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
    // The editor dialog's custom view container holds the text field as its first child.
    EditText field = (EditText) ((ViewGroup) input.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
    // The field starts with the URL the app uses now, which is the test server's base URL.
    assertEquals(server.baseUrl(), field.getText().toString());
    // A different URL is made by swapping the path part: ".../api/" becomes ".../api2/".
    String entered = server.baseUrl().replace("/api/", "/api2/");
    field.setText(entered);
    input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

    // The row label is the fixed prefix followed by the new URL, and it updates later, so it is
    // polled.
    Backend.await(() -> ("当前环境地址: " + entered).equals(row.getText().toString()));
    // The URL is kept under APP_ENV_CUSTOM_BASE_URL, so the restarted app can read it.
    assertEquals(entered, app.getSharedPreferences("pax_common", 0).getString("APP_ENV_CUSTOM_BASE_URL", null));
    Intent restart = Backend.nextStarted(environment, SplashActivityDomestic.class);
    assertEquals(SplashActivityDomestic.class.getName(), restart.getComponent().getClassName());
    // ShadowProcess records the kill instead of ending the test JVM, so it can be checked here.
    assertTrue(ShadowProcess.wasKilled(Process.myPid()));
  }
}

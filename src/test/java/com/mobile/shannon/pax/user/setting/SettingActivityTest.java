/*
 * Checks the settings screen reached from the main screen's settings icon. Each test signs in,
 * opens MainActivityDomestic, clicks the icon, and builds SettingActivity from the intent it
 * started. Two tests pick an entry from a MaterialDialog list and check both the label on the
 * settings row and the stored preference. The third clears the current user before opening
 * settings and waits for the screen to fetch it again.
 */
package com.mobile.shannon.pax.user.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.mobile.pitaya.appdomestic.MainActivityDomestic;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.aigc.ServerFontsCallback;
import com.mobile.shannon.pax.controllers.FontController;
import com.mobile.shannon.pax.controllers.PaxPrefs;
import com.mobile.shannon.pax.controllers.UserSession;
import com.mobile.shannon.pax.read.appearance.ReadAppearanceConfig;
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

/** Settings, reached from the slide menu: a preference picked from its list is kept; opening them refreshes the user. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
  @Test
  public void picksTheAmericanPronunciation() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800001141");
    MainActivityDomestic main = Robolectric.buildActivity(MainActivityDomestic.class).setup().get();
    main.findViewById(R.id.mSettingIv).performClick();
    Intent started = Backend.nextStarted(main, SettingActivity.class);
    SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, started).setup().get();

    // This row opens the pronunciation choice list.
    settings.getBinding().settingRowEighteen.performClick();
    MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
    RecyclerView list = DialogListExtKt.getRecyclerView(dialog);
    // The dialog's RecyclerView has no children until it is measured and laid out, so
    // findViewHolderForAdapterPosition would return null without these two calls.
    list.measure(0, 0);
    list.layout(0, 0, 1080, 1000);
    // Position 1 is the American choice, which the label and preference checks below confirm.
    list.findViewHolderForAdapterPosition(1).itemView.performClick();

    assertEquals(settings.getString(R.string.american_english), ((TextView) settings.getBinding().labelEight).getText().toString());
    assertFalse(PaxPrefs.INSTANCE.isPronunciationBritish());
  }

  @Test
  public void picksAnAppFontFromItsPreviews() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    // The font is added on the server and loaded into FontController before settings open, so the
    // dialog lists it.
    server.addFont(8, "Lora", "http://fonts.test/lora.ttf", "http://fonts.test/lora.png", 1000, "en");
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, c) -> FontController.INSTANCE.initFont(new ServerFontsCallback(), c));
    Backend.signIn("13800001143");
    MainActivityDomestic main = Robolectric.buildActivity(MainActivityDomestic.class).setup().get();
    main.findViewById(R.id.mSettingIv).performClick();
    SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
        Backend.nextStarted(main, SettingActivity.class)).setup().get();

    settings.getBinding().settingRowFour.performClick();
    MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
    RecyclerView list = DialogListExtKt.getRecyclerView(dialog);
    // The dialog shows one row per font item.
    assertEquals(FontController.INSTANCE.getFontItems().size(), list.getAdapter().getItemCount());
    list.measure(0, 0);
    // The 5000-pixel height lays out enough rows to reach the last one.
    list.layout(0, 0, 1080, 5000);
    // Lora, added last, is expected at the final index, which the next line checks before clicking
    // it.
    int lora = FontController.INSTANCE.getFontItems().size() - 1;
    assertEquals("Lora", FontController.INSTANCE.getFontItems().get(lora).getFont());
    list.findViewHolderForAdapterPosition(lora).itemView.performClick();

    // Picking a font closes the dialog and applies it both to the row label and to the reading
    // appearance.
    assertFalse(dialog.isShowing());
    assertEquals("Lora", ((TextView) settings.getBinding().labelTwo).getText().toString());
    assertEquals("Lora", ReadAppearanceConfig.INSTANCE.getAppFontType());
  }

  @Test
  public void refreshesTheSignedInUserOnOpening() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800001142");
    MainActivityDomestic main = Robolectric.buildActivity(MainActivityDomestic.class).setup().get();
    main.findViewById(R.id.mSettingIv).performClick();
    Intent started = Backend.nextStarted(main, SettingActivity.class);
    // Settling lets the main screen finish its own work before the user is cleared, so only
    // SettingActivity's fetch can restore it.
    Backend.settle();
    UserSession.INSTANCE.setCurrentUser(null);

    Robolectric.buildActivity(SettingActivity.class, started).setup();

    Backend.await(() -> UserSession.INSTANCE.getCurrentUser() != null);
    // The phone may carry a country prefix, so only its ending is compared.
    assertTrue(UserSession.INSTANCE.getCurrentUser().getPhone().endsWith("13800001142"));
  }
}

/*
 * Drives MainActivityDomestic under Robolectric for a signed-in user against the test backend.
 * Each test connects, signs in with its own phone number, builds the activity and then checks what
 * the activity starts or shows. Server-side state a test relies on, such as questionnaire guides
 * or a campaign, is added before the activity is built, because the activity queries the server
 * during setup. Screens the activity starts are caught with Backend.nextStarted and built from
 * their intent, so their first content can be checked.
 */
package com.mobile.pitaya.appdomestic;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.appfunc.EnvironmentActivity;
import com.mobile.shannon.pax.read.guide.PcAppAboutActivity;
import com.mobile.shannon.pax.user.questionnaire.UserQuestionnaireActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import server.ApiServer;
import testsupport.Backend;

/** The main screen of a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityDomesticTest {
  @Test
  public void asksANewUserTheQuestionnaire() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800000011");
    // Two guides are registered, and the questionnaire is expected to show their texts in id
    // order, "stage" first and then "time".
    server.addQuestionnaireGuide(1, "stage", false, 2);
    server.addQuestionnaireGuide(2, "time", true, -1);
    try {
      MainActivityDomestic main = Robolectric.buildActivity(MainActivityDomestic.class).setup().get();
      Intent started = Backend.nextStarted(main, UserQuestionnaireActivity.class);
      assertEquals(UserQuestionnaireActivity.class.getName(), started.getComponent().getClassName());

      UserQuestionnaireActivity questionnaire =
          Robolectric.buildActivity(UserQuestionnaireActivity.class, started).setup().get();
      // The page is the first child of the questionnaire's content view: child 0 holds the
      // question text, and clicking child 1 moves on to the next guide.
      ViewGroup page = (ViewGroup) ((ViewGroup) questionnaire.findViewById(android.R.id.content)).getChildAt(0);
      assertEquals("stage", ((TextView) page.getChildAt(0)).getText().toString());
      page.getChildAt(1).performClick();
      assertEquals("time", ((TextView) page.getChildAt(0)).getText().toString());
    } finally {
      // Cleared in finally so that the guides do not stay on the server for later tests, even when
      // an assertion fails.
      server.clearQuestionnaire();
    }
  }

  @Test
  public void showsACampaignOnce() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800000013");
    server.addCampaign(7, "Reading week", "Free books all week", "Go", "https://example.com/week");
    Robolectric.buildActivity(MainActivityDomestic.class).setup();
    // The wait needs both the dialog and the report request, so the campaign is known to be shown
    // and reported before the second launch.
    Backend.await(() -> ShadowDialog.getLatestDialog() != null
        && server.requests().contains("PUT /api/active/report"));
    assertEquals("Reading week",
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.mContentTv)).getText().toString());

    ShadowDialog.reset();
    // Counting the requests made so far lets the wait below look only at the requests of the
    // second launch.
    int asked = server.requests().size();
    Robolectric.buildActivity(MainActivityDomestic.class).setup();
    // The questionnaire is asked for once the campaign answer has been handled.
    Backend.await(() -> server.requests().subList(asked, server.requests().size())
        .contains("GET /api/user/questionnaire_guide"));
    // The earlier report has been made, so the second launch must bring up no dialog at all for
    // the same campaign.
    assertEquals(null, ShadowDialog.getLatestDialog());
  }

  @Test
  public void theTabBarSwitchesThePages() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800000013");
    MainActivityDomestic main = Robolectric.buildActivity(MainActivityDomestic.class).setup().get();
    // After each click, the current item of binding field j must equal the index the activity
    // gives for the page that the clicked view opens.
    main.getBinding().o.performClick();
    assertEquals(main.myWorkIndex(), main.getBinding().j.getCurrentItem());
    main.getBinding().u.performClick();
    assertEquals(main.getStudyIndex(), main.getBinding().j.getCurrentItem());
  }

  @Test
  public void debugEntryOpensTheEnvironmentScreen() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800000012");
    MainActivityDomestic main = Robolectric.buildActivity(MainActivityDomestic.class).setup().get();
    main.getBinding().w.performClick();
    Intent started = Backend.nextStarted(main, EnvironmentActivity.class);
    assertEquals(EnvironmentActivity.class.getName(), started.getComponent().getClassName());

    EnvironmentActivity environment = Robolectric.buildActivity(EnvironmentActivity.class, started).setup().get();
    // The label must read its fixed prefix followed by the base URL of the server this test
    // connected to, so it shows the address actually in use.
    assertEquals("当前环境地址: " + server.baseUrl(),
        ((TextView) environment.findViewById(R.id.mTvCurrentEnv)).getText().toString());
  }

  @Test
  public void theSlideMenusPcAppRowOpensItsAboutPage() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800000014");
    MainActivityDomestic main = Robolectric.buildActivity(MainActivityDomestic.class).setup().get();
    main.findViewById(R.id.mGetPcAppLayout).performClick();
    PcAppAboutActivity about = Robolectric.buildActivity(PcAppAboutActivity.class,
        Backend.nextStarted(main, PcAppAboutActivity.class)).setup().get();
    // The about page puts a single TextView as the content view's first child, and its text must
    // be the pc_app_about string.
    TextView text = (TextView) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
    assertEquals(about.getString(R.string.pc_app_about), text.getText().toString());
  }
}

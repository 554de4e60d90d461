/*
 * Runs a two-question questionnaire against the test backend: the guide list is set on the
 * activity's static state before launch, and the first question is passed as JSON in the "data"
 * extra. The test answers a choice, sets a time, and checks that the last Next sends the answers,
 * that the server reports the questionnaire filled, and that the stored params keep the time.
 */
package com.mobile.shannon.pax.user.questionnaire;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TimePicker;
import com.google.gson.Gson;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.controllers.UserSession;
import com.mobile.shannon.pax.entity.user.GetUserQuestionnaireResponse;
import com.mobile.shannon.pax.entity.user.UserQuestionnaireData;
import java.util.Arrays;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.Backend;

/** The questionnaire's answers, a choice and a time, go to the server at its last question. */
@RunWith(RobolectricTestRunner.class)
public class UserQuestionnaireActivityTest {
  @Test
  public void theAnswersAreSentAtTheLastQuestion() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Backend.connect(app);
    Backend.signIn("13800001174");
    UserQuestionnaireData stage = new UserQuestionnaireData(1, "stage", false, 2);
    // The guide list must be set before the activity is built, since the activity reads it while
    // setting up its questions.
    UserQuestionnaireActivity.setGuideList(Arrays.asList(stage, new UserQuestionnaireData(2, "time", true, -1)));
    Intent intent = new Intent(app, UserQuestionnaireActivity.class).putExtra("data", new Gson().toJson(stage));
    UserQuestionnaireActivity questionnaire = Robolectric.buildActivity(UserQuestionnaireActivity.class, intent).setup().get();

    ViewGroup choices = (ViewGroup) questionnaire.findViewById(R.id.mQuestionnairePage);
    // The choices are the children of the first view inside the question page.
    choices = (ViewGroup) choices.getChildAt(0);
    // Next stays disabled until a choice is tapped.
    assertTrue(!questionnaire.getNextBtn().isEnabled());
    choices.getChildAt(3).performClick();
    assertTrue(questionnaire.getNextBtn().isEnabled());
    questionnaire.getNextBtn().performClick();
    // After Next the question page is rebuilt, so the TimePicker is looked up again as the page's
    // first child.
    TimePicker time = (TimePicker) ((ViewGroup) questionnaire.findViewById(R.id.mQuestionnairePage)).getChildAt(0);
    time.setHour(20);
    questionnaire.getNextBtn().performClick();

    // The activity finishes once the answers have been sent, which is the point where the server
    // can be read back.
    Backend.await(questionnaire::isFinishing);
    GetUserQuestionnaireResponse kept = (GetUserQuestionnaireResponse) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, c) -> UserSession.INSTANCE.getApi().getUserQuestionnaire(c));
    assertTrue(kept.is_user_questionnaire_filled());
    // The answer for question 2 is stored as a time string beginning with the hour, so setting
    // hour 20 gives a value starting with "20:".
    assertTrue(UserQuestionnaireActivity.getParams().get(2).startsWith("20:"));
  }
}

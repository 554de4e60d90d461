/*
 * Opens the writing exercise, waits for a subject fetched from the server, types an essay and
 * submits it. The subject must be one of two the test backend serves. Success is shown by a
 * "Submitted" toast and by a POST to the subject endpoint in the server's request log.
 */
package com.mobile.shannon.pax.study.writingexercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;
import com.mobile.shannon.pax.R;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import server.ApiServer;
import testsupport.Backend;
import testsupport.SignedInUser;

/** The writing exercise (job 178): a random subject from the server, the essay submitted. */
@RunWith(RobolectricTestRunner.class)
public class WritingExerciseActivityTest {
  @Test
  public void showsASubjectAndSubmitsTheEssay() throws Exception {
    // connect returns the test server, so its request log can be checked at the end.
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800000178");
    WritingExerciseActivity activity = Robolectric.buildActivity(WritingExerciseActivity.class).setup().get();
    TextView title = activity.findViewById(R.id.mTitleTv);
    // The subject loads asynchronously after setup, so the test waits until the title is not
    // empty.
    Backend.await(() -> title.getText().length() > 0);
    assertTrue(Arrays.asList("A letter of thanks", "Online learning").contains(title.getText().toString()));

    ((EditText) activity.findViewById(R.id.mAnswerEt)).setText("Dear Ms Li, thank you for your help this year.");
    activity.findViewById(R.id.mSubmitBtn).performClick();
    // The toast appears only after the submit request returns, so the test polls for it.
    Backend.await(() -> "Submitted".equals(ShadowToast.getTextOfLatestToast()));
    // The request log entries have the form method, space, path.
    assertTrue(server.requests().contains("POST /api/write_exercise/subject"));
  }
}

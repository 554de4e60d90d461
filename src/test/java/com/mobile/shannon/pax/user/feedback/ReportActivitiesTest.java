/*
 * Checks that the error report and AIGC report screens turn the user's choices and text into one
 * feedback thread on the test server. Each test builds its screen from an intent with the extras
 * the app passes, fills it in through its view binding, and sends. threads() then reads the
 * threads back through runBlocking. The expected content strings fix the order in which each
 * screen joins its parts with newlines.
 */
package com.mobile.shannon.pax.user.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.controllers.UserSession;
import com.mobile.shannon.pax.entity.user.FeedbackHistory;
import com.mobile.shannon.pax.util.LanguageUtils;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.Backend;
import testsupport.SignedInUser;

/**
 * The error and AIGC reports (started by their intents, as the reader's catalogue builds the
 * error report's): what the user picks and types reaches the server as a feedback thread.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportActivitiesTest {
  @SuppressWarnings("unchecked")
  private static List<FeedbackHistory> threads() throws InterruptedException {
    return (List<FeedbackHistory>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, c) -> UserSession.INSTANCE.getApi().getFeedbackSupports(c));
  }

  @Test
  public void anErrorReportKeepsItsLabelsTextAndPlace() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800003311");
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportErrorActivity.class)
        .putExtra("read_id", "b7").putExtra("read_type", "book").putExtra("read_title", "Emma")
        .putExtra("extra_info", "Part 3");
    ReportErrorActivity report = Robolectric.buildActivity(ReportErrorActivity.class, intent).setup().get();
    // Child 1 is clicked once and child 4 twice, so only the choice at index 1 stays selected and
    // its label alone leads the content.
    report.getBinding().c.getChildAt(1).performClick();
    report.getBinding().c.getChildAt(4).performClick();
    report.getBinding().c.getChildAt(4).performClick();
    report.getBinding().b.setText("A line is missing");
    report.findViewById(R.id.mSendBtn).performClick();
    Backend.await(report::isFinishing);

    List<FeedbackHistory> threads = threads();
    assertEquals(1, threads.size());
    assertTrue(threads.get(0).getTitle().endsWith("Emma"));
    // The expected label is taken from the list for the current language, so the check holds in
    // either one.
    String label = (LanguageUtils.INSTANCE.isChinese() ? report.getErrorLabels() : report.getErrorLabelsEn()).get(1);
    // The content is the label, the typed text, the read type and id, and the extra info, one per
    // line.
    assertEquals(label + "\nA line is missing\nbook b7\nPart 3", threads.get(0).getContent());
  }

  @Test
  public void anAigcReportNeedsNamePhoneAndContent() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800003312");
    ReportAIGCActivity report = Robolectric.buildActivity(ReportAIGCActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), ReportAIGCActivity.class).putExtra("extra_info", "chat 12")).setup().get();
    // Only this field is filled, so the send is refused; the visibility checks below record which
    // views the refusal shows or hides.
    report.getBinding().g.setText("Li Lei");
    report.findViewById(R.id.mSendBtn).performClick();
    assertEquals(View.GONE, report.getBinding().h.getVisibility());
    assertEquals(View.VISIBLE, report.getBinding().k.getVisibility());
    assertEquals(View.VISIBLE, report.getBinding().d.getVisibility());
    // settle lets pending work run, so the empty thread list shows that nothing was sent, not
    // merely that nothing has arrived yet.
    Backend.settle();
    assertEquals(0, threads().size());

    ((EditText) report.getBinding().j).setText("13800003312");
    // Filling the second field turns this view back to GONE.
    assertEquals(View.GONE, report.getBinding().k.getVisibility());
    report.getBinding().b.setText("It makes up a law");
    // The 17 in the expected text is the length of the text just typed.
    assertEquals("17/1500", report.getBinding().c.getText().toString());
    report.findViewById(R.id.mSendBtn).performClick();
    Backend.await(report::isFinishing);
    // The content is the text, then the name and phone, then the extra info.
    assertEquals("It makes up a law\nLi Lei 13800003312\nchat 12", threads().get(0).getContent());
  }
}

/*
 * Checks the feedback screen's input rules and a successful send against the test server. The
 * first test reaches the screen through the main activity's menu entry and shows that an empty
 * title, and then blank content, each raise their own toast and send nothing. The second test
 * builds the screen directly, sends a valid title and content, and reads the user's threads back
 * through the session's API. toasted polls the latest toast, because the screen shows toasts from
 * a coroutine.
 */
package com.mobile.shannon.pax.user;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import com.mobile.shannon.pax.controllers.UserSession;
import java.util.Collections;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import com.mobile.pitaya.appdomestic.MainActivityDomestic;
import com.mobile.shannon.pax.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import server.ApiServer;
import testsupport.Backend;

/** Feedback, reached from the slide menu. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {
  @Test
  public void refusesAnEmptyTitleOrContent() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800001131");
    MainActivityDomestic main = Robolectric.buildActivity(MainActivityDomestic.class).setup().get();
    main.findViewById(R.id.mFeedbackLayout).performClick();
    FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class,
        Backend.nextStarted(main, FeedBackActivity.class)).setup().get();

    // Counting the feedback POSTs before any click lets the final assertion show that neither
    // refused send reached the server, whatever requests were logged earlier.
    int sent = Collections.frequency(server.requests(), "POST /api/feedback/support");
    feedback.findViewById(R.id.mSendBtn).performClick();
    toasted(feedback.getString(R.string.please_input_feedback_title));
    ((EditText) feedback.findViewById(R.id.mFeedBackTitleEt)).setText("Crash");
    ((EditText) feedback.findViewById(R.id.mFeedBackContentEt)).setText("   ");
    feedback.findViewById(R.id.mSendBtn).performClick();
    toasted(feedback.getString(R.string.please_input_feedback_content));
    assertEquals(sent, Collections.frequency(server.requests(), "POST /api/feedback/support"));
  }

  @Test
  public void sendsAFeedbackTheServerKeeps() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800001132");
    FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
    ((EditText) feedback.findViewById(R.id.mFeedBackTitleEt)).setText("Crash");
    ((EditText) feedback.findViewById(R.id.mFeedBackContentEt)).setText("The reader closes on page 3");
    feedback.findViewById(R.id.mSendBtn).performClick();
    // The screen finishes itself after a successful send, which marks the point where the success
    // toast and the server thread can be checked.
    Backend.await(feedback::isFinishing);
    toasted(feedback.getString(R.string.feedback_success));
    // runBlocking calls the suspend API from Java: the lambda receives the continuation c and
    // passes it on.
    List<?> threads = (List<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, c) -> UserSession.INSTANCE.getApi().getFeedbackSupports(c));
    // A newly signed-in user has exactly one thread after one send.
    assertEquals(1, threads.size());
  }

  /** Toasts are shown from a coroutine on the main thread. */
  private static void toasted(String text) throws InterruptedException {
    Backend.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
  }
}

package com.mobile.shannon.pax.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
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

    feedback.findViewById(R.id.mSendBtn).performClick();
    toasted(feedback.getString(R.string.please_input_feedback_title));
    ((EditText) feedback.findViewById(R.id.mFeedBackTitleEt)).setText("Crash");
    ((EditText) feedback.findViewById(R.id.mFeedBackContentEt)).setText("   ");
    feedback.findViewById(R.id.mSendBtn).performClick();
    toasted(feedback.getString(R.string.please_input_feedback_content));
    assertFalse(server.requests().contains("POST /api/feedback/support"));
  }

  /** Toasts are shown from a coroutine on the main thread. */
  private static void toasted(String text) throws InterruptedException {
    Backend.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
  }
}

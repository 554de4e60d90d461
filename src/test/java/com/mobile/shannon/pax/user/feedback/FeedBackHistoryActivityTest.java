/*
 * Sends one feedback, then opens the feedback history from the settings screen and the thread from
 * its first row, checking that the title and content come back from the test server. firstRowText
 * lays out a list and reads a text view from its first child. It returns null while the list is
 * empty, so Backend.await keeps polling.
 */
package com.mobile.shannon.pax.user.feedback;

import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.user.FeedBackActivity;
import com.mobile.shannon.pax.user.setting.SettingActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.Backend;
import testsupport.SignedInUser;

/** The feedback history of the settings, and a thread's messages. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackHistoryActivityTest {
  @Test
  public void listsSentFeedbackAndOpensItsMessages() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800001133");
    FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
    ((EditText) feedback.findViewById(R.id.mFeedBackTitleEt)).setText("Dark theme");
    ((EditText) feedback.findViewById(R.id.mFeedBackContentEt)).setText("The menu stays white");
    feedback.findViewById(R.id.mSendBtn).performClick();
    // Waiting for the screen to finish ensures the thread exists before the history loads it.
    Backend.await(feedback::isFinishing);

    SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    // This settings row starts FeedBackHistoryActivity, and nextStarted retrieves that intent.
    settings.findViewById(R.id.settingRowTwentyOne).performClick();
    FeedBackHistoryActivity history = Robolectric.buildActivity(FeedBackHistoryActivity.class,
        Backend.nextStarted(settings, FeedBackHistoryActivity.class)).setup().get();
    RecyclerView threads = history.findViewById(R.id.mRecyclerView);
    // equals is called on the literal, so a null from a still-empty list simply fails the check
    // instead of throwing.
    Backend.await(() -> "Dark theme".equals(firstRowText(threads, R.id.mTitleTv)));

    threads.getChildAt(0).performClick();
    FeedBackDetailActivity detail = Robolectric.buildActivity(FeedBackDetailActivity.class,
        Backend.nextStarted(history, FeedBackDetailActivity.class)).setup().get();
    // The detail screen's first message is the content that was sent.
    Backend.await(() -> "The menu stays white".equals(firstRowText(detail.findViewById(R.id.mRecyclerView), R.id.mContentTv)));
  }

  private static String firstRowText(RecyclerView list, int id) {
    // Laying out on every call lets rows added since the previous poll appear as children.
    list.measure(0, 0);
    list.layout(0, 0, 1080, 4000);
    return list.getChildCount() == 0 ? null : ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
  }
}

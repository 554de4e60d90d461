/*
 * Drives the sentence page against the stub backend. One user leaves a thought, and a second user
 * signs in and opens the page through its companion start method. The test then checks the five
 * list rows, the translation row once it has loaded, and the grammar request sent to the server.
 * Finally, tapping the thought's author name must start that author's page with the first user's
 * id.
 */
package com.mobile.shannon.pax.dictionary.sentence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.user.userpage.UserActivity;
import com.mobile.shannon.pax.user.userpage.UserActivityTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.ApiServer;
import testsupport.Backend;
import testsupport.SignedInUser;

/**
 * A sentence's page (nothing in the sources starts it: it is started by its own start): the
 * sentence, its translation offered to one who is no member, follow-reading, and another reader's
 * thought on it, whose author's page a tap opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SentenceMultiFunctionActivityTest {

  @Test
  public void theSentencePageShowsItsRowsAndAnotherReadersThought() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    // The first user's id is kept so it can be matched against the uid extra at the end, and the
    // thought below is left under this user.
    long author = SignedInUser.signIn("13800001250").getId();
    UserActivityTest.leaveThought("Worth a second look", true);
    // Connecting again and signing in a second number means the page is viewed by someone other
    // than the thought's author.
    Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800001251");

    FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    // start only fires an intent from a bare host activity; nextStarted takes that intent so the
    // page is built with the extras start put in.
    SentenceMultiFunctionActivity.Companion.start(from, "A passage", null, "a1", "text", 0, 5);
    Intent intent = Backend.nextStarted(from, SentenceMultiFunctionActivity.class);
    SentenceMultiFunctionActivity page = Robolectric.buildActivity(SentenceMultiFunctionActivity.class, intent).setup().get();
    RecyclerView rows = page.getBinding().mList;
    // Five children are expected: the sentence at 0, the translation at 1, follow-reading with its
    // record button at 2, the thought count at 3 and the single thought at 4. Reading positions
    // before the count is reached could hit children not yet laid out.
    Backend.await(() -> rows.getChildCount() == 5);
    assertEquals("A passage", text(rows.getChildAt(0), R.id.mSentenceTv));
    assertTrue(rows.getChildAt(2).findViewById(R.id.mRecordBtn).isShown());
    assertTrue(text(rows.getChildAt(3), R.id.mThoughtCountTv).startsWith("1"));
    View thought = rows.getChildAt(4);
    assertEquals("Worth a second look", text(thought, R.id.mCommentTv));

    View translation = rows.getChildAt(1);
    // The translation and the check button's visibility are awaited together. Only after both, the
    // translation layout itself is expected to stay gone.
    Backend.await(() -> "A \u6bb5\u843d".equals(page.getAdapter().getMTranslation())
        && translation.findViewById(R.id.mCheckBtn).getVisibility() == View.VISIBLE);
    assertEquals(View.GONE, translation.findViewById(R.id.mTranslationLayout).getVisibility());
    assertTrue(server.requests().contains("POST /api/underline/grammar_explain"));

    // The uid extra defaults to 0 when absent, so a match with the first user's id shows the tap
    // passed the author through.
    thought.findViewById(R.id.mUserNameTv).performClick();
    assertEquals(author, Backend.nextStarted(page, UserActivity.class).getLongExtra("uid", 0));
  }

  /**
   * The cast assumes the id names a TextView inside the row.
   */
  private static String text(View row, int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }
}

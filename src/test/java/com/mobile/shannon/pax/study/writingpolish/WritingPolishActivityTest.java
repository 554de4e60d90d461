/*
 * Exercises the writing polish screen reached from the fourth Discover entry of the main activity,
 * checking the result text, the daily counter and the history against the test server. open signs
 * the given number in, clicks the entry, builds the started activity and waits for the hint and
 * counter texts, so each test begins from a count of 3. polish types an essay and presses the
 * button. The two tests sign in with different numbers, so each starts with its own full daily
 * allowance.
 */
package com.mobile.shannon.pax.study.writingpolish;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.pitaya.appdomestic.MainActivityDomestic;
import com.mobile.shannon.pax.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.Backend;

/** The writing polish (job 179), from Discover's entry: polish, the times left, the history. */
@RunWith(RobolectricTestRunner.class)
public class WritingPolishActivityTest {
  private static String text(android.app.Activity a, int id) {
    return ((TextView) a.findViewById(id)).getText().toString();
  }

  private static WritingPolishActivity open(String phone) throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn(phone);
    MainActivityDomestic main = Robolectric.buildActivity(MainActivityDomestic.class).setup().get();
    RecyclerView entries = main.getDiscoverFragment().requireView().findViewById(R.id.mFunctionList);
    // The entries are filled asynchronously and the polish entry sits at index 3, so clicking
    // before all four exist would hit the wrong row or none.
    Backend.await(() -> entries.getChildCount() == 4);
    entries.getChildAt(3).performClick();
    // nextStarted returns the intent the click started, so the polish screen is built with the
    // same extras the app passes.
    Intent started = Backend.nextStarted(main, WritingPolishActivity.class);
    WritingPolishActivity polish = Robolectric.buildActivity(WritingPolishActivity.class, started).setup().get();
    Backend.await(() -> text(polish, R.id.mHintTv).equals("每天可润色 3 篇") && text(polish, R.id.mTimesTv).equals("今日还剩 3 次"));
    return polish;
  }

  private static void polish(WritingPolishActivity polish, String essay) {
    ((EditText) polish.findViewById(R.id.mContentEt)).setText(essay);
    polish.findViewById(R.id.mPolishBtn).performClick();
  }

  @Test
  public void polishesTheEssayAndKeepsItInTheHistory() throws Exception {
    WritingPolishActivity polish = open("13800001791");
    polish(polish, "i think  this essay is very good");
    // One polish lowers the remaining count from 3 to 2, and the result and change lines come back
    // for this exact essay.
    Backend.await(() -> text(polish, R.id.mResultTv).equals("I think this essay is excellent.") && text(polish, R.id.mTimesTv).equals("今日还剩 2 次"));
    assertEquals("spaces tidied\nvery good -> excellent\ni -> I\nfull stop added", text(polish, R.id.mChangesTv));

    polish.findViewById(R.id.mHistoryBtn).performClick();
    WritingPolishHistoryActivity history = Robolectric.buildActivity(WritingPolishHistoryActivity.class,
        Backend.nextStarted(polish, WritingPolishHistoryActivity.class)).setup().get();
    Backend.await(() -> history.getAdapter().getData().size() == 1);
    RecyclerView list = history.findViewById(R.id.mHistoryList);
    list.measure(0, 0);
    list.layout(0, 0, 1080, 2000);
    // Clicking a history row reopens the polish screen, which must show both the polished result
    // and the original text with its double space intact.
    list.getChildAt(0).performClick();
    WritingPolishActivity again = Robolectric.buildActivity(WritingPolishActivity.class,
        Backend.nextStarted(history, WritingPolishActivity.class)).setup().get();
    assertEquals("I think this essay is excellent.", text(again, R.id.mResultTv));
    assertEquals("i think  this essay is very good", text(again, R.id.mContentEt));
  }

  @Test
  public void theFourthPolishOfTheDayIsRefused() throws Exception {
    WritingPolishActivity polish = open("13800001792");
    // Three polishes take the counter from 3 to 2, then 1, then 0. Each round waits on its own
    // expected text, held in a fresh local so the lambda can capture it.
    for (int left = 2; left >= 0; left--) {
      polish(polish, "essay " + left);
      String times = "今日还剩 " + left + " 次";
      Backend.await(() -> text(polish, R.id.mTimesTv).equals(times));
    }
    // With 0 left, the fourth request is refused and the refusal text appears where a result
    // would.
    polish(polish, "one more");
    Backend.await(() -> text(polish, R.id.mResultTv).equals("No polishes left today"));
  }
}

/*
 * Drives a full round trip through the writing exercise and its history against the in-process API
 * server. An answer is submitted from the exercise screen, then the history screen is built from
 * an explicit intent, and the listed entry is long-pressed and confirmed for deletion. The steps
 * must run in this order, because the history has nothing to list until the server has recorded
 * the submission POST. Backend.await polls each asynchronous step instead of assuming the
 * coroutine has finished.
 */
package com.mobile.shannon.pax.study.writingexercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.mobile.shannon.pax.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import server.ApiServer;
import testsupport.Backend;
import testsupport.SignedInUser;

/**
 * The writing history (job 178, opened by its intent: nothing in the sources starts it): the essay
 * submitted is listed (write_exercise/subjects/history); pressed long and confirmed, it is deleted
 * (MultiTypeClickListener's last long press, DiscoverDeferredAction's case 6).
 */
@RunWith(RobolectricTestRunner.class)
public class WritingExerciseHistoryActivityTest {
  @Test
  public void aSubmittedEssayIsListedAndDeleted() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800000179");
    WritingExerciseActivity exercise = Robolectric.buildActivity(WritingExerciseActivity.class).setup().get();
    TextView title = exercise.findViewById(R.id.mTitleTv);
    // The exercise loads its subject from the server asynchronously. Submitting before the title
    // is filled would send an answer with no subject, and the title text is reused later to match
    // the history row.
    Backend.await(() -> title.getText().length() > 0);
    ((EditText) exercise.findViewById(R.id.mAnswerEt)).setText("Learning online saves time.");
    exercise.findViewById(R.id.mSubmitBtn).performClick();
    Backend.await(() -> server.requests().contains("POST /api/write_exercise/subject"));

    WritingExerciseHistoryActivity history = Robolectric.buildActivity(WritingExerciseHistoryActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), WritingExerciseHistoryActivity.class)).setup().get();
    // Waiting for exactly one item shows that the submission just made is the only entry for this
    // freshly signed-in user.
    Backend.await(() -> history.getAdapter() != null && history.getAdapter().getData().size() == 1);
    RecyclerView list = history.getList();
    // Robolectric does not lay out views on its own, so the list is measured and laid out before
    // getChildAt(0) can return a bound row.
    list.measure(0, 0);
    list.layout(0, 0, 1000, 2000);
    assertEquals(title.getText().toString(), ((TextView) list.getChildAt(0).findViewById(R.id.mTitleTv)).getText().toString());
    assertEquals("Learning online saves time.", ((TextView) list.getChildAt(0).findViewById(R.id.mContentTv)).getText().toString());

    list.getChildAt(0).performLongClick();
    // The long press opens a MaterialDialog, and clicking its positive button confirms the
    // deletion.
    DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
    // An empty adapter shows the row was removed on screen, and the request log then shows the
    // server was asked too.
    Backend.await(() -> history.getAdapter().getData().isEmpty());
    assertTrue(server.requests().contains("DELETE /api/write_exercise/subject"));
  }
}

/*
 * Two tests of the help-each-other screens, each signed in as its own user against the test
 * backend. The first runs release, list, detail and bonus in order: the asked-tasks list starts
 * empty, the released task appears with its type and language labels, the detail shows it waiting
 * for help with its author and a zero reward, and after the bonus the list reloads with a reward
 * of 5. The second hands a closed task straight to the detail screen and checks that asking for
 * help again opens an empty release form. Each later screen is built from the intent its parent
 * started.
 */
package com.mobile.shannon.pax.helpeachother;

import static com.mobile.shannon.pax.aigc.AIGenerateActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.entity.community.Asking;
import com.mobile.shannon.pax.entity.community.AskingLanguage;
import com.mobile.shannon.pax.entity.community.AskingType;
import com.mobile.shannon.pax.helpeachother.taskdetail.AddBonusActivity;
import com.mobile.shannon.pax.helpeachother.taskdetail.TaskDetailActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.Backend;
import testsupport.SignedInUser;

/**
 * Help each other (jobs 95-98): nothing in the sources starts the tasks screen, so it opens by its
 * plain intent; a task released, listed, its detail, a bonus added.
 */
@RunWith(RobolectricTestRunner.class)
public class MyHelpEachOtherActivityTest {
  @Test
  public void aReleasedTaskIsListedAndGetsABonus() throws InterruptedException {
    Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800000095");
    MyHelpEachOtherActivity tasks = Robolectric.buildActivity(MyHelpEachOtherActivity.class).setup().get();
    // The asked-tasks list sits in the first fragment of the tasks screen; the same RecyclerView
    // is checked again after the release and the bonus.
    RecyclerView asked = tasks.getSupportFragmentManager().getFragments().get(0).requireView().findViewById(R.id.mContentList);
    // Waits for an empty list first, so the row seen later can only be the newly released task.
    Backend.await(() -> asked.getAdapter() != null && ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) asked.getAdapter()).getData().isEmpty());

    tasks.findViewById(R.id.mGoForHelpTv).performClick();
    TaskReleaseActivity release = Robolectric.buildActivity(TaskReleaseActivity.class, Backend.nextStarted(tasks, TaskReleaseActivity.class)).setup().get();
    ((EditText) release.findViewById(R.id.mTitleEt)).setText("The Old Man and the Sea");
    release.findViewById(R.id.mShowMoreLayout).performClick();
    ((EditText) release.findViewById(R.id.mAuthorEt)).setText("Ernest Hemingway");
    release.findViewById(R.id.mReleaseBtn).performClick();
    // The release screen finishing marks the submission as done before the list is checked for the
    // new task.
    Backend.await(release::isFinishing);
    Backend.await(() -> texts(asked).contains("The Old Man and the Sea"));
    List<String> row = texts(asked);
    // Only title and author are filled, so the row's Book and Chinese labels come from the form's
    // default type and language.
    assertTrue(row.toString(), row.contains("Book") && row.contains("Chinese"));

    asked.findViewHolderForAdapterPosition(0).itemView.performClick();
    TaskDetailActivity detail = Robolectric.buildActivity(TaskDetailActivity.class, Backend.nextStarted(tasks, TaskDetailActivity.class)).setup().get();
    List<String> shown = texts(detail.findViewById(android.R.id.content));
    // The reward is expected to show as 0 because no bonus has been added yet.
    assertTrue(shown.toString(), shown.contains("Waiting for help") && shown.contains("Ernest Hemingway") && shown.contains("0"));

    detail.findViewById(R.id.mAddBonusBtn).performClick();
    AddBonusActivity bonus = Robolectric.buildActivity(AddBonusActivity.class, Backend.nextStarted(detail, AddBonusActivity.class)).setup().get();
    ((EditText) bonus.findViewById(R.id.mBonusEt)).setText("5");
    bonus.findViewById(R.id.mConfirmBtn).performClick();
    // Finishing the bonus screen signals that the bonus was sent before the list's data is
    // checked.
    Backend.await(bonus::isFinishing);
    // The lists load again: the task's reward as the server keeps it.
    MyAskHelpListAdapter adapter = (MyAskHelpListAdapter) asked.getAdapter();
    // Reads the reward from the adapter data rather than the row text, and requires a single task
    // so the reward of 5 belongs to the released one.
    Backend.await(() -> adapter.getData().size() == 1 && adapter.getData().get(0).getReward() == 5);
  }

  @Test
  public void aClosedTasksAskForHelpOpensANewReleaseForm() throws InterruptedException {
    Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800000099");
    // A task past its seven days (status 6), as the tasks list hands it to its detail.
    Asking closed = new Asking(9L, "Moby-Dick", 6, AskingType.BOOK, AskingLanguage.ENGLISH, null, 0, null, 0L, null, 0L, null, "", 0L);
    TaskDetailActivity detail = Robolectric.buildActivity(TaskDetailActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), TaskDetailActivity.class).putExtra("ASKING", closed)).setup().get();
    // The status line must show the closed text for status 6.
    assertEquals(detail.getString(R.string.task_closed), ((TextView) detail.findViewById(R.id.mTaskStatusTV)).getText().toString());

    detail.findViewById(R.id.mAskHelpBtn).performClick();
    TaskReleaseActivity release = Robolectric.buildActivity(TaskReleaseActivity.class, Backend.nextStarted(detail, TaskReleaseActivity.class)).setup().get();
    // An empty title shows that the new release form is not filled in from the closed task.
    assertEquals("", ((EditText) release.findViewById(R.id.mTitleEt)).getText().toString());
  }
}

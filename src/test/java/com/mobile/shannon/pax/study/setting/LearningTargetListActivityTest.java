/*
 * Covers the learning targets list and its settings screen against the test backend. openList
 * connects, signs in and starts the list activity. rowTexts lays out a RecyclerView and reads one
 * TextView id from each child. api builds the PaxApi client used to read saved state back from the
 * server. The tests add a target from the settings screen's bottom list, set the reminder time and
 * switch through the picker dialog, and edit a target's number through an input dialog, checking
 * both the views and the server.
 */
package com.mobile.shannon.pax.study.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TimePicker;
import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import api.ApiConfig;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import api.PaxApi;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.entity.exam.StudyReminder;
import com.mobile.shannon.pax.entity.study.LearningTarget;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import testsupport.Backend;
import testsupport.SignedInUser;

/** The learning targets with their progress and the daily reminder, and the target setting. */
@RunWith(RobolectricTestRunner.class)
public class LearningTargetListActivityTest {
  /**
   * Connects and signs in before the activity is built, so its first requests go to the test
   * backend as that user.
   */
  private static LearningTargetListActivity openList(String phone) throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn(phone);
    return Robolectric.buildActivity(LearningTargetListActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), LearningTargetListActivity.class)).setup().get();
  }

  /**
   * Returns one string per child, read from the view with the given id inside that child. The
   * measure and layout calls force a layout pass so the children exist, and only rows that fit
   * within 1080 by 4000 pixels are read.
   */
  private static List<String> rowTexts(RecyclerView list, int id) {
    list.measure(0, 0);
    list.layout(0, 0, 1080, 4000);
    List<String> texts = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
    return texts;
  }

  /**
   * Builds a fresh PaxApi from ApiConfig's container on each call; it is used only to read back
   * what the screens saved.
   */
  private static PaxApi api() {
    return ApiConfig.getContainer().create(PaxApi.class);
  }

  @Test
  public void listsTheActiveTargetsAndAddsOneInTheSetting() throws Exception {
    LearningTargetListActivity list = openList("13800000911");
    RecyclerView rows = list.findViewById(R.id.mCompleteRv);
    // The names end with a space because the number sits in a separate view; for example, row
    // "Read " pairs with "/2000" in the data views checked next.
    Backend.await(() -> rowTexts(rows, R.id.mNameTv0).equals(Arrays.asList("Read ", "Learn ")));
    assertEquals(Arrays.asList("/2000", "/20"), rowTexts(rows, R.id.mDataTv1));

    list.findViewById(R.id.mResetTv).performClick();
    LearningTargetSettingActivity setting = Robolectric.buildActivity(LearningTargetSettingActivity.class,
        Backend.nextStarted(list, LearningTargetSettingActivity.class)).setup().get();
    RecyclerView others = setting.findViewById(R.id.mBottomList);
    // The bottom list holds the targets that are not active; here the only one is the 30-minute
    // study target.
    assertEquals(Arrays.asList("Study 30 minutes a day"), rowTexts(others, R.id.mTv));
    // Its action button activates that target, and the list screen's rows then grow from two to
    // three.
    others.getChildAt(0).findViewById(R.id.mActionBtn).performClick();

    Backend.await(() -> rowTexts(rows, R.id.mNameTv0).size() == 3);
    // Index 2 is the target just added, after the two that were active from the start; its active
    // flag is read from the server.
    List<LearningTarget> saved = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> api().getLearningTargets(c));
    assertTrue(saved.get(2).is_active());
    // Once the only inactive target is taken, the bottom list shows a single "Nothing" row.
    assertEquals(Arrays.asList("Nothing"), rowTexts(setting.findViewById(R.id.mBottomList), R.id.mTv));
  }

  @Test
  public void setsTheReminderTimeAndSwitch() throws Exception {
    LearningTargetListActivity list = openList("13800000912");
    TextView time = list.findViewById(R.id.mTimeTv);
    // "--:--" is the label while no reminder time is set.
    Backend.await(() -> "--:--".equals(time.getText().toString()));

    time.performClick();
    // getLatestDialog is the picker this tap opened, and its TimePicker is set directly instead of
    // by touch.
    android.app.Dialog picker = ShadowDialog.getLatestDialog();
    TimePicker timePicker = picker.findViewById(R.id.mTimePicker);
    timePicker.setHour(7);
    timePicker.setMinute(30);
    picker.findViewById(R.id.mConfirmBtn).performClick();
    Backend.await(() -> "07:30".equals(time.getText().toString()));

    list.findViewById(R.id.mSwitcher).performClick();
    // The switch tap turns the reminder off. The server record shows both that and hour 7, so
    // changing the switch kept the time set before.
    Backend.await(() -> Boolean.FALSE.equals(reminder().getSwitch()) && Integer.valueOf(7).equals(reminder().getHour()));
  }

  @Test
  public void editsATargetsValueAndKeepsItForTextThatIsNoNumber() throws Exception {
    LearningTargetListActivity list = openList("13800000913");
    RecyclerView rows = list.findViewById(R.id.mCompleteRv);
    Backend.await(() -> rowTexts(rows, R.id.mNameTv0).size() == 2);
    list.findViewById(R.id.mResetTv).performClick();
    LearningTargetSettingActivity setting = Robolectric.buildActivity(LearningTargetSettingActivity.class,
        Backend.nextStarted(list, LearningTargetSettingActivity.class)).setup().get();
    RecyclerView active = setting.findViewById(R.id.mTopList);

    // Called only for its layout pass, so the active list has a child at index 1 to click.
    rowTexts(active, R.id.mTv);
    active.getChildAt(1).performClick();
    // Input that is not a number leaves the target at its old value of 20. Then "35" replaces it,
    // and the list screen's second data view follows with "/35".
    enter("many");
    assertEquals("Learn 20 new words a day", rowTexts(active, R.id.mTv).get(1));
    active.getChildAt(1).performClick();
    enter("35");
    assertEquals("Learn 35 new words a day", rowTexts(active, R.id.mTv).get(1));
    Backend.await(() -> rowTexts(rows, R.id.mDataTv1).equals(Arrays.asList("/2000", "/35")));
  }

  /**
   * Fills the latest MaterialDialog's input field and presses its positive button, the same path a
   * user takes to confirm.
   */
  private static void enter(String text) {
    MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
    DialogInputExtKt.getInputField(dialog).setText(text);
    DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
  }

  /**
   * Turns the checked InterruptedException into an unchecked one, so reminder() can be called
   * inside a plain expression such as the await condition.
   */
  private static StudyReminder reminder() {
    try {
      return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> api().getStudyReminder(c));
    } catch (InterruptedException e) {
      throw new IllegalStateException(e);
    }
  }
}

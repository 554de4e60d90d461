/*
 * Starts the language tutors' chat straight from its intent, checks that the English tutor answers
 * a question, and checks that after recreation the shown tutor page still has its tutor.
 */
package com.mobile.shannon.pax.chat;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.entity.algo.ChatRobotMessage;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import testsupport.Backend;
import testsupport.SignedInUser;

/** The language tutors' chat (job 44): nothing in the sources starts it, so its intent does. */
@RunWith(RobolectricTestRunner.class)
public class ChatRobotActivityTest {
  @Test
  public void theEnglishTutorAnswersAQuestion() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800001406");
    ChatRobotActivity activity = Robolectric.buildActivity(ChatRobotActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), ChatRobotActivity.class)).setup().get();
    // The tutor pages and their input come later, so the test waits for the send field before
    // using it.
    Backend.await(() -> activity.findViewById(R.id.mSendEt) != null);
    assertEquals("English", ((TextView) activity.findViewById(R.id.mTitleTv)).getText().toString());

    ((EditText) activity.findViewById(R.id.mSendEt)).setText("how are you");
    activity.findViewById(R.id.mSendBtn).performClick();
    ShadowLooper.idleMainLooper();
    // The answer row is added after a 500 ms delay, so the clock is moved past it before polling.
    ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    RecyclerView list = activity.findViewById(R.id.mListRv);
    Backend.await(() -> {
      List<ChatRobotMessage> rows = ((ChatRobotAdapter) list.getAdapter()).getData();
      // With no rows before the question, the question is row 0 and the robot's answer is row 1,
      // which must have stopped loading.
      return rows.size() == 2 && rows.get(1).is_robot() && !rows.get(1).is_loading()
          && "(english tutor) You said: how are you".equals(rows.get(1).getContent());
    });
    assertEquals("how are you", ((ChatRobotAdapter) list.getAdapter()).getData().get(0).getContent());
  }

  @Test
  public void theTutorsPagesAreMadeAgainWithTheScreen() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800001409");
    ActivityController<ChatRobotActivity> screen = Robolectric.buildActivity(ChatRobotActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), ChatRobotActivity.class)).setup();
    Backend.await(() -> screen.get().findViewById(R.id.mSendEt) != null);
    // A turn of the device makes the screen again: the pages the system keeps come back with their tutors.
    screen.recreate();
    // recreate() replaces the instance, so the controller's get() returns the new activity.
    ChatRobotActivity again = screen.get();
    Backend.await(() -> again.findViewById(R.id.mSendEt) != null);
    // The resumed tutor fragment is the page on screen; findFirst().get() throws if none is
    // resumed.
    ChatRobotFragment shown = (ChatRobotFragment) again.getSupportFragmentManager().getFragments().stream()
        .filter(f -> f instanceof ChatRobotFragment && f.isResumed()).findFirst().get();
    // The tutor's key is lower case, "english", while the title shows "English".
    assertEquals("english", shown.getMTutor().getKey());
  }
}

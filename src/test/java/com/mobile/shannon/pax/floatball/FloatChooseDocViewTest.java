/*
 * Checks that the float writing window's change-document chooser lists the user's documents,
 * switches the writing view to a tapped one, and puts a locked one behind its password. Two
 * documents are created through the backend, the Diary's pax_id is looked up in the server store,
 * then share info is fetched and the Diary locked through WorkDocManager's suspend functions, each
 * run with runBlocking. Creating the service builds the float views held by FloatBallManager; the
 * tap helper lays out the chooser's list so there are rows to click.
 */
package com.mobile.shannon.pax.floatball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.mobile.shannon.pax.aigc.AIGenerateActivityTest;
import com.mobile.shannon.pax.controllers.WorkDocManager;
import com.mobile.shannon.pax.mywork.MyWorkFragmentTest;
import java.time.Duration;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.ApiServer;
import testsupport.Backend;

/** The float writing window's change-document button opens the chooser; a locked document asks for its password. */
@RunWith(RobolectricTestRunner.class)
public class FloatChooseDocViewTest {
  /**
   * A RecyclerView creates child rows only after measure and layout, so the list is laid out at a
   * fixed 1080 by 2000 before its rows are searched; every row whose text includes the title is
   * clicked.
   */
  private static void tap(FloatChooseDocView chooser, String title) {
    RecyclerView list = chooser.getContentList();
    list.measure(0, 0);
    list.layout(0, 0, 1080, 2000);
    for (int i = 0; i < list.getChildCount(); i++) {
      View row = list.getChildAt(i);
      if (AIGenerateActivityTest.texts(row).contains(title)) row.performClick();
    }
  }

  @Test
  public void theChosenDocumentIsWrittenInAndALockedOneOpensWithItsPassword() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800000931");
    MyWorkFragmentTest.createDoc(0, "Open notes", "Some notes");
    MyWorkFragmentTest.createDoc(0, "Diary", "My days");
    long diary = 0;
    for (JsonObject doc : server.storeDocs()) if (doc.get("name").getAsString().equals("Diary")) diary = doc.get("pax_id").getAsLong();
    // Copied into an effectively final local so the lambda below can capture it, since diary
    // itself is reassigned in the loop; it stays 0 if no Diary is found.
    long lockId = diary;
    // The password check later treats 1234 as right and 0000 as wrong, so share info is fetched
    // with 1234 before the document is locked.
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> WorkDocManager.INSTANCE.fetchShareInfo("1234", null, null, c));
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> WorkDocManager.INSTANCE.updateLock(lockId, true, null, null, c));

    // Created without an intent; the writing and chooser views used below come from
    // FloatBallManager once the service exists.
    Robolectric.buildService(StartFloatBallService.class).create();
    FloatWritingView writing = FloatBallManager.INSTANCE.getWritingView();
    FloatChooseDocView chooser = FloatBallManager.INSTANCE.getChooseDocView();
    writing.getChangeDocBtn().performClick();
    assertNotNull(chooser.getParent());
    // The chooser's adapter may be null until its first load, so both it and a size of two
    // documents are awaited.
    Backend.await(() -> chooser.getAdapter() != null && chooser.getAdapter().getData().size() == 2);
    tap(chooser, "Open notes");
    assertTrue(AIGenerateActivityTest.texts(writing).contains("Open notes"));
    assertEquals(View.GONE, chooser.getVisibility());

    // Opened again, the locked diary asks for the password: a wrong one is refused, the right one opens it.
    writing.getChangeDocBtn().performClick();
    Backend.await(() -> chooser.getAdapter().getData().size() == 2);
    tap(chooser, "Diary");
    // A locked document shows the password dialog instead of switching the writing view to it.
    assertEquals(View.VISIBLE, chooser.getDialogContainer().getVisibility());
    chooser.getPasswordEt().setText("0000");
    chooser.findViewById(com.mobile.shannon.pax.R.id.mConfirmBtn).performClick();
    TextView hint = chooser.getHintTv();
    // Verification is asynchronous, so the hint text is polled until it shows the refusal for the
    // wrong password.
    Backend.await(() -> hint.getText().toString().equals("密码错误"));
    chooser.getPasswordEt().setText("1234");
    chooser.findViewById(com.mobile.shannon.pax.R.id.mConfirmBtn).performClick();
    Backend.await(() -> hint.getText().toString().equals("验证成功"));
    // The dialog closes some time after a successful check, so the looper is advanced 300 ms
    // before checking that the writing view now shows the Diary.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    assertTrue(AIGenerateActivityTest.texts(writing).contains("Diary"));
    assertEquals(View.GONE, chooser.getDialogContainer().getVisibility());
  }
}

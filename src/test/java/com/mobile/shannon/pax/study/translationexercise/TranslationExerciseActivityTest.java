/*
 * Tests TranslationExerciseActivity against the test server. Exercise 7 is seeded and fetched at
 * random, and a saved record is passed in the intent. An answer is submitted, then found, reopened
 * and deleted from the history screen, and a blank submit is refused. exerciseOf is the shared
 * setup: it seeds exercise 7, signs in and starts the activity with no extras, returning once the
 * activity's exercise field is set. Server checks use server.requests(), a collection of strings
 * made of method and path.
 */
package com.mobile.shannon.pax.study.translationexercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.entity.study.TranslationExercise;
import com.mobile.shannon.pax.entity.study.TranslationExerciseRecord;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.ApiServer;
import testsupport.Backend;

/**
 * The translation exercise screen, opened as the exercise home opens it, shows a random exercise
 * of the server (GET translation_exercise/random_exercise) in the exercise language; opened with a
 * saved answer, as the reader opens a record, it shows that one. A submitted answer is kept and
 * listed in the history, a tap there fetches it and opens it, and a long press confirmed deletes it
 * (DELETE translation_exercise/answer_record); a blank one is not sent; the suggested answer is the other language's.
 */
@RunWith(RobolectricTestRunner.class)
public class TranslationExerciseActivityTest {

  @Test
  public void showsAnExerciseFromTheServer() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    ApiServer server = Backend.connect(app);
    // Exercise 7 is seeded with distinct title and texts, so the assertions can tell it apart.
    server.addTranslationExercise(7, "CET4", "Spring", "春天来了，花都开了。", "Spring has come and the flowers are out.");
    Backend.signIn("13800000061");

    TranslationExerciseActivity activity = Robolectric.buildActivity(TranslationExerciseActivity.class,
        new Intent(app, TranslationExerciseActivity.class)).setup().get();
    // contentEquals compares against the CharSequence the TextView holds without turning it into a
    // String first.
    Backend.await(() -> "Spring".contentEquals(activity.getBinding().mTitleTv.getText()));
    assertEquals("春天来了，花都开了。", activity.getBinding().mSourceTextTv.getText().toString());
    assertEquals(7, activity.exercise.getId());
    // The request list is passed as the failure message, so a miss shows what was actually
    // requested.
    assertTrue(server.requests().toString(), server.requests().contains("GET /api/translation_exercise/random_exercise"));
  }

  @Test
  public void showsTheSavedAnswerItIsOpenedWith() {
    Application app = RuntimeEnvironment.getApplication();
    // No backend is connected here: the record carries the whole exercise, and the views are
    // asserted right after setup without waiting.
    TranslationExercise exercise = new TranslationExercise(3, "Rain", "下雨了。", "It is raining.");
    Intent intent = new Intent(app, TranslationExerciseActivity.class)
        .putExtra("translation_exercise_record", new TranslationExerciseRecord(exercise, "en", "在下雨。"));

    TranslationExerciseActivity activity = Robolectric.buildActivity(TranslationExerciseActivity.class, intent).setup().get();
    assertEquals("Rain", activity.getBinding().mTitleTv.getText().toString());
    assertEquals("It is raining.", activity.getBinding().mSourceTextTv.getText().toString());
    assertEquals("在下雨。", activity.getBinding().mTranslationEt.getText().toString());
  }

  /**
   * Takes the server the caller got from Backend.connect, connects again, and seeds exercise 7 on
   * that server before signing in.
   */
  static TranslationExerciseActivity exerciseOf(ApiServer server, String phone) throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    server.addTranslationExercise(7, "CET4", "Spring", "春天来了，花都开了。", "Spring has come and the flowers are out.");
    Backend.signIn(phone);
    TranslationExerciseActivity activity = Robolectric.buildActivity(TranslationExerciseActivity.class).setup().get();
    // exercise is set when the random fetch returns, so callers can read it at once.
    Backend.await(() -> activity.exercise != null);
    return activity;
  }

  @Test
  public void aSubmittedAnswerIsInTheHistory() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    TranslationExerciseActivity activity = exerciseOf(server, "13800000921");
    activity.getBinding().mTranslationEt.setText("My answer");
    activity.getBinding().mSubmitBtn.performClick();
    // The wait requires both the request and the success toast, so it ends only after the reply
    // was handled.
    Backend.await(() -> server.requests().contains("POST /api/translation_exercise/answer")
        && activity.getString(R.string.submit_success).equals(ShadowToast.getTextOfLatestToast()));
    assertFalse(activity.getBinding().mSubmitBtn.isEnabled());

    activity.getBinding().mHistoryBtn.performClick();
    Intent started = Backend.nextStarted(activity, TranslationExerciseHistoryActivity.class);
    TranslationExerciseHistoryActivity history =
        Robolectric.buildActivity(TranslationExerciseHistoryActivity.class, started).setup().get();
    RecyclerView list = history.getBinding().mContentList;
    // The adapter appears once the history loads, so it is null-checked before counting; the one
    // item is the answer just sent.
    Backend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    // Lays out the list so that row 0 exists as a child view.
    list.measure(0, 0);
    list.layout(0, 0, 1000, 2000);
    View row = list.getChildAt(0);
    assertEquals(activity.exercise.getTitle(), ((TextView) row.findViewById(R.id.mTitleTv)).getText().toString());
    assertEquals("My answer", ((TextView) row.findViewById(R.id.mContentTv)).getText().toString());

    // The tap fetches the record from the server (the GET checked below) and starts the exercise
    // screen with it as the translation_exercise_record extra, the same extra the second test
    // builds by hand.
    row.performClick();
    Intent reopened = Backend.nextStarted(history, TranslationExerciseActivity.class);
    assertTrue(server.requests().contains("GET /api/translation_exercise/answer_record"));
    TranslationExerciseRecord record = (TranslationExerciseRecord) reopened.getSerializableExtra("translation_exercise_record");
    assertEquals("My answer", record.getAnswer());

    // The long press opens a confirmation dialog; only its positive button sends the DELETE, after
    // which the list is empty.
    row.performLongClick();
    DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
    Backend.await(() -> list.getAdapter().getItemCount() == 0);
    assertTrue(server.requests().contains("DELETE /api/translation_exercise/answer_record"));
  }

  @Test
  public void aBlankAnswerIsNotSentAndTheSuggestedAnswerIsTheOtherLanguage() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    TranslationExerciseActivity activity = exerciseOf(server, "13800000922");
    String submit = "POST /api/translation_exercise/answer";
    // Counting before the click makes the final check independent of any earlier entries in the
    // request list.
    int submitted = Collections.frequency(server.requests(), submit);
    activity.getBinding().mSubmitBtn.performClick();
    Backend.await(() -> activity.getString(R.string.please_input_translation).equals(ShadowToast.getTextOfLatestToast()));
    // Unlike a successful submit, a refused blank answer leaves the submit button enabled.
    assertTrue(activity.getBinding().mSubmitBtn.isEnabled());

    activity.getBinding().mCheckAnswerTv.performClick();
    assertTrue(activity.isSuggestedAnswerVisible());
    // The test does not fix which language the suggestion is in, so it accepts either text and
    // then requires it to differ from the source shown.
    Backend.await(() -> activity.exercise.getEn().equals(activity.getBinding().mSuggestedAnswerTv.getText().toString())
        || activity.exercise.getZh().equals(activity.getBinding().mSuggestedAnswerTv.getText().toString()));
    assertFalse(activity.getBinding().mSourceTextTv.getText().toString()
        .equals(activity.getBinding().mSuggestedAnswerTv.getText().toString()));
    assertEquals(submitted, Collections.frequency(server.requests(), submit));
  }
}

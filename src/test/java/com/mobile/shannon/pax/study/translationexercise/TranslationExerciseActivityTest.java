package com.mobile.shannon.pax.study.translationexercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import com.mobile.shannon.pax.entity.study.TranslationExercise;
import com.mobile.shannon.pax.entity.study.TranslationExerciseRecord;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.ApiServer;
import testsupport.Backend;

/**
 * The translation exercise screen, opened as the exercise home opens it, shows a random exercise
 * of the server (GET translation_exercise/random_exercise) in the exercise language; opened with a
 * saved answer, as the reader opens a record, it shows that one.
 */
@RunWith(RobolectricTestRunner.class)
public class TranslationExerciseActivityTest {

  @Test
  public void showsAnExerciseFromTheServer() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    ApiServer server = Backend.connect(app);
    server.addTranslationExercise(7, "CET4", "Spring", "春天来了，花都开了。", "Spring has come and the flowers are out.");
    Backend.signIn("13800000061");

    TranslationExerciseActivity activity = Robolectric.buildActivity(TranslationExerciseActivity.class,
        new Intent(app, TranslationExerciseActivity.class)).setup().get();
    Backend.await(() -> "Spring".contentEquals(activity.getBinding().mTitleTv.getText()));
    assertEquals("春天来了，花都开了。", activity.getBinding().mSourceTextTv.getText().toString());
    assertEquals(7, activity.exercise.getId());
    assertTrue(server.requests().toString(), server.requests().contains("GET /api/translation_exercise/random_exercise"));
  }

  @Test
  public void showsTheSavedAnswerItIsOpenedWith() {
    Application app = RuntimeEnvironment.getApplication();
    TranslationExercise exercise = new TranslationExercise(3, "Rain", "下雨了。", "It is raining.");
    Intent intent = new Intent(app, TranslationExerciseActivity.class)
        .putExtra("translation_exercise_record", new TranslationExerciseRecord(exercise, "en", "在下雨。"));

    TranslationExerciseActivity activity = Robolectric.buildActivity(TranslationExerciseActivity.class, intent).setup().get();
    assertEquals("Rain", activity.getBinding().mTitleTv.getText().toString());
    assertEquals("It is raining.", activity.getBinding().mSourceTextTv.getText().toString());
    assertEquals("在下雨。", activity.getBinding().mTranslationEt.getText().toString());
  }
}

package com.mobile.shannon.pax.study.translationexercise;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import server.ApiServer;
import testsupport.Backend;

/**
 * A saved answer of the translation history pressed long and confirmed is deleted
 * (MultiTypeClickListener's case 25, DiscoverDeferredAction's case 4: DELETE
 * translation_exercise/answer_record) and the history, loaded again, is empty.
 */
@RunWith(RobolectricTestRunner.class)
public class TranslationExerciseHistoryDeleteTest {
  @Test
  public void anAnswerPressedLongIsDeleted() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    TranslationExerciseActivity activity = TranslationExerciseActivityTest.exerciseOf(server, "13800000923");
    activity.getBinding().mTranslationEt.setText("My answer");
    activity.getBinding().mSubmitBtn.performClick();
    Backend.await(() -> server.requests().contains("POST /api/translation_exercise/answer"));

    activity.getBinding().mHistoryBtn.performClick();
    Intent started = Backend.nextStarted(activity, TranslationExerciseHistoryActivity.class);
    TranslationExerciseHistoryActivity history =
        Robolectric.buildActivity(TranslationExerciseHistoryActivity.class, started).setup().get();
    RecyclerView list = history.getBinding().mContentList;
    Backend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
    list.measure(0, 0);
    list.layout(0, 0, 1000, 2000);
    list.getChildAt(0).performLongClick();
    DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
    Backend.await(() -> list.getAdapter().getItemCount() == 0);
    assertTrue(server.requests().contains("DELETE /api/translation_exercise/answer_record"));
  }
}

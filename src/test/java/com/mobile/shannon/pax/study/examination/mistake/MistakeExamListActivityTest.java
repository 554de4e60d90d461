/*
 * Seeds mistakes directly through the API, then drives the mistake notebook. It checks the rows
 * and their counts, a search that narrows them, and a MistakeChangeEvent posted on the default
 * EventBus that lowers a count. Finally a row tap opens the exam with its mistake indices.
 */
package com.mobile.shannon.pax.study.examination.mistake;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import api.ApiConfig;
import api.PaxApi;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.entity.event.MistakeChangeEvent;
import com.mobile.shannon.pax.entity.exam.SetMistakeRequest;
import com.mobile.shannon.pax.study.examination.ExamBaseActivity;
import com.mobile.shannon.pax.study.examination.multiplechoice.MultipleChoiceActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.Backend;
import testsupport.SignedInUser;

/** The mistake notebook: the exams with mistakes left, their search, and redoing one's mistakes. */
@RunWith(RobolectricTestRunner.class)
public class MistakeExamListActivityTest {
  /**
   * Reads one TextView from each attached row. The list is measured, then laid out at 1080 by 4000
   * so its rows exist, and only rows that fit that height are read.
   */
  private static List<String> rowTexts(RecyclerView list, int id) {
    list.measure(0, 0);
    list.layout(0, 0, 1080, 4000);
    List<String> texts = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
    return texts;
  }

  /**
   * Stores `questions` as the mistake indices of exam `id` on the server, blocking until the
   * suspend call returns.
   */
  private static void setMistakes(String id, Integer... questions) throws InterruptedException {
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
        ApiConfig.getContainer().create(PaxApi.class).setExamMistake(new SetMistakeRequest(id, Arrays.asList(questions)), c));
  }

  @Test
  public void listsSearchesAndOpensAnExamWithItsMistakes() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800000921");
    setMistakes("mc-cet4-1", 1, 2);
    setMistakes("bc-cet4-1", 3);
    MistakeExamListActivity book = Robolectric.buildActivity(MistakeExamListActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), MistakeExamListActivity.class)).setup().get();
    RecyclerView rows = book.findViewById(R.id.recyclerView);
    // mc-cet4-1 gets two mistakes and bc-cet4-1 gets one. The titles and the counts "1" then "2"
    // show the banked cloze row listed first.
    Backend.await(() -> rowTexts(rows, R.id.mTitleTv).equals(Arrays.asList("CET-4 Banked cloze", "CET-4 Reading: Section C")));
    assertEquals(Arrays.asList("1", "2"), rowTexts(rows, R.id.mCountTv));

    book.getBinding().searchEt.setText("reading");
    book.getBinding().searchBtn.performClick();
    Backend.await(() -> rowTexts(rows, R.id.mTitleTv).equals(Arrays.asList("CET-4 Reading: Section C")));
    // The event's list [2] brings the reading row's count to "1". The next line asserts this
    // without any wait.
    EventBus.getDefault().post(new MistakeChangeEvent("multiple_choice", Arrays.asList(2), "mc-cet4-1"));
    assertEquals(Arrays.asList("1"), rowTexts(rows, R.id.mCountTv));

    rows.getChildAt(0).performClick();
    Intent exam = Backend.nextStarted(book, MultipleChoiceActivity.class);
    // The started intent still carries [1, 2], the indices stored on the server, not the single
    // index from the event.
    assertEquals(Arrays.asList(1, 2), exam.getSerializableExtra(ExamBaseActivity.PARAM_WORD_LIST));
  }
}

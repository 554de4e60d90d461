/*
 * Drives two cloze exams through the UI under Robolectric against the test backend. Each test
 * signs a user in, opens an exam list by tag and taps the paper's row. It builds the exam activity
 * from the intent the list started, fills two blanks through fill and shows the answers. It then
 * polls the server until only the second blank is stored as a mistake. GrammarClozeActivityTest
 * also calls fill, so the way fill finds blanks binds both files.
 */
package com.mobile.shannon.pax.study.examination.cloze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import api.ApiConfig;
import api.PaxApi;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.entity.exam.ExamInfo;
import com.mobile.shannon.pax.study.examination.ExamListActivity;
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
import testsupport.Exams;
import testsupport.SignedInUser;

/** A banked cloze exam from the exam list: blanks filled from the bank, answers marked, mistakes kept. */
@RunWith(RobolectricTestRunner.class)
public class BankedClozeActivityTest {
  /** Taps blank `index` of the text and picks `choice` in the sheet. */
  static void fill(BankedClozeActivity exam, int index, String choice) throws InterruptedException {
    // Works on any exam whose binding exposes contentTv. The text must already hold the paper, so
    // callers wait for mContentContainer to become visible before calling.
    TextView text = exam.getBinding().contentTv;
    Spanned spanned = (Spanned) text.getText();
    ClickableSpan[] blanks = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
    List<ClickableSpan> cloze = new ArrayList<>();
    // Only spans whose covered text starts with "__" count as blanks, and other clickable spans
    // are skipped, so `index` counts blanks alone.
    for (ClickableSpan span : blanks) if (spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString().startsWith("__")) cloze.add(span);
    // Sorted by start offset so that index 0 is the first blank in reading order, whatever order
    // getSpans returned.
    cloze.sort((a, b) -> spanned.getSpanStart(a) - spanned.getSpanStart(b));
    cloze.get(index).onClick(text);
    // The tap opens a dialog whose mList rows are matched by exact text. A choice that is not on
    // the sheet clicks nothing and leaves the blank as it was.
    LinearLayout rows = ShadowDialog.getLatestDialog().findViewById(R.id.mList);
    for (int i = 0; i < rows.getChildCount(); i++) {
      if (((TextView) rows.getChildAt(i)).getText().toString().equals(choice)) rows.getChildAt(i).performClick();
    }
  }

  @Test
  public void blanksAreFilledFromTheBankAndTheWrongOnesKeptAsMistakes() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800000921");
    Intent listIntent = new Intent(RuntimeEnvironment.getApplication(), ExamListActivity.class)
        .putExtra("tag", "cet4").putExtra("title", "CET-4").putExtra("type", "English");
    ExamListActivity list = Robolectric.buildActivity(ExamListActivity.class, listIntent).setup().get();
    LinearLayout rows = list.getBinding().listLayout;
    // The list fills in asynchronously. If the banked cloze row has not arrived when the loop
    // below runs, the loop clicks nothing.
    Backend.await(() -> rows.getChildCount() > 1);
    for (int i = 0; i < rows.getChildCount(); i++) {
      if (((TextView) rows.getChildAt(i)).getText().toString().equals("CET-4 Banked cloze")) rows.getChildAt(i).performClick();
    }

    // Backend.nextStarted supplies the intent ExamListActivity started for the tapped row, so the
    // exam gets the extras the list put on it.
    BankedClozeActivity exam = Robolectric.buildActivity(BankedClozeActivity.class, Backend.nextStarted(list, BankedClozeActivity.class)).setup().get();
    Backend.await(() -> exam.getBinding().mContentContainer.getVisibility() == View.VISIBLE);
    // A banked cloze shows one shared bank for all blanks, comma separated.
    assertEquals("clean, keep, sell", exam.getBinding().choicesTv.getText().toString());
    // Blank 0 gets its right word and blank 1 a wrong one. The next assertion shows each picked
    // word placed between the blank's underscores.
    fill(exam, 0, "clean");
    fill(exam, 1, "sell");
    assertEquals("Cities plant trees to __clean__ the air. Trees also __sell__ the streets cool in summer.",
        exam.getBinding().contentTv.getText().toString());

    exam.getBinding().showAnswerBtn.performClick();
    // With answers shown, the wrong pick "sell" and the right word "keep" appear together in the
    // text.
    assertTrue(exam.getBinding().contentTv.getText().toString().contains("sell keep the streets"));
    // Reads the server's mistake list directly. The poll passes only when bc-cet4-1 carries
    // exactly [1], the zero-based index of the wrong blank. An interrupted call counts as not yet.
    Backend.await(() -> {
      try {
        @SuppressWarnings("unchecked")
        List<ExamInfo> mistakes = (List<ExamInfo>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
            (scope, c) -> ApiConfig.getContainer().create(PaxApi.class).getExamMistakeList(null, 0, 100, c));
        for (ExamInfo e : mistakes) if (e.getId().equals("bc-cet4-1")) return e.getMistake_questions().equals(Arrays.asList(1));
        return false;
      } catch (InterruptedException e) {
        return false;
      }
    });
  }

  @Test
  public void aClozeOffersEachBlanksOwnChoicesAndKeepsTheWrongOne() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800000923");
    Intent listIntent = new Intent(RuntimeEnvironment.getApplication(), ExamListActivity.class)
        .putExtra("tag", "cet4_cloze").putExtra("title", "CET-4").putExtra("type", "English");
    ExamListActivity list = Robolectric.buildActivity(ExamListActivity.class, listIntent).setup().get();
    Backend.await(() -> Exams.texts(list.getBinding().listLayout).equals(Arrays.asList("CET-4 Cloze")));
    list.getBinding().listLayout.getChildAt(0).performClick();

    ClozeActivity exam = Robolectric.buildActivity(ClozeActivity.class, Backend.nextStarted(list, ClozeActivity.class)).setup().get();
    Backend.await(() -> exam.getBinding().mContentContainer.getVisibility() == View.VISIBLE);
    // A plain cloze lists each blank's own choices on a numbered line, not one shared bank.
    assertEquals("1: go, goes, went\n2: was, were, is\n", exam.getBinding().choicesTv.getText().toString());
    fill(exam, 0, "go");
    fill(exam, 1, "were");
    assertEquals("Every morning I __go__ to school by bus. Yesterday the bus __were__ late.",
        exam.getBinding().contentTv.getText().toString());
    exam.getBinding().showAnswerBtn.performClick();
    // Blank 1 ("were") is the wrong one, so [1] is the expected mistake list for cz-cet4-1.
    Backend.await(() -> Arrays.asList(1).equals(Exams.mistakesOf("cz-cet4-1")));
  }
}

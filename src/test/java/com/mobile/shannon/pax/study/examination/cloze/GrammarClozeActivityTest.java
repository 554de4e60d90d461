/*
 * Opens a grammar cloze paper straight from an intent that carries a Gson-built ExamInfo, with no
 * exam list in between. It then fills two blanks with BankedClozeActivityTest.fill, shows the
 * answers and polls until the second blank is stored as the paper's mistake.
 */
package com.mobile.shannon.pax.study.examination.cloze;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import com.google.gson.Gson;
import com.mobile.shannon.pax.entity.exam.ExamInfo;
import com.mobile.shannon.pax.study.examination.ExamBaseActivity;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.Backend;
import testsupport.Exams;
import testsupport.SignedInUser;

/** A grammar cloze paper opened by its intent: read/comment/ResultCallback's case 7 sets it up. */
@RunWith(RobolectricTestRunner.class)
public class GrammarClozeActivityTest {
  @Test
  public void thePaperIsSetUpByItsCaseAndTheWrongBlankKept() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800000931");
    // Only id, tag and type are set here, so the title asserted below is not taken from this JSON.
    ExamInfo info = new Gson().fromJson("{\"id\":\"gc-cet4-1\",\"tag\":\"cet4_grammar\",\"type\":\"grammar_cloze\"}", ExamInfo.class);
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), GrammarClozeActivity.class)
        .putExtra(ExamBaseActivity.PARAM_EXAM_INFO, info).putExtra("id", "gc-cet4-1");
    GrammarClozeActivity exam = Robolectric.buildActivity(GrammarClozeActivity.class, intent).setup().get();
    Backend.await(() -> exam.getBinding().mContentContainer.getVisibility() == View.VISIBLE);
    assertEquals("CET-4 Grammar cloze", exam.getBinding().titleTv.getText().toString());
    assertEquals("goes, won, winning", exam.getBinding().choicesTv.getText().toString());
    BankedClozeActivityTest.fill(exam, 0, "goes");
    // "winning" is the wrong word for blank 1, so the awaited mistake list is [1].
    BankedClozeActivityTest.fill(exam, 1, "winning");
    assertEquals("Tom __goes__ to work every day. Last year he __winning__ a prize.", exam.getBinding().contentTv.getText().toString());
    exam.getBinding().showAnswerBtn.performClick();
    Backend.await(() -> Arrays.asList(1).equals(Exams.mistakesOf("gc-cet4-1")));
  }
}

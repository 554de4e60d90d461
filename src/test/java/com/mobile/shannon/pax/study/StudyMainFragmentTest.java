/*
 * Checks the Study tab of the main screen. The first test stores a cet6 study-board record on the
 * server before the screen opens, then checks the two targets, a sign-in total of 0, the single
 * exam on the Exams page and the translation-exercise button. The second test runs
 * StudyMainSignInTask directly, expects the total to read 1, then calls o() and waits for the
 * sign-in button to hide.
 */
package com.mobile.shannon.pax.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import api.ApiConfig;
import api.PaxApi;
import com.mobile.pitaya.appdomestic.MainActivityDomestic;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.entity.study.StudyBoardRequest;
import com.mobile.shannon.pax.study.translationexercise.TranslationExerciseActivity;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.Backend;

/** The Study tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StudyMainFragmentTest {
  /**
   * Every child of the layout must be a TextView, or the cast fails.
   */
  static List<String> texts(LinearLayout list) {
    List<String> texts = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) texts.add(((TextView) list.getChildAt(i)).getText().toString());
    return texts;
  }

  /**
   * Selects the tab by tapping binding.u, then returns the fragment at the index getStudyIndex
   * gives.
   */
  static StudyMainFragment studyTab(MainActivityDomestic main) {
    main.getBinding().u.performClick();
    return (StudyMainFragment) main.getFragments().get(main.getStudyIndex());
  }

  @Test
  public void showsTheTargetsSignInAndTheBoardAndOpensTheTranslationExercise() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800000901");
    // runBlocking makes sure the board record exists on the server before the main screen loads.
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
        ApiConfig.getContainer().create(PaxApi.class).addStudyBoardRecord(new StudyBoardRequest("exam", "cet6"), c));
    MainActivityDomestic main = Robolectric.buildActivity(MainActivityDomestic.class).setup().get();
    StudyMainFragment study = studyTab(main);

    // Waits for exactly two children, so the texts are read only once the list is complete.
    Backend.await(() -> study.getBinding() != null && study.getBinding().targetsLayout.getChildCount() == 2);
    assertEquals(java.util.Arrays.asList("Read 2000 words a day", "Learn 20 new words a day"), texts(study.getBinding().targetsLayout));
    Backend.await(() -> study.getBinding().signInButton.getVisibility() == View.VISIBLE);
    assertEquals("0", study.getBinding().signTotalText.getText().toString());

    study.getBinding().viewPager.setCurrentItem(1);
    // Pages are indexed by pager position: 1 is the exam page and 2 the exercise page.
    com.mobile.shannon.pax.study.home.ExamFragment exams = (com.mobile.shannon.pax.study.home.ExamFragment) study.getFragments().get(1);
    Backend.await(() -> exams.getAdapter().getData().size() == 1);
    assertEquals("CET-6", exams.getAdapter().getData().get(0).getTitle());
    assertTrue(study.getTabTitles().contains("Exams"));

    study.getBinding().viewPager.setCurrentItem(2);
    ((com.mobile.shannon.pax.study.home.ExerciseFragment) study.getFragments().get(2)).getBinding().translationExerciseBtn.performClick();
    Backend.nextStarted(main, TranslationExerciseActivity.class);
  }

  @Test
  public void signingInCountsTheDayAndHidesTheButton() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800000902");
    MainActivityDomestic main = Robolectric.buildActivity(MainActivityDomestic.class).setup().get();
    StudyMainFragment study = studyTab(main);
    Backend.await(() -> study.getBinding() != null && study.getBinding().signInButton.getVisibility() == View.VISIBLE);

    // The task runs to completion on the test thread, so the total can be asserted right away. The
    // button is checked only after o() has been called, and that check is awaited.
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> new StudyMainSignInTask(study).run(c));
    assertEquals("1", study.getBinding().signTotalText.getText().toString());
    study.o();
    Backend.await(() -> study.getBinding().signInButton.getVisibility() == View.GONE);
  }
}

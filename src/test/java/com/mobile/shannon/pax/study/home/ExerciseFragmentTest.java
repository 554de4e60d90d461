/*
 * Adds the six_minute listening record to the study board and opens the exercises page of the
 * study pager. It waits for the listening adapter to hold two items. It then marks the first
 * resource completed through MyWorkFragmentTest's tap and pick, and checks that the completed
 * section appears with a count while the listening list gives way to its empty view. Finally it
 * checks that the writing exercise button starts WritingExerciseActivity.
 */
package com.mobile.shannon.pax.study.home;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import api.ApiConfig;
import api.PaxApi;
import com.mobile.pitaya.appdomestic.MainActivityDomestic;
import com.mobile.shannon.pax.databinding.FragmentExerciseBinding;
import com.mobile.shannon.pax.entity.study.StudyBoardRequest;
import com.mobile.shannon.pax.mywork.MyWorkFragmentTest;
import com.mobile.shannon.pax.study.StudyMainFragment;
import com.mobile.shannon.pax.study.writingexercise.WritingExerciseActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.Backend;

/** Study > Exercises (job 168): the board's listening resources, their long-press menu, the writing exercise. */
@RunWith(RobolectricTestRunner.class)
public class ExerciseFragmentTest {
  @Test
  public void aListeningResourceMarkedCompletedMovesToTheCompletedListAndTheWritingExerciseOpens() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800000168");
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
        ApiConfig.getContainer().create(PaxApi.class).addStudyBoardRecord(new StudyBoardRequest("listen", "six_minute"), c));
    MainActivityDomestic main = Robolectric.buildActivity(MainActivityDomestic.class).setup().get();
    main.getBinding().u.performClick();
    StudyMainFragment study = (StudyMainFragment) main.getFragments().get(main.getStudyIndex());
    Backend.await(() -> study.getBinding() != null);
    // Page 2 of the study pager holds the exercises fragment.
    study.getBinding().viewPager.setCurrentItem(2);
    ExerciseFragment exercises = (ExerciseFragment) study.getFragments().get(2);
    // The adapter exists only after loading, so it is checked for null before its count is read.
    Backend.await(() -> exercises.getListeningAdapter() != null && exercises.getListeningAdapter().getItemCount() == 2);
    FragmentExerciseBinding binding = exercises.getBinding();

    RecyclerView listening = binding.listeningList;
    MyWorkFragmentTest.tap(listening, 0, true);
    // Row 0's item view is itself the TextView holding the title.
    assertEquals("Six-minute English", ((TextView) listening.findViewHolderForAdapterPosition(0).itemView).getText().toString());
    // In this test, pick(1) is the menu item that marks the resource completed.
    MyWorkFragmentTest.pick(1);
    Backend.await(() -> binding.completedLayout.getVisibility() == View.VISIBLE);
    // The count sits in full-width parentheses, exactly as asserted.
    assertEquals("Completed（1）", binding.completedTitle.getText().toString());
    assertEquals(View.VISIBLE, binding.listeningEmptyView.getVisibility());
    // Once the resource is completed, the listening list is gone and the empty view shows in its
    // place.
    assertEquals(View.GONE, binding.listeningList.getVisibility());

    binding.writingExerciseBtn.performClick();
    // WritingExerciseActivity is passed to nextStarted as the expected target of the intent the
    // button starts.
    Backend.nextStarted(main, WritingExerciseActivity.class);
  }
}

/*
 * Adds cet4 and then cet6 to the study board through the API and opens the main activity. It
 * switches the study pager to its exams page and waits for both entries. It then works on the
 * CET-6 row through MyWorkFragmentTest's tap and pick, and checks that the adapter data and the
 * rows list CET-6 before CET-4.
 */
package com.mobile.shannon.pax.study.home;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import api.ApiConfig;
import api.PaxApi;
import com.mobile.pitaya.appdomestic.MainActivityDomestic;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.entity.study.StudyBoardRequest;
import com.mobile.shannon.pax.mywork.MyWorkFragmentTest;
import com.mobile.shannon.pax.study.StudyMainFragment;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.Backend;

/** Study > Exams (job 167): the board's exams in order, one moved to the front from its long-press menu. */
@RunWith(RobolectricTestRunner.class)
public class ExamFragmentTest {
  /**
   * findViewHolderForAdapterPosition returns null for a position without a laid-out holder, so the
   * row must already be attached.
   */
  static String title(RecyclerView list, int position) {
    return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.mTitleTv)).getText().toString();
  }

  @Test
  public void anExamMovedToTheFrontListsFirst() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800000167");
    PaxApi api = ApiConfig.getContainer().create(PaxApi.class);
    // The records are added in this order, which lists CET-4 first before anything is moved.
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> api.addStudyBoardRecord(new StudyBoardRequest("exam", "cet4"), c));
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> api.addStudyBoardRecord(new StudyBoardRequest("exam", "cet6"), c));
    MainActivityDomestic main = Robolectric.buildActivity(MainActivityDomestic.class).setup().get();
    main.getBinding().u.performClick();
    // The study fragment sits at getStudyIndex in the main activity's fragments. Its binding is
    // awaited because it is not ready right after the click.
    StudyMainFragment study = (StudyMainFragment) main.getFragments().get(main.getStudyIndex());
    Backend.await(() -> study.getBinding() != null);
    study.getBinding().viewPager.setCurrentItem(1);
    // Page 1 of the study pager holds the exams fragment.
    ExamFragment exams = (ExamFragment) study.getFragments().get(1);
    Backend.await(() -> exams.getAdapter().getItemCount() == 2);
    RecyclerView list = exams.requireView().findViewById(R.id.mExamList);

    // Row 1 is CET-6 before the move, and pick(0) then moves it to the front.
    MyWorkFragmentTest.tap(list, 1, true);
    assertEquals("CET-6", title(list, 1));
    MyWorkFragmentTest.pick(0);
    // Waits on the adapter's data, since the move completes asynchronously. The row is tapped
    // again before the rows are read.
    Backend.await(() -> "CET-6".equals(exams.getAdapter().getData().get(0).getTitle()));
    MyWorkFragmentTest.tap(list, 0, false);
    assertEquals("CET-6", title(list, 0));
    assertEquals("CET-4", title(list, 1));
  }
}

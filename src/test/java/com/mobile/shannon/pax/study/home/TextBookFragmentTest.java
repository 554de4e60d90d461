/*
 * Seeds one textbook on the signed-in user's study board through the API, then opens the main
 * screen and the study fragment's pager page at index 3. It waits until that page's list shows a
 * single row whose text is not the empty placeholder. It then long-presses the row and picks menu
 * item 1 through MyWorkFragmentTest.pick. The test checks the result both on screen, where the
 * placeholder is back, and on the server, whose board then holds no records.
 */
package com.mobile.shannon.pax.study.home;

import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;
import android.widget.TextView;
import api.ApiConfig;
import api.PaxApi;
import com.mobile.pitaya.appdomestic.MainActivityDomestic;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.entity.study.StudyBoardRequest;
import com.mobile.shannon.pax.mywork.MyWorkFragmentTest;
import com.mobile.shannon.pax.study.StudyMainFragment;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.Backend;

/** Study > Textbooks (job 169): the board's textbook, removed from its long-press menu. */
@RunWith(RobolectricTestRunner.class)
public class TextBookFragmentTest {
  @Test
  public void aTextbookRemovedFromItsLongPressMenuLeavesTheBoard() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800000169");
    PaxApi api = ApiConfig.getContainer().create(PaxApi.class);
    // runBlocking turns the suspend API call into a plain blocking Java call, and the lambda's
    // second argument is the continuation the call needs. The record is on the server before the
    // activity is built.
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> api.addStudyBoardRecord(new StudyBoardRequest("textbook", "tb_senior_1"), c));
    MainActivityDomestic main = Robolectric.buildActivity(MainActivityDomestic.class).setup().get();
    main.getBinding().u.performClick();
    StudyMainFragment study = (StudyMainFragment) main.getFragments().get(main.getStudyIndex());
    Backend.await(() -> study.getBinding() != null);
    study.getBinding().viewPager.setCurrentItem(3);
    LinearLayout list = study.getFragments().get(3).requireView().findViewById(R.id.listLayout);
    String empty = RuntimeEnvironment.getApplication().getString(R.string.study_home_empty);
    // The row count alone can't tell the book from the empty state, because the empty state is
    // also one TextView at index 0 (see the wait after the removal), so the text must differ from
    // the placeholder string too.
    Backend.await(() -> list.getChildCount() == 1 && !((TextView) list.getChildAt(0)).getText().toString().equals(empty));

    list.getChildAt(0).performLongClick();
    MyWorkFragmentTest.pick(1);
    Backend.await(() -> ((TextView) list.getChildAt(0)).getText().toString().equals(empty));
    // Reading the board back from the server shows the removal was sent and not only hidden on
    // screen.
    List<?> board = (List<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> api.getStudyBoardRecords(c));
    assertEquals(0, board.size());
  }
}

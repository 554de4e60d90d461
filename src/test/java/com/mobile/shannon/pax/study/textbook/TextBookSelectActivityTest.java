/*
 * Checks that picking a textbook puts it on the study board only once. openAndTapFirst starts the
 * select screen and taps its first row. The first pick finishes the screen, and the study
 * fragment's pager page at index 3 then shows that book's title as its single row. A second pick
 * of the same book leaves the screen open and shows the toast "Added".
 */
package com.mobile.shannon.pax.study.textbook;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.pitaya.appdomestic.MainActivityDomestic;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.controllers.StudyDataRepository;
import com.mobile.shannon.pax.study.StudyMainFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import testsupport.Backend;

/** Choosing a textbook puts it on the study board, shown by the Study tab's Textbooks page. */
@RunWith(RobolectricTestRunner.class)
public class TextBookSelectActivityTest {
  /**
   * The list is measured and laid out by hand so that row 0 exists to click. The screen is
   * returned so the caller can check whether the tap finished it.
   */
  private static TextBookSelectActivity openAndTapFirst() {
    TextBookSelectActivity select = Robolectric.buildActivity(TextBookSelectActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), TextBookSelectActivity.class)).setup().get();
    RecyclerView list = select.findViewById(R.id.mContentList);
    list.measure(0, 0);
    list.layout(0, 0, 1080, 2000);
    list.getChildAt(0).performClick();
    return select;
  }

  @Test
  public void aChosenTextbookGoesOnTheBoardOnce() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800000931");
    MainActivityDomestic main = Robolectric.buildActivity(MainActivityDomestic.class).setup().get();
    main.getBinding().u.performClick();
    StudyMainFragment study = (StudyMainFragment) main.getFragments().get(main.getStudyIndex());
    // The expected title is read from this repository below, so the test waits until its
    // collection has loaded.
    Backend.await(() -> StudyDataRepository.INSTANCE.getExerciseCollection() != null);

    assertTrue(openAndTapFirst().isFinishing());
    study.getBinding().viewPager.setCurrentItem(3);
    LinearLayout books = study.getFragments().get(3).requireView().findViewById(R.id.listLayout);
    // Row 0 of the select list is expected to be the collection's first textbook, so its title is
    // what the board should show.
    String title = StudyDataRepository.INSTANCE.getExerciseCollection().getTextbooks().get(0).title();
    Backend.await(() -> books.getChildCount() == 1 && title.equals(((TextView) books.getChildAt(0)).getText().toString()));

    // A repeat pick of a book already on the board keeps the screen open and only shows the toast.
    assertFalse(openAndTapFirst().isFinishing());
    Backend.await(() -> "Added".equals(ShadowToast.getTextOfLatestToast()));
  }
}

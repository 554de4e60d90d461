/*
 * Drives the work preview through one session against the test backend. The font option opens a
 * choice list where a row is checked, Yes closes it, and the background option then shows the
 * folder button, whose sheet sets the button's label. A second Yes returns to the option buttons.
 * The Yes and folder buttons are looked up once and their visibility is checked after each switch.
 * The main looper is idled after every click so that work the click posted runs before the checks.
 */
package com.mobile.shannon.pax.mywork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.app.core.main.preview.PhotoFolderPickFragment;
import com.app.core.main.preview.PreviewChoiceFragment;
import com.mobile.shannon.pax.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.Backend;

/** The work preview: its options open their pickers, the background picker's folder button picks a photo folder, Yes goes back. */
@RunWith(RobolectricTestRunner.class)
public class MyWorkPreviewActivityTest {

  @Test
  public void picksAFontAndAPhotoFolderThenReturnsToThePreview() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    MyWorkPreviewActivity preview = Robolectric.buildActivity(MyWorkPreviewActivity.class).setup().get();
    View yes = preview.findViewById(R.id.mYesActionBtn);
    TextView folder = preview.findViewById(R.id.mItemActionBtn);
    // Before any option is chosen Yes is hidden; it becomes visible once a picker opens, as the
    // next check shows.
    assertEquals(View.GONE, yes.getVisibility());

    preview.findViewById(R.id.mChooseFontBtn).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(View.VISIBLE, yes.getVisibility());
    assertEquals(View.GONE, folder.getVisibility());
    // The font list is taken by its position among the manager's fragments, so another fragment
    // added ahead of it would make this cast fail or pick the wrong one.
    PreviewChoiceFragment fonts = (PreviewChoiceFragment) preview.getSupportFragmentManager().getFragments().get(3);
    assertEquals("serif", fonts.getAdapter().getData().get(2).getName());
    // Taps row 2, the "serif" entry, and expects that same entry to become the checked one.
    MyWorkFragmentTest.tap(fonts.getView().findViewById(R.id.mContentList), 2, false);
    assertTrue(fonts.getAdapter().getData().get(2).getChecked());

    yes.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    preview.findViewById(R.id.mChooseBgBtn).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // With the background picker open, the folder button is visible; during the font choice it
    // stayed hidden.
    assertEquals(View.VISIBLE, folder.getVisibility());
    folder.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    PhotoFolderPickFragment sheet = (PhotoFolderPickFragment) preview.getSupportFragmentManager().findFragmentByTag("PhotoFolderPickFragment");
    // The sheet's root view is itself the list; tapping its row 0 must label the folder button
    // with the all-photos string.
    MyWorkFragmentTest.tap((RecyclerView) sheet.getView(), 0, false);
    assertEquals(preview.getString(R.string.all_photos), folder.getText().toString());

    // A second Yes leaves the background picker: Yes hides again and the background option is back
    // on screen.
    yes.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(View.GONE, yes.getVisibility());
    assertTrue(preview.findViewById(R.id.mChooseBgBtn).isShown());
  }
}

/*
 * Opens the book preview for book b3 as a signed-in user on the test backend and finds the row at
 * position 4, whose text starts the book's opening sentence. It checks that row's text size
 * against the reading font size, then taps a word in it and expects an alert titled with that
 * word.
 */
package com.mobile.shannon.pax.read.bookread.bookpreview;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.shannon.pax.read.appearance.ReadAppearanceConfig;
import com.mobile.shannon.pax.read.readmark.ReadMarkFragmentTest;
import com.mobile.shannon.pax.widget.getwordtextview.GetWordTextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import testsupport.Backend;
import testsupport.SignedInUser;

/** The preview's text is in the reading size, and a tapped word in it is looked up (what the twin copy added). */
@RunWith(RobolectricTestRunner.class)
public class BookPreviewActivityTest {

  @Test
  public void aWordTappedInThePreviewIsLookedUp() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Backend.connect(app);
    SignedInUser.signIn("13800001214");
    BookPreviewActivity preview = Robolectric.buildActivity(BookPreviewActivity.class,
        new Intent(app, BookPreviewActivity.class).putExtra("book_id", "b3").putExtra("book_type", "book")).setup().visible().get();
    RecyclerView list = preview.getBinding().mList;
    // A one-slot array lets the lambda below hand out the row it finds, since a Java lambda
    // captures only effectively final locals.
    GetWordTextView[] content = new GetWordTextView[1];
    // Each time this condition is checked, it scrolls and idles the main looper first, so position
    // 4 can be laid out before it is looked up; findViewByPosition gives null until then, which
    // the null check covers.
    Backend.await(() -> {
      list.scrollToPosition(4);
      ShadowLooper.idleMainLooper();
      View row = list.getLayoutManager().findViewByPosition(4);
      content[0] = (GetWordTextView) row;
      return row != null && content[0].getText().toString().startsWith("Alice was beginning");
    });
    // getTextSize is in pixels, so dividing by scaledDensity turns it back into sp before
    // comparing it with the configured font size, within 0.01.
    assertEquals(ReadAppearanceConfig.INSTANCE.getFontSize(), content[0].getTextSize() / app.getResources().getDisplayMetrics().scaledDensity, 0.01);

    ReadMarkFragmentTest.tapWord(content[0], "sister");
    // The lookup dialog may appear later, so the test waits until the latest dialog is an
    // AlertDialog that is showing before it reads the title.
    Backend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
    TextView title = ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle);
    assertEquals("sister", title.getText().toString());
  }
}

package com.mobile.shannon.pax.read.bookread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.MotionEvent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.entity.file.common.Book;
import com.warkiz.widget.IndicatorSeekBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import testsupport.Backend;
import testsupport.Books;

/**
 * A book with a translation, opened from its preview with the bilingual setting, reads in the
 * bilingual reader: one row a sentence, its translation below it.
 */
@RunWith(RobolectricTestRunner.class)
public class BookReadBilingualActivityTest {

  @Test
  public void eachSentenceShowsWithItsTranslation() throws Exception {
    BookReadBilingualActivity reader = Books.openReader("13800001414", "b3", 1, true, BookReadBilingualActivity.class).get();
    RecyclerView list = reader.getBinding().recyclerView;
    Backend.await(() -> list.getChildCount() > 3);
    assertEquals(5, reader.getBilingualAdapter().getData().size());
    assertEquals("Curiouser and curiouser!", text(list, 2, R.id.mContentTv));
    assertEquals("越来越奇怪了！", text(list, 2, R.id.mTranslationTv));
    assertEquals("再见了，脚！", text(list, 4, R.id.mTranslationTv));
  }

  /**
   * The progress button of a book of more than two parts opens the progress sheet: while the thumb
   * is dragged, its indicator shows the words read up to that sentence; let go, the sheet closes.
   */
  @Test
  public void theProgressSheetShowsTheWordsReadWhereTheThumbIs() throws Exception {
    BookReadBilingualActivity reader = Books.openReader("13800001415", "b3", 1, true, BookReadBilingualActivity.class).get();
    Backend.await(() -> reader.getBinding().recyclerView.getChildCount() > 3);
    reader.getBinding().includeBottom.mProgressBtn.performClick();
    Dialog sheet = ShadowDialog.getLatestDialog();
    IndicatorSeekBar bar = sheet.findViewById(R.id.mSeekBar);
    bar.measure(0, 0);
    bar.layout(0, 0, 1010, 40);
    // The thumb (radius 10) runs over x 10..1000: x 505 is half way.
    bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
    bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 505, 20, 0));
    Book book = BookReadUserInfoListener.currentBook;
    // The share is of the whole book: its length ends where its last part ends.
    assertEquals(book.getParts().get(book.getParts().size() - 1).getPartEnd(), book.length());
    int end = book.bookSentences().get(bar.getProgress()).getEnd();
    String hint = ((TextView) bar.getIndicator().getContentView().findViewById(R.id.isb_hint)).getText().toString();
    assertEquals((int) (book.getTotalWordNum() * (float) end / book.length()) + "/" + book.getTotalWordNum() + "Words ("
        + String.format("%.1f", end * 100f / book.length()) + "%)", hint);

    bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 505, 20, 0));
    assertFalse(sheet.isShowing());
  }

  private static String text(RecyclerView list, int childIndex, int id) {
    return ((TextView) list.getChildAt(childIndex).findViewById(id)).getText().toString();
  }
}

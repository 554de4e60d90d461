package com.mobile.shannon.pax.read.bookread;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.shannon.pax.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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

  private static String text(RecyclerView list, int childIndex, int id) {
    return ((TextView) list.getChildAt(childIndex).findViewById(id)).getText().toString();
  }
}

package com.mobile.shannon.pax.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.shannon.pax.R;
import androidx.appcompat.app.AlertDialog;
import com.mobile.shannon.pax.read.newsread.NewsReadActivity;
import com.mobile.shannon.pax.read.readmark.ReadMarkFragmentTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.Backend;

/**
 * A word tapped in the article reader is looked up (dict/youdao/v2): the dialog shows the
 * translation of its base form and its English senses (one a row, by word type), found by WordNet
 * for an inflected form.
 */
@RunWith(RobolectricTestRunner.class)
public class DictionaryNavigatorTest {

  @Test
  public void aTappedWordShowsItsTranslationAndSenses() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Backend.connect(app);
    Backend.signIn("13800001204");
    Intent intent = new Intent(app, NewsReadActivity.class).putExtra("READ_TYPE", "blog").putExtra("READ_ID", "blog-1");
    NewsReadActivity reader = Robolectric.buildActivity(NewsReadActivity.class, intent).setup().get();
    Backend.await(() -> reader.getParagraphs().size() == 3);

    ReadMarkFragmentTest.tapWord(reader.getBinding().textView, "surprises");
    AlertDialog dialog = ReadMarkFragmentTest.markDialog();
    String meaning = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    assertTrue(meaning, meaning.startsWith("使惊讶\n惊喜"));
    // The English senses stand below, one a row: word type, then the sense.
    RecyclerView senses = (RecyclerView) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
    Backend.await(() -> senses.getChildCount() > 1);
    assertEquals("n.", text(senses.getChildAt(0), R.id.mWordTypeTV));
    assertEquals("the astonishment you feel when something totally unexpected happens to you", text(senses.getChildAt(0), R.id.mWordTranslationTV));
  }

  private static String text(View row, int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }
}

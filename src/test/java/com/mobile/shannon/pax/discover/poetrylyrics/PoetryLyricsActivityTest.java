/*
 * Opens PoetryLyricsActivity directly against the test Backend, taps the one seeded poem to check
 * the reader intent, then searches for a word that matches no poem.
 */
package com.mobile.shannon.pax.discover.poetrylyrics;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.shannon.pax.read.newsread.NewsReadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.Backend;

/**
 * Poetry and lyrics: the server's poems (discover/poems/byKeyword), a search by words in the
 * title; a poem opens in the reader.
 */
@RunWith(RobolectricTestRunner.class)
public class PoetryLyricsActivityTest {
  @Test
  public void aPoemOpensInTheReaderAndASearchFiltersThem() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    PoetryLyricsActivity poems = Robolectric.buildActivity(PoetryLyricsActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), PoetryLyricsActivity.class)).setup().get();
    RecyclerView list = poems.getBinding().mContentList;
    // The seeded server returns a single poem, p1, so the list settles at one row.
    Backend.await(() -> list.getChildCount() == 1);
    list.getChildAt(0).performClick();
    Intent read = Backend.nextStarted(poems, NewsReadActivity.class);
    // The poem's id reaches NewsReadActivity under READ_ID.
    assertEquals("p1", read.getStringExtra("READ_ID"));

    poems.getBinding().mSearchEt.setText("sea");
    poems.getBinding().mSearchEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    // The search starts over at page 1 and drops the old rows. "sea" matches nothing, so both the
    // laid-out rows and the adapter data end at zero.
    Backend.await(() -> poems.getPage() == 1 && list.getChildCount() == 0);
    assertEquals(0, poems.getPoemAdapter().getData().size());
  }
}

package com.mobile.shannon.pax.controllers;

import static org.junit.Assert.assertEquals;

import com.mobile.shannon.pax.database.PaxRoomDatabase;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A custom word book as the word screens open it: getWordsForList reads a list id that is no
 * built-in book from word_list_table of the app's Room database (words kept as JSON), and sorts
 * the words ignoring case.
 */
@RunWith(RobolectricTestRunner.class)
public class PaxDatabaseHolderTest {
  @Test
  public void aStoredCustomWordListIsReadBackSorted() {
    PaxRoomDatabase.getInstance().getOpenHelper().getWritableDatabase().execSQL(
        "INSERT INTO word_list_table (id, words) VALUES (?, ?)",
        new Object[] {1000001, "[\"pear\",\"Apple\",\"fig\"]"});

    assertEquals(Arrays.asList("Apple", "fig", "pear"), PaxDatabaseHolder.INSTANCE.getWordsForList(1000001, 0));
  }

  /** A built-in book (CET4, id 18) reads its words from the shipped asset wordlist/四级词汇.txt. */
  @Test
  public void aBuiltInBookReadsItsWordsFromItsAsset() {
    assertEquals(Arrays.asList("ability", "abroad", "accept"),
        PaxDatabaseHolder.INSTANCE.getWordsForList(18, 0).subList(0, 3));
  }
}

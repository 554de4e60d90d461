/*
 * Checks a word-book round trip through the server. The signed-in user adds a word remotely, the
 * local vocabulary is emptied and loaded again, and the word must then appear. After the word is
 * deleted and the vocabulary reloaded, it must be gone both from the sorted list and from
 * isWordAdded. Each suspend call runs to completion under runBlocking, so each reload sees the
 * finished write.
 */
package com.mobile.shannon.pax.controllers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.Backend;

/** Words the user adds to and removes from the word book are kept by the server (dict/vocabListWithInfo). */
@RunWith(RobolectricTestRunner.class)
public class MyWordBookServerTest {
  /**
   * Empties the cached vocabulary before loading, so the assertions read only what the fresh load
   * brings and nothing that addWordRemote or deleteWords left in the cache.
   */
  static void reload() throws InterruptedException {
    Cache.INSTANCE.getVocabInfos().clear();
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> WordRepository.INSTANCE.loadVocabulary(null, c));
  }

  @Test
  public void anAddedWordComesBackAndARemovedOneLeaves() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    testsupport.SignedInUser.signIn("13800001315");
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
        WordRepository.INSTANCE.addWordRemote("serendipity", "test", null, c));
    reload();
    assertTrue(WordRepository.INSTANCE.getSortedAddedWords().contains("serendipity"));

    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
        WordRepository.INSTANCE.deleteWords(Collections.singletonList("serendipity"), null, c));
    reload();
    assertFalse(WordRepository.INSTANCE.getSortedAddedWords().contains("serendipity"));
    assertFalse(WordRepository.INSTANCE.isWordAdded("serendipity"));
  }
}

/*
 * Signs one user in, gives them a custom word book of 30 words, and adds a cached vocabulary
 * entry. It then signs a second user in and expects no custom books, an empty vocabulary cache and
 * getVocabLoaded false. Signing in a new user must therefore leave each of these stores empty.
 */
package com.mobile.shannon.pax.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mobile.shannon.pax.entity.dictionary.WordInfo;
import com.mobile.shannon.pax.entity.word.WordBook;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.Backend;

/** The words the app keeps for a user (own word books, vocabulary) do not pass to the next session. */
@RunWith(RobolectricTestRunner.class)
public class WordCacheSessionTest {
  @Test
  public void aNewSessionKeepsNoWordsOfTheLastUser() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    testsupport.SignedInUser.signIn("13800001313");
    List<String> words = new ArrayList<>();
    for (int i = 0; i < 30; i++) words.add("kept" + i);
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
        StudyDataRepository.INSTANCE.createCustomWordBook("Only mine", "", words, r -> Unit.INSTANCE, c));
    boolean found = false;
    // startsWith instead of equals, so the check also passes if the stored name holds more than
    // the given title.
    for (WordBook b : WordRepository.INSTANCE.getCustomWordBooks()) found |= b.getBookName().startsWith("Only mine");
    assertTrue(found);
    // The entry is added by hand so the cache is surely not empty before the switch, whatever
    // createCustomWordBook left there.
    Cache.INSTANCE.getVocabInfos().add(new WordInfo("kept0", 1L, 0L, false));

    testsupport.SignedInUser.signIn("13800001314");
    assertEquals(0, WordRepository.INSTANCE.getCustomWordBooks().size());
    assertTrue(Cache.INSTANCE.getVocabInfos().isEmpty());
    assertFalse(WordRepository.INSTANCE.getVocabLoaded());
  }
}

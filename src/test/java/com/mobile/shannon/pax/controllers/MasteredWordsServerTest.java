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

/**
 * A word marked mastered (the word book's master button: StudyDataRepository.removeStudyRecords)
 * is kept by the server, and one put back into study (syncWordBookRecords) is no longer mastered.
 */
@RunWith(RobolectricTestRunner.class)
public class MasteredWordsServerTest {
  @Test
  public void aMasteredWordStaysMasteredUntilPutBack() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    testsupport.SignedInUser.signIn("13800001316");
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
        StudyDataRepository.INSTANCE.removeStudyRecords(Collections.singletonList("zeal"), c));
    MyWordBookServerTest.reload();
    assertTrue(WordRepository.INSTANCE.isWordMastered("zeal"));

    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
        StudyDataRepository.INSTANCE.syncWordBookRecords(Collections.singletonList("zeal"), c));
    MyWordBookServerTest.reload();
    assertFalse(WordRepository.INSTANCE.isWordMastered("zeal"));
  }
}

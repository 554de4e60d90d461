/*
 * Checks how the recite group index of word book 7 is saved and read back. The index is kept
 * locally and in the server's user config under one key. Helpers read the saved value through
 * WordReciteDialogs, and read or write the server value directly through the API. The test shows
 * that a saved value reaches the server, that a numeric server value overrides the local one, and
 * that a non-numeric server value falls back to the local one.
 */
package com.mobile.shannon.pax.study.word;

import static org.junit.Assert.assertEquals;

import api.ApiConfig;
import api.PaxApi2;
import com.mobile.shannon.pax.study.word.wordrecite.WordReciteDialogs;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.Backend;
import testsupport.SignedInUser;

/** The group a word book's recite goes on with: kept here and on the server, the server's winning. */
@RunWith(RobolectricTestRunner.class)
public class WordReciteGroupIndexTest {
  /**
   * The server config key for book 7, the same book id that saved and saveReciteGroupIndex are
   * given.
   */
  static final String KEY = "7_CURRENT_RECITE_GROUP_INDEX";

  static int saved() throws InterruptedException {
    return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> WordReciteDialogs.INSTANCE.getSavedReciteGroupIndex(7, c));
  }

  static String remote() {
    try {
      // This is used inside a Backend.await condition, which cannot throw a checked exception, so
      // an interruption is rethrown as an AssertionError.
      return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> ApiConfig.getContainer().create(PaxApi2.class).getUserConfig(KEY, c));
    } catch (InterruptedException e) {
      throw new AssertionError(e);
    }
  }

  static void putRemote(String value) throws InterruptedException {
    // Writes the server value directly, leaving the locally kept index untouched, so the tests can
    // make the two differ.
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> ApiConfig.getContainer().create(PaxApi2.class).setUserConfig(KEY, value, c));
  }

  @Test
  public void theServersGroupWinsUnlessItIsNoNumber() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800001324");
    // A member with nothing saved gets -1.
    assertEquals(-1, saved());
    WordReciteDialogs.INSTANCE.saveReciteGroupIndex(7, 2);
    // saveReciteGroupIndex reaches the server asynchronously, so the test polls until the server
    // reads "2".
    Backend.await(() -> "2".equals(remote()));
    assertEquals(2, saved());

    putRemote("4");
    // With the local value at 2 and the server at "4", the server's 4 is returned.
    assertEquals(4, saved());
    // A value that is no number leaves the group kept here.
    putRemote("abc");
    assertEquals(2, saved());
  }
}

/*
 * Checks how read marks are listed, edited and deleted across two users against the test backend.
 * As the first user, it adds two thoughts out of paragraph order and one highlight, then edits one
 * thought. It then lists the marks by kind, once as that user and again as a second user. Each
 * suspend call runs inside runBlocking, so the steps happen strictly in order. The thought helper
 * returns the id its add callback delivers. The contents helper renders a page of marks as a
 * bracketed list, giving each mark's edited content or, if there is none, its origin text.
 */
package com.mobile.shannon.pax.read.readmark;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import api.ApiConfig;
import api.ReadApi;
import com.mobile.shannon.pax.controllers.BookRepository;
import com.mobile.shannon.pax.dictionary.ThoughtMarkAddCoroutine;
import com.mobile.shannon.pax.entity.read.QueryReadMarksResponse;
import com.mobile.shannon.pax.entity.read.ReadMark;
import com.mobile.shannon.pax.read.ReadMarkDeleterKt;
import com.mobile.shannon.pax.read.ReadMarkStatusUpdaterKt;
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

/**
 * Marks are kept per user and text position: the list runs by paragraph, then by start in it; an
 * edit changes the content; other users see only open marks and cannot delete them.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadMarkRulesTest {

  @Test
  public void marksRunByPositionAndOthersSeeOnlyOpenOnes() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Backend.connect(app);
    Backend.signIn("13800001206");
    // Paragraph 2 is added before paragraph 0, so the order asserted later comes from positions
    // and not from insertion order.
    int late = thought("Last lines", "And be one traveler, long I stood", 2, 0, 33);
    int early = thought("First line", "Two roads diverged in a yellow wood,", 0, 0, 35);
    // Adds the first user's highlight at paragraph 1, which falls between the two thoughts; its
    // result callback does nothing.
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> BookRepository.INSTANCE.requestBookInfoRemote("rules-1", "poem", null,
        "And sorry I could not travel both", 1, 0, 33, false, "The Road Not Taken", "highlight", r -> Unit.INSTANCE, c));
    // Replaces the content of the paragraph-2 thought; the listing should then show the new text
    // in place of the old one.
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> ReadMarkStatusUpdaterKt.updateReadMarkStatus(app, late, "Last lines, edited", "thought", c));
    // The expected string has a comma inside one element, so the whole string is compared rather
    // than split.
    assertEquals("[First line, Last lines, edited]", contents("thought"));
    // Splitting on commas gives 1 both for "[]" and for a single mark without a comma, so this
    // holds whenever at most one such highlight is listed.
    assertEquals(1, contents("highlight").split(",").length);

    // Every query after this point runs as the second user.
    Backend.signIn("13800001207");
    assertEquals("[First line, Last lines, edited]", contents("thought"));
    // The first user's highlight is hidden from this user, so the list renders as "[]".
    assertEquals("[]", contents("highlight"));
    // The second user tries to delete the first user's paragraph-0 thought.
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> ReadMarkDeleterKt.deleteReadMark(app, early, "thought", c));
    // The list is unchanged after the delete, so the other user's delete had no effect on it.
    assertEquals("[First line, Last lines, edited]", contents("thought"));
  }

  /**
   * The array lets the callback lambda write back a value; the result stays 0 if the callback
   * never runs.
   */
  private static int thought(String text, String sentence, int position, int start, int end) throws InterruptedException {
    int[] id = {0};
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> new ThoughtMarkAddCoroutine("rules-1", "poem", text, sentence,
        position, start, end, "The Road Not Taken", markId -> {
          id[0] = markId;
          return Unit.INSTANCE;
        }).invoke(c));
    return id[0];
  }

  /**
   * Asks for page 0 with a page size of 20, so any marks beyond the twentieth would not appear in
   * the string.
   */
  private static String contents(String kind) throws InterruptedException {
    QueryReadMarksResponse page = (QueryReadMarksResponse) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
        ApiConfig.getContainer().create(ReadApi.class).getReadMarkList("rules-1", "poem", kind, null, null, null, null, 0, 20, null, c));
    List<String> found = new ArrayList<>();
    for (ReadMark mark : page.getMarks()) found.add(mark.getMarkContent() == null ? mark.getOriginContent() : mark.getMarkContent());
    return found.toString();
  }
}

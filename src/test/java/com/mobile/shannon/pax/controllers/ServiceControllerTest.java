/*
 * Drives ServiceController and the main screen against an ApiServer reached through Backend. The
 * first test reports a recent record for one of two books and expects fetchAigcItems to return
 * that book first. The second opens the main screen twice. It checks that the first opening stores
 * the hot books in book_table and book_part_content_table, and that the second opening sends no
 * further preloadBooks request. rows counts the matching database rows for those checks.
 */
package com.mobile.shannon.pax.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import com.mobile.pitaya.appdomestic.MainActivityDomestic;
import com.mobile.shannon.base.service.SuccessResult;
import com.mobile.shannon.pax.database.PaxRoomDatabase;
import com.mobile.shannon.pax.entity.discover.RecentRecord;
import com.mobile.shannon.pax.entity.file.common.Book;
import java.util.Collections;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.ApiServer;
import testsupport.Backend;

/**
 * What the main screen's start task asks ServiceController (AppStartupTask: the hot books to
 * preload) and what the readers report to it (ReadHelper: the recent record), against stubs/server.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceControllerTest {
  @Test
  public void aReportedBookComesFirstAmongTheBooksToPreload() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    server.addBook("sc-1", "First", 3);
    server.addBook("sc-2", "Second", 2);
    Backend.signIn("13800000031");

    // sc-2 was added after sc-1, so finding it first in the fetched list shows that the report
    // moved it ahead.
    RecentRecord record = new RecentRecord("book", "Second", "sc-2", null, null, null, null, null);
    Object reported = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, c) -> ServiceController.INSTANCE.postRecentRecord(record, null, c));
    assertTrue(String.valueOf(reported), reported instanceof SuccessResult);

    Object fetched = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, c) -> ServiceController.INSTANCE.fetchAigcItems(null, c));
    assertTrue(String.valueOf(fetched), fetched instanceof SuccessResult);
    List<?> books = (List<?>) ((SuccessResult<?>) fetched).getData();
    assertEquals("sc-2", ((Book) books.get(0)).getBookId());
    // The part count 2 is the one given to addBook for sc-2.
    assertEquals(2, ((Book) books.get(0)).getPartNum());
  }

  @Test
  public void theFirstMainScreenKeepsTheHotBooksOnTheDeviceOnce() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    ApiServer server = Backend.connect(app);
    server.addBook("b1", "The First Book", 6);
    server.addBook("b3", "The Third Book", 3);
    Backend.signIn("13800000032");

    Robolectric.buildActivity(MainActivityDomestic.class).setup();
    // Waits until FIRST_PRE_LOAD_HOT_BOOKS, read with true as its default, turns false; the row
    // checks below rely on the preload having stored its books by then.
    Backend.await(() -> !app.getSharedPreferences("pax_common", 0).getBoolean("FIRST_PRE_LOAD_HOT_BOOKS", true));
    assertEquals(1, rows("SELECT bookId FROM book_table WHERE bookId = ?", "b1"));
    // b3 was added with 3 parts, so three part rows with ids beginning b3_ are expected.
    assertEquals(3, rows("SELECT id FROM book_part_content_table WHERE id LIKE ?", "b3_%"));

    // The count is taken before the second opening, so only that opening can change it; settle
    // lets its background work finish before the two counts are compared.
    int asked = Collections.frequency(server.requests(), "GET /api/discover/preloadBooks");
    Robolectric.buildActivity(MainActivityDomestic.class).setup();
    Backend.settle();
    assertEquals(asked, Collections.frequency(server.requests(), "GET /api/discover/preloadBooks"));
  }

  /**
   * Runs a one-argument query on the Room database and returns how many rows matched;
   * try-with-resources closes the cursor.
   */
  private static int rows(String sql, String arg) {
    try (Cursor rows = PaxRoomDatabase.getInstance().getOpenHelper().getReadableDatabase().query(sql, new Object[] {arg})) {
      return rows.getCount();
    }
  }
}

package com.mobile.shannon.pax.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mobile.shannon.base.service.SuccessResult;
import com.mobile.shannon.pax.entity.discover.RecentRecord;
import com.mobile.shannon.pax.entity.file.common.Book;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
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

    RecentRecord record = new RecentRecord("book", "Second", "sc-2", null, null, null, null, null);
    Object reported = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, c) -> ServiceController.INSTANCE.postRecentRecord(record, null, c));
    assertTrue(String.valueOf(reported), reported instanceof SuccessResult);

    Object fetched = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, c) -> ServiceController.INSTANCE.fetchAigcItems(null, c));
    assertTrue(String.valueOf(fetched), fetched instanceof SuccessResult);
    List<?> books = (List<?>) ((SuccessResult<?>) fetched).getData();
    assertEquals("sc-2", ((Book) books.get(0)).getBookId());
    assertEquals(2, ((Book) books.get(0)).getPartNum());
  }
}

/*
 * Exercises the Me tab of MainActivityDomestic against the test backend. Each test connects, signs
 * a user in, sometimes seeds data through the app's own controllers inside runBlocking, builds the
 * main activity and switches to the Me tab. The Me page is a RecyclerView whose rows exist only
 * after measure and layout. So shownName lays the list out 4000 pixels tall, and shelf and
 * shownPower call it before reading nested adapters or views. Backend.await polls these helpers
 * until the expected values appear, since the data arrives asynchronously.
 */
package com.mobile.shannon.pax.user.my;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.pitaya.appdomestic.MainActivityDomestic;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.controllers.ReportDailyTaskKt;
import com.mobile.shannon.pax.controllers.UserSession;
import com.mobile.shannon.pax.controllers.WorkDocManager;
import com.mobile.shannon.pax.collection.MyCollectionActivity;
import com.mobile.shannon.pax.entity.file.common.Book;
import com.mobile.shannon.pax.entity.file.common.PaxDoc;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import com.mobile.shannon.pax.user.userpage.UserActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.Backend;
import testsupport.SignedInUser;

/** The Me tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {
  @Test
  public void showsTheSignedInUserAndOpensTheirPage() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    long uid = SignedInUser.signIn("13800001101").getId();
    MainActivityDomestic main = Robolectric.buildActivity(MainActivityDomestic.class).setup().get();
    // The binding's m view switches the main pager, and the assertion ties its current item to
    // myMainIndex.
    main.getBinding().m.performClick();
    assertEquals(main.myMainIndex(), main.getBinding().j.getCurrentItem());

    MyFragment page = (MyFragment) main.getFragments().get(main.myMainIndex()).getChildFragmentManager()
        .findFragmentById(R.id.mMyFragmentContainer);
    RecyclerView list = page.getBinding().recyclerView;
    // The await is wrapped so that a name that never appears yields a more telling failure than a
    // timeout.
    try {
      Backend.await(() -> ("user" + uid).equals(shownName(list)));
    } catch (AssertionError e) {
      // This comparison cannot pass once the await has failed; it exists so the failure message
      // shows the name found, the row count and the adapter.
      assertEquals("user" + uid, shownName(list) + " rows " + list.getChildCount() + " adapter " + list.getAdapter());
    }
    list.findViewById(R.id.mPersonalPageTv).performClick();
    // The intent of the started UserActivity must carry the signed-in user's id as uid; -1 is only
    // the fallback when the extra is absent.
    Intent started = Backend.nextStarted(main, UserActivity.class);
    assertEquals(uid, started.getLongExtra("uid", -1));
  }

  @Test
  public void theBookshelfListsTheCollectedBooks() throws Exception {
    RecyclerView list = meList(collectedAndOpened("13800001102"));
    // Scrolled to the bookshelf row, as a user does.
    list.scrollToPosition(3);
    // Two shelf entries are awaited: the collected book b2 and, after it, an entry whose id is
    // check_all.
    Backend.await(() -> shelf(list).size() == 2);
    assertEquals("b2", shelf(list).get(0).id());
    assertEquals("check_all", shelf(list).get(1).id());
    RecyclerView books = list.findViewById(R.id.mBookListRv);
    assertEquals(View.VISIBLE, books.getVisibility());
    // The nested shelf list is measured and laid out on its own at 1080 by 400, so its first child
    // view exists before its title is read.
    books.measure(0, 0);
    books.layout(0, 0, 1080, 400);
    assertEquals(shelf(list).get(0).title(), ((TextView) books.getChildAt(0).findViewById(R.id.mBookTitleTv)).getText().toString());
  }

  @Test
  public void theUserRowShowsThePitayaPowerOfTheDoneTasks() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800001104");
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
        ReportDailyTaskKt.reportDailyTask("read_article", java.util.Collections.emptyMap(), c));
    // The task is reported before the main screen is built, so the Me page's first load can
    // already include it. A single read_article task is expected to show as 5.
    MainActivityDomestic main = Robolectric.buildActivity(MainActivityDomestic.class).setup().get();
    main.getBinding().m.performClick();
    RecyclerView list = meList(main);
    Backend.await(() -> "5".equals(shownPower(list)));
  }

  @Test
  public void theBookshelfShowsHowMuchOfABookWasRead() throws Exception {
    MainActivityDomestic main = collectedAndOpened("13800001105");
    // Kept as the reader keeps it when a book is left.
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
        UserSession.INSTANCE.changeCredential("b2_read_percent", "42", c));
    // The credential b2_read_percent set to 42 above is expected to show as 42% on the first shelf
    // book.
    RecyclerView list = meList(main);
    list.scrollToPosition(3);
    Backend.await(() -> shelf(list).size() == 2);
    RecyclerView books = list.findViewById(R.id.mBookListRv);
    // Measuring and laying out inside the polled block rebinds the first row on every poll. The
    // check therefore sees the progress text as soon as the row shows it.
    Backend.await(() -> {
      books.measure(0, 0);
      books.layout(0, 0, 1080, 400);
      TextView percent = books.getChildAt(0).findViewById(R.id.mReadProgressTv);
      return percent.getVisibility() == View.VISIBLE && "42%".equals(percent.getText().toString());
    });
  }

  @Test
  public void theSavedRowListsTheCollectionAndItsLastEntryOpensIt() throws Exception {
    MainActivityDomestic main = collectedAndOpened("13800001103");
    RecyclerView list = meList(main);
    // Scrolled to the saved row, as a user does.
    list.scrollToPosition(4);
    // Called only for its layout, so the saved row scrolled to above is created and bound.
    shownName(list);
    MyAdapter adapter = (MyAdapter) list.getAdapter();
    // The saved row's file adapter may still be null until that row binds, so the await checks for
    // it before counting its two documents.
    Backend.await(() -> adapter.getFileAdapter() != null && adapter.getFileAdapter().getData().size() == 2);
    List<PaxDoc> saved = adapter.getFileAdapter().getData();
    assertEquals("b2", ((Book) saved.get(0).getMetadata()).id());
    assertEquals("check_all", saved.get(1).getType());
    shownName(list);
    RecyclerView files = list.findViewById(R.id.mSavedListRv);
    // This counts what the nested saved list itself reports, checked separately from the data list
    // above.
    Backend.await(() -> files.getAdapter().getItemCount() == 2);
    assertEquals(View.VISIBLE, files.getVisibility());
    files.scrollToPosition(1);
    files.measure(0, 0);
    files.layout(0, 0, 1080, 400);
    // The item at position 1 is the last of the two, the check_all entry; its tap must open
    // MyCollectionActivity.
    files.findViewHolderForAdapterPosition(1).itemView.performClick();
    Backend.nextStarted(main, MyCollectionActivity.class);
  }

  /** The main screen on the Me tab, of a user who collected a book as the reader's collect button does. */
  private static MainActivityDomestic collectedAndOpened(String phone) throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn(phone);
    // runBlocking waits for the collection and its sync before the main screen is built. The
    // result callback is ignored.
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
        WorkDocManager.INSTANCE.addCollectionWithSync("book", "b2", "The Old Man and the Sea", r -> Unit.INSTANCE, c));
    MainActivityDomestic main = Robolectric.buildActivity(MainActivityDomestic.class).setup().get();
    main.getBinding().m.performClick();
    return main;
  }

  /**
   * Finds MyFragment the same way the first test does: it sits in mMyFragmentContainer of the tab
   * fragment at myMainIndex. Nothing is laid out here; callers lay out through shownName.
   */
  private static RecyclerView meList(MainActivityDomestic main) {
    MyFragment page = (MyFragment) main.getFragments().get(main.myMainIndex()).getChildFragmentManager()
        .findFragmentById(R.id.mMyFragmentContainer);
    return page.getBinding().recyclerView;
  }

  /** The books of the Me page's bookshelf row, once laid out. */
  private static List<Book> shelf(RecyclerView list) {
    // Lays out first so a visible bookshelf row has bound. Until its adapter exists the result is
    // an empty list, so await predicates can compare sizes without a null check.
    shownName(list);
    MyAdapter adapter = (MyAdapter) list.getAdapter();
    return adapter.getBookShelfAdapter() == null ? java.util.Collections.emptyList() : adapter.getBookShelfAdapter().getData();
  }

  private static String shownPower(RecyclerView list) {
    // Returns null while no mPitayaPowerTv view is laid out, so an await comparing against "5"
    // simply keeps polling.
    shownName(list);
    TextView power = list.findViewById(R.id.mPitayaPowerTv);
    return power == null ? null : power.getText().toString();
  }

  private static String shownName(RecyclerView list) {
    // measure(0, 0) uses unspecified specs, and the 1080 by 4000 layout makes the RecyclerView
    // create rows covering that height. The result is null if the user name row is not among them.
    list.measure(0, 0);
    list.layout(0, 0, 1080, 4000);
    TextView name = list.findViewById(R.id.mUserNameTv);
    return name == null ? null : name.getText().toString();
  }
}

/*
 * Runs the main screen's Discover tab against the stub backend, signing in a new user in each
 * test, and checks what the tab builds from the server. This covers banners and the search hint,
 * one feed page per tag with rows filtered by tag, and paging until a page comes empty. It also
 * covers inner rows for quotes, books, the user's works and collection, and transcripts. Further
 * tests cover the head notice that stays away once closed, reordering tags from the sort sheet,
 * and the AI-writing word count. The helpers titles, shows and row scroll to a position and await
 * its view holder, since only bound rows can be read.
 */
package com.mobile.shannon.pax.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.mobile.pitaya.appdomestic.MainActivityDomestic;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.discover.transcript.TranscriptSeasonListActivity;
import com.mobile.shannon.pax.entity.file.TranscriptSet;
import com.mobile.shannon.pax.entity.file.common.PaxDoc;
import com.mobile.shannon.pax.mywork.MyWorkFragmentTest;
import com.mobile.shannon.pax.write.WritingWebActivity;
import com.mobile.shannon.pax.web.PaxBizWebViewActivity;
import cn.bingoogolapple.bgabanner.BGABanner;
import java.util.Collections;
import org.robolectric.shadows.ShadowDialog;
import com.mobile.shannon.pax.read.bookread.bookpreview.BookPreviewActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import server.ApiServer;
import testsupport.Backend;

/**
 * The Discover tab (page 0 of the main screen): the server's banners and recommended search, and
 * one feed page per discover tag, filled from discover/mobile_index/byTag.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverMainFragmentTest {
  /** The titles of the rows the feed page shows (scrolled through to the end). */
  private static List<String> titles(RecyclerView list) throws InterruptedException {
    List<String> titles = new ArrayList<>();
    // A RecyclerView binds only rows near the visible range, and findViewHolderForAdapterPosition
    // returns null for unbound ones. So each position is scrolled to and awaited before its title
    // is read.
    for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
      list.scrollToPosition(i);
      // The lambda needs an effectively final copy of the loop variable.
      int position = i;
      Backend.await(() -> list.findViewHolderForAdapterPosition(position) != null);
      titles.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.mTitleTv)).getText().toString());
    }
    return titles;
  }

  private static boolean shows(RecyclerView list, int rows) {
    // True once the adapter is attached, holds exactly rows items and has at least one child laid
    // out; the item count alone can be met before anything is drawn.
    return list.getAdapter() != null && list.getAdapter().getItemCount() == rows && list.getChildCount() > 0;
  }

  @Test
  public void theTabShowsTheServersFeedByTag() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800000081");
    MainActivityDomestic main = Robolectric.buildActivity(MainActivityDomestic.class).setup().get();
    DiscoverMainFragment discover = main.getDiscoverFragment();
    // The banners (DiscoverMainUpdateCallback's case 3): a page each; one with a link opens it.
    BGABanner banner = discover.getBinding().banner;
    // Two server banners are expected, and the banner's pager must have a child before a page can
    // be clicked.
    Backend.await(() -> banner.getItemCount() == 2 && banner.getViewPager().getChildCount() > 0);
    banner.getViewPager().getChildAt(0).performClick();
    // The first banner carries a link, and clicking it starts the web view with that link in
    // WEB_VIEW_URL.
    assertEquals("https://app.example/reading-week", Backend.nextStarted(main, PaxBizWebViewActivity.class).getStringExtra("WEB_VIEW_URL"));
    // The recommended search is shown as the search field's hint, not as its text.
    Backend.await(() -> "Pride and Prejudice".equals(((TextView) discover.requireView().findViewById(R.id.mSearchTv)).getHint()));

    // The first tag is the hot one: every item of the feed.
    assertEquals("热门", discover.getSubFragments().get(0).getTagName());
    RecyclerView hot = discover.getSubFragments().get(0).requireView().findViewById(R.id.mContentList);
    // The first tag's page shows ten rows from its first server page.
    Backend.await(() -> shows(hot, 10));
    assertTrue(titles(hot).contains("The Road Not Taken"));

    // The second tab shows the items of its tag only.
    assertEquals("CET-4", discover.getSubFragments().get(1).getTagName());
    RecyclerView cet4 = discover.getSubFragments().get(1).requireView().findViewById(R.id.mContentList);
    Backend.await(() -> shows(cet4, 4));
    assertTrue(titles(cet4).contains("The Value of Reading"));
    // The second tag's page must hold its own items and none from other tags, as the missing poem
    // shows.
    assertTrue(!titles(cet4).contains("The Road Not Taken"));
  }

  /** The tag titles (DiscoverTabAdapter's type 0): one tapped shows its page; tapped again, the page loads anew. */
  @Test
  public void aTagTitleShowsItsPageAndTappedAgainReloadsIt() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800000084");
    MainActivityDomestic main = Robolectric.buildActivity(MainActivityDomestic.class).setup().get();
    DiscoverMainFragment discover = main.getDiscoverFragment();
    // The navigator's first child is the layout holding the tag titles, whose index matches the
    // pager position.
    LinearLayout titles = (LinearLayout) ((CommonNavigator) discover.getBinding().magicIndicator.getNavigator()).getChildAt(0);
    assertEquals("CET-4", ((TextView) titles.getChildAt(1)).getText().toString());
    titles.getChildAt(1).performClick();
    assertEquals(1, discover.getBinding().viewPager.getCurrentItem());
    Backend.await(() -> discover.getSubFragments().get(1).getView() != null);
    RecyclerView cet4 = discover.getSubFragments().get(1).requireView().findViewById(R.id.mContentList);
    Backend.await(() -> shows(cet4, 4));
    // Counting the byTag requests before the second tap lets a new request, not an earlier one,
    // prove the reload. The pager must stay on page 1 throughout.
    long before = server.requests().stream().filter("GET /api/discover/mobile_index/byTag"::equals).count();
    titles.getChildAt(1).performClick();
    Backend.await(() -> server.requests().stream().filter("GET /api/discover/mobile_index/byTag"::equals).count() > before);
    assertEquals(1, discover.getBinding().viewPager.getCurrentItem());
  }

  /** The main screen of a user signed in anew, once its Discover page shows the head notice. */
  private static MainActivityDomestic withHeadNotice(String phone) throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn(phone);
    MainActivityDomestic main = Robolectric.buildActivity(MainActivityDomestic.class).setup().get();
    // The head view is set only once the notice is shown, so a non-null value marks that it
    // appeared.
    Backend.await(() -> main.getDiscoverFragment().getHeadView() != null);
    return main;
  }

  /** Once the close reached the server, the main screen started again shows no head notice. */
  private static void assertNoHeadNoticeOnTheNextStart() throws Exception {
    // Settling before and after building the new screen lets the close request finish first and
    // the new screen's loads run before the null check.
    Backend.settle();
    MainActivityDomestic again = Robolectric.buildActivity(MainActivityDomestic.class).setup().get();
    Backend.settle();
    // A fresh activity holds no state from the old one, so a null head view here shows the closed
    // notice is remembered beyond the old screen.
    assertNull(again.getDiscoverFragment().getHeadView());
  }

  @Test
  public void theHeadNoticeOpensItsLinkAndOnceClosedComesNoMore() throws Exception {
    MainActivityDomestic main = withHeadNotice("13800000083");
    DiscoverMainFragment discover = main.getDiscoverFragment();
    assertEquals("New: listen to the books you read",
        ((TextView) discover.getHeadView().findViewById(R.id.mHeadNotificationTv)).getText().toString());
    // Its button opens the link and closes it (close_head_notice).
    discover.getHeadView().findViewById(R.id.mHeadNotificationBtn).performClick();
    // The one button both opens the notice's link and closes the notice, so the next start must
    // show no notice.
    assertEquals("https://app.example/book-listening", Backend.nextStarted(main, PaxBizWebViewActivity.class).getStringExtra("WEB_VIEW_URL"));
    assertNoHeadNoticeOnTheNextStart();
  }

  @Test
  public void theHeadNoticeClosedByItsIconComesNoMore() throws Exception {
    // The close icon alone, without opening the link, must also keep the notice from coming back.
    withHeadNotice("13800000089").getDiscoverFragment().getHeadView().findViewById(R.id.mHeadNotificationCloseIv).performClick();
    assertNoHeadNoticeOnTheNextStart();
  }

  @Test
  public void aFeedAsksForTheNextPageAtItsLastRowUntilAPageComesEmpty() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800000082");
    MainActivityDomestic main = Robolectric.buildActivity(MainActivityDomestic.class).setup().get();
    DiscoverMultiTypeFragment hot = (DiscoverMultiTypeFragment) main.getDiscoverFragment().getSubFragments().get(0);
    // Page 0 holds ten of the twelve items; once the last row shows, page 1 is asked for (the
    // other two), then page 2: it comes empty and ends the list.
    Backend.await(() -> hot.getPage() >= 1);
    RecyclerView list = hot.requireView().findViewById(R.id.mContentList);
    list.scrollToPosition(9);
    // Scrolling to row 9, the last of page 0's ten, asks for page 1, which brings the other two
    // items.
    Backend.await(() -> hot.getPage() >= 2);
    list.scrollToPosition(11);
    // Scrolling to row 11, the last of all twelve, asks for page 2. It comes empty, and the
    // counter ends at 3.
    Backend.await(() -> hot.getPage() == 3);
    // The pause gives any further request time to be sent; the counter still being 3 afterwards
    // shows the empty page stopped the loading.
    Thread.sleep(300);
    Backend.await(() -> hot.getPage() == 3);
    assertEquals(12, hot.getMultiAdapter().getData().size());

    // A refresh shows page 0 again, not after what was shown.
    hot.refresh();
    Backend.await(() -> hot.getPage() >= 1);
    list.scrollToPosition(9);
    Backend.await(() -> hot.getPage() >= 2);
    list.scrollToPosition(11);
    Backend.await(() -> hot.getPage() == 3);
    assertEquals(12, hot.getMultiAdapter().getData().size());
  }

  @Test
  public void aQuoteListAndABookListShowTheirItemsInARowAndABookOpensItsPreview() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800000083");
    MainActivityDomestic main = Robolectric.buildActivity(MainActivityDomestic.class).setup().get();
    ViewPager pager = main.getDiscoverFragment().requireView().findViewById(R.id.viewPager);
    // The third tag's page is not built until the pager is moved near it, so its view is awaited.
    pager.setCurrentItem(2);
    Backend.await(() -> main.getDiscoverFragment().getSubFragments().get(2).getView() != null);
    RecyclerView literature = main.getDiscoverFragment().getSubFragments().get(2).requireView().findViewById(R.id.mContentList);
    // Five rows are expected: row 3 holds the quote list and row 4 the book list, each with its
    // own inner RecyclerView under mList.
    Backend.await(() -> shows(literature, 5));
    literature.scrollToPosition(3);
    Backend.await(() -> literature.findViewHolderForAdapterPosition(3) != null);
    RecyclerView quotes = literature.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.mList);
    Backend.await(() -> quotes.getChildCount() > 0);
    assertEquals("There is no charm equal to tenderness of heart.", ((TextView) quotes.getChildAt(0).findViewById(R.id.mQuoteTv)).getText().toString());
    literature.scrollToPosition(4);
    Backend.await(() -> literature.findViewHolderForAdapterPosition(4) != null);
    RecyclerView books = literature.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.mList);
    Backend.await(() -> books.getChildCount() == 2);
    assertEquals("傲慢与偏见", ((TextView) books.getChildAt(0).findViewById(R.id.mNameTv)).getText().toString());
    books.getChildAt(0).performClick();
    // The first book's tap passes its id, b1, to the preview as book_id.
    assertEquals("b1", Backend.nextStarted(main, BookPreviewActivity.class).getStringExtra("book_id"));
  }

  /** The row at position of the feed page, once bound, and its inner list once it holds rows. */
  private static RecyclerView row(RecyclerView feed, int position, int rows) throws InterruptedException {
    feed.scrollToPosition(position);
    Backend.await(() -> feed.findViewHolderForAdapterPosition(position) != null);
    RecyclerView inner = feed.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.mList);
    // The inner list fills after the outer row binds, so its adapter, its item count and a
    // laid-out child are all awaited.
    Backend.await(() -> inner.getAdapter() != null && inner.getAdapter().getItemCount() == rows && inner.getChildCount() > 0);
    return inner;
  }

  @Test
  public void theMyWorksAndCollectionRowsShowTheUsersFilesAndAWorkOpensInTheWriter() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800000084");
    // Both docs exist before the screen starts. The one created with 0 appears in row 0, the works
    // row, and the one created with -1 in row 1, the collection row.
    MyWorkFragmentTest.createDoc(0, "Essay on rivers", "Notes");
    MyWorkFragmentTest.createDoc(-1, "Kept page", "Chapter one");
    MainActivityDomestic main = Robolectric.buildActivity(MainActivityDomestic.class).setup().get();
    RecyclerView hot = main.getDiscoverFragment().getSubFragments().get(0).requireView().findViewById(R.id.mContentList);
    Backend.await(() -> shows(hot, 10));
    RecyclerView works = row(hot, 0, 1);
    assertEquals("Essay on rivers", ((TextView) works.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
    RecyclerView collection = row(hot, 1, 1);
    assertEquals("Kept page", ((TextView) collection.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
    works.getChildAt(0).performClick();
    // Tapping the work starts the writer with the whole PaxDoc serialized under doc, whose
    // metadata title is the essay's.
    assertEquals("Essay on rivers", ((PaxDoc) Backend.nextStarted(main, WritingWebActivity.class).getSerializableExtra("doc")).getMetadata().title());
  }

  @Test
  public void theTranscriptRowShowsTheServersShowsAndOneOpensItsSeasons() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800000085");
    MainActivityDomestic main = Robolectric.buildActivity(MainActivityDomestic.class).setup().get();
    RecyclerView hot = main.getDiscoverFragment().getSubFragments().get(0).requireView().findViewById(R.id.mContentList);
    Backend.await(() -> shows(hot, 10));
    // Row 2 of the first tag's feed is the transcript row with two shows. Tapping the second
    // passes its set, with id t2, as TRANSCRIPT to the season list.
    RecyclerView shows = row(hot, 2, 2);
    assertEquals("港口灯火", ((TextView) shows.getChildAt(0).findViewById(R.id.mNameTv)).getText().toString());
    shows.getChildAt(1).performClick();
    assertEquals("t2", ((TranscriptSet) Backend.nextStarted(main, TranscriptSeasonListActivity.class).getSerializableExtra("TRANSCRIPT")).getId());
  }

  @Test
  public void theTagSortSheetPutsThePagesInTheNewOrder() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800000086");
    MainActivityDomestic main = Robolectric.buildActivity(MainActivityDomestic.class).setup().get();
    DiscoverMainFragment discover = main.getDiscoverFragment();
    main.findViewById(R.id.mTagSortBtn).performClick();
    // The latest dialog is the sort sheet the button just opened.
    android.app.Dialog sheet = ShadowDialog.getLatestDialog();
    // A drag of the first tag past the second (what the sheet's touch helper does), then OK.
    Collections.swap(DiscoverTagController.INSTANCE.getTagList(), 0, 1);
    // The tag list belongs to a singleton shared across tests. The finally block swaps it back
    // even when an assertion fails, so later tests still see the server's order.
    try {
      sheet.findViewById(R.id.mOkBtn).performClick();
      Backend.await(() -> "CET-4".equals(discover.getSubFragments().get(0).getTagName()));
      assertEquals("热门", discover.getSubFragments().get(1).getTagName());
      // The adapter's item 0 must be the same fragment object as the first sub-fragment, so the
      // pager and the fragment list agree after the reorder.
      assertEquals(discover.getSubFragments().get(0), discover.getAdapter().getItem(0));
    } finally {
      Collections.swap(DiscoverTagController.INSTANCE.getTagList(), 0, 1);
    }
  }

  @Test
  public void theWordsLeftForAiWritingShow() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800000087");
    MainActivityDomestic main = Robolectric.buildActivity(MainActivityDomestic.class).setup().get();
    TextView words = main.getDiscoverFragment().getBinding().wordCountTv;
    // The count depends on the server, so only its arrival and a leading digit are checked.
    Backend.await(() -> words.getText().length() > 0);
    assertTrue(Character.isDigit(words.getText().charAt(0)));
  }
}

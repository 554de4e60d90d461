/*
 * Checks another user's page and the signed-in user's own page in UserActivity. Tests create data
 * as one user through the app's API calls, then sign in as another and open the page by its "uid"
 * extra, or open it with no extra for the signed-in user. The page holds a ViewPager of thoughts,
 * read history and study data, and the helpers find rows in the fragment that a page index holds.
 * Waits are needed because the page loads its data asynchronously.
 */
package com.mobile.shannon.pax.user.userpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import api.ApiConfig;
import api.PaxApi;
import api.ReadApi;
import com.mobile.shannon.pax.controllers.ServiceController;
import com.mobile.shannon.pax.entity.discover.RecentRecord;
import com.mobile.shannon.pax.entity.read.ReadMarkCreateRequest;
import java.util.HashMap;
import java.util.Map;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import com.mobile.shannon.pax.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.ApiServer;
import testsupport.Backend;
import testsupport.SignedInUser;

/** Another user's page: following and unfollowing; its thoughts, read history and study data. */
@RunWith(RobolectricTestRunner.class)
public class UserActivityTest {
  @Test
  public void followsAndUnfollowsAnotherUser() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    // The first user's id becomes the page to view. The second sign-in makes the viewer the
    // current user.
    long other = SignedInUser.signIn("13800001111").getId();
    Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800001112");

    UserActivity page = Robolectric.buildActivity(UserActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), UserActivity.class).putExtra("uid", other)).setup().get();
    TextView follow = page.findViewById(R.id.mFollowBtn);
    TextView fans = page.findViewById(R.id.mFansTv);
    // The follow button appears only once the page has loaded the user's info.
    Backend.await(() -> follow.getVisibility() == View.VISIBLE);
    assertEquals("user" + other, ((TextView) page.findViewById(R.id.mUserNameTv)).getText().toString());
    assertEquals(page.getString(R.string.fans_count, 0), fans.getText().toString());

    follow.performClick();
    // One follow raises the count from 0 to 1 and turns the button into unfollow.
    Backend.await(() -> page.getString(R.string.fans_count, 1).equals(fans.getText().toString()));
    assertEquals(page.getString(R.string.unfollow), follow.getText().toString());
    assertTrue(server.requests().contains("PUT /api/user/follow"));

    // A second click undoes the follow, bringing the count back to 0.
    follow.performClick();
    Backend.await(() -> page.getString(R.string.fans_count, 0).equals(fans.getText().toString()));
    assertEquals(page.getString(R.string.follow), follow.getText().toString());
  }

  @Test
  public void ownPageHasNoFollowButtonButASettingsMenu() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800001113");
    // With no uid extra, the page shows the signed-in user's own page.
    UserActivity page = Robolectric.buildActivity(UserActivity.class).setup().get();
    TextView fans = page.findViewById(R.id.mFansTv);
    // Waits for the fans text to load, so the hidden follow button reflects the loaded page rather
    // than the initial layout.
    Backend.await(() -> fans.getText().length() > 0);
    assertEquals(View.GONE, page.findViewById(R.id.mFollowBtn).getVisibility());

    // Its settings menu: privacy opens that section of the account settings.
    page.findViewById(R.id.mSettingBtn).performClick();
    RecyclerView picks = com.afollestad.materialdialogs.list.DialogListExtKt.getRecyclerView(
        (com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog());
    picks.measure(0, 0);
    picks.layout(0, 0, 1080, 1000);
    // Position 1 of the settings menu is privacy, as the "type" extra checked below shows.
    picks.findViewHolderForAdapterPosition(1).itemView.performClick();
    assertEquals("privacy", Backend.nextStarted(page, com.mobile.shannon.pax.user.setting.AccountSettingActivity.class).getStringExtra("type"));
  }

  @Test
  public void showsAnotherUsersOpenThoughtsReadHistoryAndStudyData() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    long other = SignedInUser.signIn("13800001114").getId();
    // One open and one private thought, so that only the open one should show to others.
    leaveThought("Open thought", true);
    leaveThought("Private thought", false);
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
        ServiceController.INSTANCE.postRecentRecord(new RecentRecord("book", "A read book", "b7", null, null, null, null, null), null, c));
    Map<String, String> studied = new HashMap<>();
    studied.put("id", "e1");
    // 180000 ms of study is 3 minutes, the total that the study-data tab is expected to show.
    studied.put("duration", "180000");
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
        ApiConfig.getContainer().create(PaxApi.class).recordLearning("do_exam", studied, c));
    Backend.connect(RuntimeEnvironment.getApplication());
    // The viewer signs in after the data is made, so the page shows someone else's data.
    SignedInUser.signIn("13800001115");

    UserActivity page = Robolectric.buildActivity(UserActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), UserActivity.class).putExtra("uid", other)).setup().get();
    Backend.await(() -> rowTexts(page).contains("Open thought"));
    // Checked after the wait, once the open thought has loaded alongside anything private.
    assertFalse(rowTexts(page).contains("Private thought"));

    // Tab 1 is the read history, and tab 2 below is the study data.
    tab(page, 1).performClick();
    Backend.await(() -> rowTexts(page).contains("A read book"));

    tab(page, 2).performClick();
    Backend.await(() -> page.getString(R.string.study_minutes_total, 3).equals(text(page, R.id.mTotalTv)));
  }

  @Test
  public void hidesAReadHistoryItsOwnerKeepsPrivate() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    long other = SignedInUser.signIn("13800001117").getId();
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
        ServiceController.INSTANCE.postRecentRecord(new RecentRecord("book", "A private read", "b8", null, null, null, null, null), null, c));
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
        com.mobile.shannon.pax.controllers.UserSession.INSTANCE.getApi().setUserConfig("hide_read_data", "none", c));
    Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800001118");

    UserActivity page = Robolectric.buildActivity(UserActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), UserActivity.class).putExtra("uid", other)).setup().get();
    tab(page, 1).performClick();
    androidx.viewpager.widget.ViewPager pager = page.findViewById(R.id.mViewPager);
    // The empty text of the history page counts only once the fragment's view exists, since
    // getView is null before that.
    Backend.await(() -> {
      View shown = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
      return shown != null && shown.findViewById(R.id.mEmptyTv).getVisibility() == View.VISIBLE;
    });
    assertFalse(rowTexts(page).contains("A private read"));
  }

  @Test
  public void repliesToAndDeletesOnesOwnThoughts() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800001119");
    leaveThought("A thought to answer", true);
    leaveThought("A thought to drop", false);
    UserActivity page = Robolectric.buildActivity(UserActivity.class).setup().get();
    // Both rows must be on screen before either one's buttons are used.
    Backend.await(() -> row(page, "A thought to drop") != null && row(page, "A thought to answer") != null);

    // The reply is typed into the input (ThoughtReplyHandler 0) and counted on its row once sent (1).
    row(page, "A thought to answer").findViewById(R.id.mReplyBtn).performClick();
    androidx.appcompat.app.AlertDialog input = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
    // The reply dialog's custom area holds the text field as its first child.
    android.widget.EditText field = (android.widget.EditText) ((android.view.ViewGroup) input.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
    field.setText("My own answer");
    input.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    // The row's counts text becomes the format with 0 and 1 once the reply is sent.
    Backend.await(() -> page.getString(R.string.thought_counts, 0, 1).equals(
        ((TextView) row(page, "A thought to answer").findViewById(R.id.mCountTv)).getText().toString()));
    assertTrue(server.requests().contains("POST /api/comment/reply"));

    // A confirmed delete (ThoughtActionTask 0) removes the mark and its row (1).
    row(page, "A thought to drop").findViewById(R.id.mDeleteBtn).performClick();
    // The delete asks for confirmation, and clicking its positive button sends it.
    com.afollestad.materialdialogs.actions.DialogActionExtKt.getActionButton((com.afollestad.materialdialogs.MaterialDialog)
        org.robolectric.shadows.ShadowDialog.getLatestDialog(), com.afollestad.materialdialogs.WhichButton.POSITIVE).performClick();
    Backend.await(() -> row(page, "A thought to drop") == null);
    assertTrue(server.requests().contains("DELETE /api/readmark/delete"));
  }

  @Test
  public void aThoughtsTitleOpensTheTextItIsIn() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800001120");
    // A thought on book "b1", whose title row should open that book.
    ReadMarkCreateRequest thought = new ReadMarkCreateRequest("b1", "book", "thought", "On a book", "A passage", 0, 0, 5, true, "Pride and Prejudice");
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> ApiConfig.getContainer().create(ReadApi.class).createReadMark(thought, c));
    UserActivity page = Robolectric.buildActivity(UserActivity.class).setup().get();
    Backend.await(() -> row(page, "On a book") != null);

    // readMarkCoroutine looks the text up (discover/contentInfo) and FetchPaperResultCallback 5 opens it.
    row(page, "On a book").findViewById(R.id.mTitleTv).performClick();
    Intent opened = Backend.nextStarted(page, com.mobile.shannon.pax.read.bookread.bookpreview.BookPreviewActivity.class);
    // The book id from the thought is passed to the preview screen.
    assertEquals("b1", opened.getStringExtra("book_id"));
  }

  /** The title of page index in the tab row (DiscoverTabAdapter's). */
  private static View tab(UserActivity page, int index) {
    // The navigator's first child is the row of tab titles, and index picks one title from it.
    return ((android.widget.LinearLayout) ((net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator)
        page.getBinding().magicIndicator.getNavigator()).getChildAt(0)).getChildAt(index);
  }

  /** The row of the thoughts list whose thought is text, or null. */
  private static View row(UserActivity page, String text) {
    androidx.viewpager.widget.ViewPager pager = page.findViewById(R.id.mViewPager);
    // Item 0 is the thoughts page, whose view is null until the pager has created it.
    View shown = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
    if (shown == null) return null;
    RecyclerView list = shown.findViewById(R.id.mRecyclerView);
    list.measure(0, 0);
    // The list is laid out so its rows exist before they are searched.
    list.layout(0, 0, 1080, 4000);
    for (int i = 0; i < list.getChildCount(); i++) {
      if (text.equals(((TextView) list.getChildAt(i).findViewById(R.id.mContentTv)).getText().toString())) return list.getChildAt(i);
    }
    return null;
  }

  /** The signed-in user leaves a thought (open to others or not) on a passage of an article. */
  public static void leaveThought(String text, boolean open) throws InterruptedException {
    // The thought is made on article "a1" by whoever is signed in, so callers sign in first.
    ReadMarkCreateRequest thought = new ReadMarkCreateRequest("a1", "text", "thought", text, "A passage", 0, 0, 5, open, "An article");
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> ApiConfig.getContainer().create(ReadApi.class).createReadMark(thought, c));
  }

  /** The texts of the rows of the page the pager shows. */
  private static String rowTexts(UserActivity page) {
    androidx.viewpager.widget.ViewPager pager = page.findViewById(R.id.mViewPager);
    // Reads whichever page the pager currently shows, appending the title and content of each row
    // on separate lines. It returns "" before that page has a view.
    View shown = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    StringBuilder texts = new StringBuilder();
    if (shown == null) return "";
    RecyclerView list = shown.findViewById(R.id.mRecyclerView);
    for (int i = 0; i < list.getChildCount(); i++) {
      for (int id : new int[] {R.id.mTitleTv, R.id.mContentTv}) {
        TextView t = list.getChildAt(i).findViewById(id);
        if (t != null) texts.append(t.getText()).append('\n');
      }
    }
    return texts.toString();
  }

  private static String text(UserActivity page, int id) {
    TextView t = page.findViewById(id);
    // Returns "" when the page has no view with that id.
    return t == null ? "" : t.getText().toString();
  }
}

package com.mobile.shannon.pax.mywork;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.write.WritingWebActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import server.ApiServer;
import testsupport.Backend;

/** The works list screen: the user's works below the PC-app hint, a search, and a work deleted by a long press. */
@RunWith(RobolectricTestRunner.class)
public class MyWorkListActivityTest {

  /** The works list screen, once its first page shows [rows] works. */
  private static MyWorkListActivity open(int rows) throws InterruptedException {
    MyWorkListActivity works = Robolectric.buildActivity(MyWorkListActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), MyWorkListActivity.class)).setup().get();
    RecyclerView list = works.findViewById(R.id.mContentList);
    Backend.await(() -> list.getAdapter() != null && ((MyWorkListAdapter) list.getAdapter()).getData().size() == rows);
    return works;
  }

  @Test
  public void listsTheWorksFindsOneByItsTextAndDeletesIt() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800000111");
    MyWorkFragmentTest.createDoc(0, "Essay", "Notes");
    MyWorkFragmentTest.createDoc(0, "Walk", "A walk by the river");
    MyWorkListActivity works = open(2);
    RecyclerView list = works.findViewById(R.id.mContentList);
    MyWorkListAdapter adapter = (MyWorkListAdapter) list.getAdapter();
    assertEquals(3, adapter.getItemCount()); // the PC-app hint above the rows
    // The list asked for its next page at its end (an empty one): a search starts after it came.
    java.lang.reflect.Field page = MyWorkListActivity.class.getDeclaredField("pageIndex");
    page.setAccessible(true);
    Backend.await(() -> { try { return page.getInt(works) == 2; } catch (IllegalAccessException e) { return false; } });

    works.findViewById(R.id.mSearchBtn).performClick();
    EditText search = works.findViewById(R.id.mMyWorksSearchEt);
    search.setText("river");
    search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    Backend.await(() -> adapter.getData().size() == 1 && "Walk".equals(adapter.getData().get(0).getSearchResultShowName()));
    MyWorkFragmentTest.tap(list, 1, false);
    assertEquals("Walk", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mDocNameTv)).getText().toString());
    assertEquals("Walk", android.net.Uri.parse(Backend.nextStarted(works, WritingWebActivity.class)
        .getStringExtra("WEB_VIEW_URL")).getQueryParameter("title"));

    ShadowDialog.reset();
    MyWorkFragmentTest.tap(list, 1, true);
    MyWorkFragmentTest.pick(0); // Delete
    Backend.await(() -> MyWorkFragmentTest.parentOf(server, "Walk") == -2 && adapter.getData().isEmpty());
  }

  @Test
  public void aPullToRefreshListsTheWorksAnewFromTheFirstPage() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800000115");
    MyWorkFragmentTest.createDoc(0, "Diary", "Monday");
    MyWorkListActivity works = open(1);
    MyWorkListAdapter adapter = (MyWorkListAdapter) ((RecyclerView) works.findViewById(R.id.mContentList)).getAdapter();
    // The list's ask for its next page (an empty one) ends before the refresh.
    Backend.settle();

    MyWorkFragmentTest.createDoc(0, "Letter", "Dear Anna");
    works.refreshData(); // what the swipe's RefreshListener calls
    Backend.await(() -> adapter.getData().size() == 2);
  }
}

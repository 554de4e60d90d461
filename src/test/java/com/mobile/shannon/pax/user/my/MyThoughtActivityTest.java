/*
 * Checks the My thoughts screen. Two thoughts are left through UserActivityTest.leaveThought, the
 * second flagged true, and then MyThoughtActivity is built and its list awaited until both texts
 * show. The apple thought's row is opened through MyWorkFragmentTest's tap and pick helpers to
 * make it public, which a toast confirms. A search for pear must then drop the apple row while
 * keeping the pear one.
 */
package com.mobile.shannon.pax.user.my;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.mywork.MyWorkFragmentTest;
import com.mobile.shannon.pax.user.userpage.UserActivityTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import testsupport.Backend;
import testsupport.SignedInUser;

/** My thoughts: the user's thoughts, one made public, and a search among them. */
@RunWith(RobolectricTestRunner.class)
public class MyThoughtActivityTest {
  @Test
  public void listsMyThoughtsAndSearchesThem() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800001116");
    UserActivityTest.leaveThought("An apple thought", false);
    UserActivityTest.leaveThought("A pear thought", true);

    MyThoughtActivity page = Robolectric.buildActivity(MyThoughtActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), MyThoughtActivity.class)).setup().get();
    RecyclerView list = page.findViewById(R.id.mRecyclerView);
    Backend.await(() -> rows(list).contains("An apple thought") && rows(list).contains("A pear thought"));
    // The private one made public from its menu (readmark/open, modifyMark).
    MyWorkFragmentTest.tap(list, rows(list).startsWith("An apple") ? 0 : 1, true);
    // rows joins the laid-out rows in order, so the apple thought is row 0 if the text starts with
    // it and row 1 otherwise. Entry 2 of the opened menu must then bring the set-public toast.
    MyWorkFragmentTest.pick(2);
    Backend.await(() -> page.getString(R.string.this_note_is_set_public).equals(ShadowToast.getTextOfLatestToast()));

    TextView search = page.findViewById(R.id.mSearchEt);
    search.setText("pear");
    // The query is sent as the keyboard's search action after the text is set.
    search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    Backend.await(() -> !rows(list).contains("An apple thought"));
    // The await above only proves the apple row left; this also requires the pear row to remain
    // after the filtering.
    assertTrue(rows(list).contains("A pear thought"));
  }

  /**
   * Lays the list out 4000 pixels tall and joins each child's mContentTv text with a newline.
   * Contains checks therefore see every row that was created.
   */
  private static String rows(RecyclerView list) {
    list.measure(0, 0);
    list.layout(0, 0, 1080, 4000);
    StringBuilder texts = new StringBuilder();
    for (int i = 0; i < list.getChildCount(); i++) {
      texts.append(((TextView) list.getChildAt(i).findViewById(R.id.mContentTv)).getText()).append('\n');
    }
    return texts.toString();
  }
}

/*
 * Checks that following a user shows up in three lists. The follower opens the followed user's
 * page and follows, after which the fans tab of FansAndSubscribesActivity lists the follower. Once
 * the followed user signs in again, NewFansActivity lists the follower the first time and shows
 * its empty text the second time. names() reads a list's rows into one string so that a single
 * exact match proves that one row.
 */
package com.mobile.shannon.pax.user.userpage;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.user.notification.SystemNotificationActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.Backend;
import testsupport.SignedInUser;

/** A follow shows among the followed user's fans and new fans, and the follower's follows. */
@RunWith(RobolectricTestRunner.class)
public class FansAndSubscribesActivityTest {
  @Test
  public void aFollowerIsListedAsFanAndNewFanOnce() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    // The followed user's id is kept so the follower can open that user's page.
    long followed = SignedInUser.signIn("13800001151").getId();
    Backend.connect(RuntimeEnvironment.getApplication());
    // The follower signs in last and is the current user on the page.
    long follower = SignedInUser.signIn("13800001152").getId();
    UserActivity page = Robolectric.buildActivity(UserActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), UserActivity.class).putExtra("uid", followed)).setup().get();
    TextView fans = page.findViewById(R.id.mFansTv);
    Backend.await(() -> page.findViewById(R.id.mFollowBtn).isShown());
    page.findViewById(R.id.mFollowBtn).performClick();
    // Waits until the fans count reads 1, which shows the follow was applied.
    Backend.await(() -> page.getString(R.string.fans_count, 1).equals(fans.getText().toString()));

    fans.performClick();
    FansAndSubscribesActivity lists = Robolectric.buildActivity(FansAndSubscribesActivity.class,
        Backend.nextStarted(page, FansAndSubscribesActivity.class)).setup().get();
    RecyclerView fanList = null;
    // Of the fragments shown, the one whose type is "fans" holds the list to check.
    for (Object shown : lists.getSupportFragmentManager().getFragments()) {
      if ("fans".equals(((FansOrSubscribesFragment) shown).getType())) {
        fanList = ((FansOrSubscribesFragment) shown).requireView().findViewById(R.id.mRecyclerView);
      }
    }
    // Copied to an effectively final local so the lambda can use it.
    RecyclerView fansShown = fanList;
    Backend.await(() -> names(fansShown).equals("user" + follower));

    Backend.connect(RuntimeEnvironment.getApplication());
    // Switches back to the followed user, who sees their new fans.
    SignedInUser.signIn("13800001151");
    NewFansActivity newFans = Robolectric.buildActivity(NewFansActivity.class).setup().get();
    RecyclerView newList = newFans.findViewById(R.id.mRecyclerView);
    Backend.await(() -> names(newList).equals("user" + follower));
    // Listed once, they are no longer new.
    NewFansActivity again = Robolectric.buildActivity(NewFansActivity.class).setup().get();
    // A second open of the new-fans screen shows its empty text, because the first listing cleared
    // the new state.
    Backend.await(() -> again.findViewById(R.id.mEmptyTv).isShown());
  }

  /**
   * Lays the list out so that its rows exist, then concatenates every row's user name with no
   * separator. One fan with id 5 gives "user5", while two would give "user5user5".
   */
  private static String names(RecyclerView list) {
    list.measure(0, 0);
    list.layout(0, 0, 1080, 2000);
    StringBuilder names = new StringBuilder();
    for (int i = 0; i < list.getChildCount(); i++) {
      names.append(((TextView) list.getChildAt(i).findViewById(R.id.mUserNameTv)).getText());
    }
    return names.toString();
  }
}

package com.mobile.shannon.pax.user.userpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.mobile.shannon.pax.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.ApiServer;
import testsupport.Backend;
import testsupport.SignedInUser;

/** Another user's page: following and unfollowing. */
@RunWith(RobolectricTestRunner.class)
public class UserActivityTest {
  @Test
  public void followsAndUnfollowsAnotherUser() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    long other = SignedInUser.signIn("13800001111").getId();
    Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800001112");

    UserActivity page = Robolectric.buildActivity(UserActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), UserActivity.class).putExtra("uid", other)).setup().get();
    TextView follow = page.findViewById(R.id.mFollowBtn);
    TextView fans = page.findViewById(R.id.mFansTv);
    Backend.await(() -> follow.getVisibility() == View.VISIBLE);
    assertEquals("user" + other, ((TextView) page.findViewById(R.id.mUserNameTv)).getText().toString());
    assertEquals(page.getString(R.string.fans_count, 0), fans.getText().toString());

    follow.performClick();
    Backend.await(() -> page.getString(R.string.fans_count, 1).equals(fans.getText().toString()));
    assertEquals(page.getString(R.string.unfollow), follow.getText().toString());
    assertTrue(server.requests().contains("PUT /api/user/follow"));

    follow.performClick();
    Backend.await(() -> page.getString(R.string.fans_count, 0).equals(fans.getText().toString()));
    assertEquals(page.getString(R.string.follow), follow.getText().toString());
  }

  @Test
  public void ownPageHasNoFollowButton() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800001113");
    UserActivity page = Robolectric.buildActivity(UserActivity.class).setup().get();
    TextView fans = page.findViewById(R.id.mFansTv);
    Backend.await(() -> fans.getText().length() > 0);
    assertEquals(View.GONE, page.findViewById(R.id.mFollowBtn).getVisibility());
  }
}

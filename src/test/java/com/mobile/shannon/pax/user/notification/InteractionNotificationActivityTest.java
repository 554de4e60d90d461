/*
 * Builds a two-user notice scenario on the test server. The first user comments on poem-1, a
 * second user syncs that comment and replies to it, and the first user signs back in.
 * SystemNotificationActivity must then show a reply dot, hide it on tap, and open
 * InteractionNotificationActivity listing the reply under the replier's name. The like entry lists
 * the comment, and its row opens CommentDetailActivity. A fresh notices screen, once it has
 * requested the totals again, must show neither dot.
 */
package com.mobile.shannon.pax.user.notification;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.controllers.CommentController;
import com.mobile.shannon.pax.read.comment.CommentDetailActivity;
import java.util.Collections;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.ApiServer;
import testsupport.Backend;
import testsupport.SignedInUser;

/** Another user's like and reply on one's comment show under the notices' likes and replies. */
@RunWith(RobolectricTestRunner.class)
public class InteractionNotificationActivityTest {
  @Test
  public void anotherUsersLikeAndReplyAreListedAndOpenTheComment() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800001171");
    // A one-element array lets the creation callback hand the new comment's id out of the lambda,
    // which can only capture effectively final locals.
    int[] id = {0};
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> CommentController.INSTANCE
        .createComment("poem", "poem-1", "Which road?", made -> { id[0] = made.getId(); return Unit.INSTANCE; }, c));
    // Signing in again switches the session to the second user, whose username is kept to check
    // the reply row's name.
    String other = SignedInUser.signIn("13800001172").getUsername();
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> CommentController.INSTANCE.syncComment(id[0], c));
    // Each runBlocking finishes its call before the next step, so the reply exists on the server
    // before the author signs back in.
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> CommentController.INSTANCE
        .sendReply(id[0], "The other one", r -> Unit.INSTANCE, c));
    SignedInUser.signIn("13800001171");

    SystemNotificationActivity notices = Robolectric.buildActivity(SystemNotificationActivity.class).setup().get();
    // The reply dot is awaited because the notice totals load asynchronously.
    Backend.await(() -> notices.getBinding().replyDot.getVisibility() == View.VISIBLE);
    notices.findViewById(R.id.mReplyLayout).performClick();
    // The dot must hide as soon as the reply entry is tapped, with no wait.
    assertEquals(View.GONE, notices.getBinding().replyDot.getVisibility());
    InteractionNotificationActivity replies = Robolectric.buildActivity(InteractionNotificationActivity.class,
        Backend.nextStarted(notices, InteractionNotificationActivity.class)).setup().get();
    RecyclerView list = replies.findViewById(R.id.mList);
    // Exactly one row is expected, and text reads only row 0.
    Backend.await(() -> rows(list) == 1);
    assertEquals(other, text(list, R.id.mNameTv));
    assertEquals("The other one", text(list, R.id.mContentTv));

    notices.findViewById(R.id.mLikeLayout).performClick();
    // The likes screen is built from the intent the like entry's tap started, reusing the same
    // activity class as the replies.
    InteractionNotificationActivity likes = Robolectric.buildActivity(InteractionNotificationActivity.class,
        Backend.nextStarted(notices, InteractionNotificationActivity.class)).setup().get();
    RecyclerView likeList = likes.findViewById(R.id.mList);
    Backend.await(() -> rows(likeList) == 1);
    assertEquals("Which road?", text(likeList, R.id.mContentTv));
    // The likes' entry has read every like on the server (ClearLikeCountCoroutine): the tap opens the comment.
    likeList.getChildAt(0).performClick();
    Backend.nextStarted(likes, CommentDetailActivity.class);

    // Opened again, no dot shows: the replies were cleared on the server by their entry's tap.
    int totals = Collections.frequency(server.requests(), "GET /api/notice/total");
    SystemNotificationActivity again = Robolectric.buildActivity(SystemNotificationActivity.class).setup().get();
    // The total requests counted before this screen was built must grow. This shows the screen
    // made its own request before settle and the dot checks.
    Backend.await(() -> Collections.frequency(server.requests(), "GET /api/notice/total") > totals);
    Backend.settle();
    assertEquals(View.GONE, again.getBinding().replyDot.getVisibility());
    assertEquals(View.GONE, again.getBinding().likeDot.getVisibility());
  }

  /**
   * Lays the list out 2000 pixels tall and returns how many rows were created.
   */
  private static int rows(RecyclerView list) {
    list.measure(0, 0);
    list.layout(0, 0, 1080, 2000);
    return list.getChildCount();
  }

  /**
   * Reads only the first row, which the row-count awaits make the single one.
   */
  private static String text(RecyclerView list, int id) {
    return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
  }
}

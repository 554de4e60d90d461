/*
 * Drives the chat tab of the main screen against the test backend and checks the history screen
 * opened from the tab's more menu. Each test signs in its own number, builds the main activity,
 * clicks a binding member and takes the fragment at index 2 as the chat tab. It then types and
 * sends a message and waits until the backend's echoed answer is in the tab. One test starts two
 * conversations and reopens the older one from the history list. The other deletes the only
 * conversation through a long press menu.
 */
package com.mobile.shannon.pax.chat.deepseek;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.mobile.pitaya.appdomestic.MainActivityDomestic;
import com.mobile.shannon.pax.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import server.ApiServer;
import testsupport.Backend;
import testsupport.SignedInUser;

/** The chat history, from the chat tab's more menu. */
@RunWith(RobolectricTestRunner.class)
public class ChatPaperHistoryActivityTest {
  @Test
  public void aSentChatIsListedAndOpensAgainInTheTab() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800001403");
    MainActivityDomestic main = Robolectric.buildActivity(MainActivityDomestic.class).setup().get();
    main.getBinding().e.performClick();
    // The cast depends on index 2 of the main screen's fragments being the chat fragment; a
    // different fragment order fails here with a ClassCastException.
    ChatPaperFragment chat = (ChatPaperFragment) main.getFragments().get(2);
    View root = chat.requireView();
    send(root, "first question");
    Backend.await(() -> ChatPaperFragmentTest.answered(chat, 2, "You said: first question"));
    // The id is read only after the answer has arrived, so it names the first conversation; after
    // reopening from history it is compared again.
    String first = chat.getConversationId();

    // A new chat empties the tab; its message starts a second conversation.
    pickMore(root, 0);
    // After a new chat the adapter holds one item, not zero, and the test checks only that count.
    assertEquals(1, chat.getAdapter().getData().size());
    send(root, "second question");
    Backend.await(() -> ChatPaperFragmentTest.answered(chat, 2, "You said: second question"));

    // Option 1 of the more sheet starts the history screen. Robolectric records started intents
    // but does not launch them, so the intent is taken from the main activity and the activity is
    // built by hand.
    pickMore(root, 1);
    ChatPaperHistoryActivity history = Robolectric.buildActivity(ChatPaperHistoryActivity.class,
        Backend.nextStarted(main, ChatPaperHistoryActivity.class)).setup().get();
    RecyclerView rows = history.findViewById(R.id.mRecyclerView);
    Backend.await(() -> rows.getAdapter().getItemCount() == 2);
    // Measuring and laying out at a fixed size makes the RecyclerView create its row views;
    // without this getChildAt returns null.
    rows.measure(0, 0);
    rows.layout(0, 0, 1080, 1920);
    // Row 0 shows the second conversation, so the list puts the newest first and titles each row
    // with its first message.
    assertEquals("second question", ((TextView) rows.getChildAt(0).findViewById(R.id.mTitleTv)).getText().toString());

    // The older one opens in the tab with its messages.
    rows.getChildAt(1).performClick();
    // The history screen finishes as soon as a row is clicked, while the tab loads the chosen
    // conversation later; that is why the next line awaits both the id and a size of 3.
    assertTrue(history.isFinishing());
    Backend.await(() -> first.equals(chat.getConversationId()) && chat.getAdapter().getData().size() == 3);
    assertEquals("You said: first question", ChatPaperFragmentTest.text(chat, 1));
    // Once loading is done the pull-to-refresh indicator must be stopped.
    assertTrue(!chat.getBinding().swipeRefresh.isRefreshing());
  }

  @Test
  public void aLongPressDeletesAConversation() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800001404");
    MainActivityDomestic main = Robolectric.buildActivity(MainActivityDomestic.class).setup().get();
    main.getBinding().e.performClick();
    ChatPaperFragment chat = (ChatPaperFragment) main.getFragments().get(2);
    View root = chat.requireView();
    send(root, "to be deleted");
    Backend.await(() -> ChatPaperFragmentTest.answered(chat, 2, "You said: to be deleted"));

    // Built without an intent; the list comes from the signed-in user's conversations on the
    // backend.
    ChatPaperHistoryActivity history = Robolectric.buildActivity(ChatPaperHistoryActivity.class).setup().get();
    RecyclerView rows = history.findViewById(R.id.mRecyclerView);
    Backend.await(() -> rows.getAdapter().getItemCount() == 1);
    rows.measure(0, 0);
    rows.layout(0, 0, 1080, 1920);
    // Resetting first means getLatestDialog can return only the dialog opened by the long press
    // below.
    ShadowDialog.reset();
    rows.getChildAt(0).performLongClick();
    // The await checks both that the dialog is a MaterialDialog and that its list adapter is set,
    // since the list items may not be attached yet when the dialog first appears.
    Backend.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
        && DialogListExtKt.getListAdapter((MaterialDialog) ShadowDialog.getLatestDialog()) != null);
    pick((MaterialDialog) ShadowDialog.getLatestDialog(), 1);
    Backend.await(() -> rows.getAdapter().getItemCount() == 0);
    // The server logs each request as method plus path, so a delete call to this path must appear
    // after the row is gone.
    assertTrue(server.requests().contains("DELETE /api/delete_chatDC_conversation"));
  }

  private static void send(View root, String text) {
    ((EditText) root.findViewById(R.id.inputEdit)).setText(text);
    root.findViewById(R.id.sendButton).performClick();
  }

  /**
   * Opens the more sheet and clicks one option. The first child of the bottom sheet holds the
   * options, and which is their index: 0 starts a new chat and 1 opens history.
   */
  private static void pickMore(View root, int which) {
    root.findViewById(R.id.moreButton).performClick();
    View sheet = ShadowDialog.getLatestDialog().findViewById(com.google.android.material.R.id.design_bottom_sheet);
    ((android.view.ViewGroup) ((android.view.ViewGroup) sheet).getChildAt(0)).getChildAt(which).performClick();
  }

  /**
   * Lays out the dialog's list so view holders exist; findViewHolderForAdapterPosition returns
   * null for an item that has not been laid out.
   */
  private static void pick(MaterialDialog dialog, int which) {
    RecyclerView picks = DialogListExtKt.getRecyclerView(dialog);
    picks.measure(0, 0);
    picks.layout(0, 0, 1080, 1000);
    picks.findViewHolderForAdapterPosition(which).itemView.performClick();
  }
}

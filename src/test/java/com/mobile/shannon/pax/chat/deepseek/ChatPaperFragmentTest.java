/*
 * Tests the main screen's chat tab. openChat signs in, opens the main screen and switches to the
 * third tab, and each test then drives the returned fragment. The adapter's data always starts
 * with a header row, so text and answered count rows from below it. The cases cover a reply that
 * streams back into one conversation, a blank message that is turned down, an empty whole-answer
 * event, and a conversation that ends at its limit until a new chat is opened.
 */
package com.mobile.shannon.pax.chat.deepseek;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import com.mobile.shannon.pax.entity.algo.ChatMessage;
import com.mobile.pitaya.appdomestic.MainActivityDomestic;
import com.mobile.shannon.pax.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import testsupport.Backend;
import testsupport.SignedInUser;

/** The chat, the main screen's third tab. */
@RunWith(RobolectricTestRunner.class)
public class ChatPaperFragmentTest {
  @Test
  public void aMessageGetsTheStreamedAnswerInOneConversation() throws Exception {
    ChatPaperFragment chat = openChat("13800001401");
    View root = chat.requireView();
    ((EditText) root.findViewById(R.id.inputEdit)).setText("hello there");
    root.findViewById(R.id.sendButton).performClick();
    // The test also waits for the send button to be visible again, so the next send is not started
    // while the answer is still streaming.
    Backend.await(() -> answered(chat, 2, "You said: hello there")
        && root.findViewById(R.id.sendButton).getVisibility() == View.VISIBLE);
    assertEquals("hello there", text(chat, 0));
    // The conversation id is read after the first answer, and the second message must keep it.
    String conversation = chat.getConversationId();
    assertTrue(!conversation.isEmpty());

    ((EditText) root.findViewById(R.id.inputEdit)).setText("again");
    root.findViewById(R.id.sendButton).performClick();
    Backend.await(() -> answered(chat, 4, "You said: again"));
    assertEquals(conversation, chat.getConversationId());
  }

  @Test
  public void anEmptyMessageIsNotSent() throws Exception {
    ChatPaperFragment chat = openChat("13800001402");
    View root = chat.requireView();
    ((EditText) root.findViewById(R.id.inputEdit)).setText("   ");
    // Input that is only spaces counts as empty, and the send button is dimmed to alpha 0.2.
    assertEquals(0.2f, root.findViewById(R.id.sendButton).getAlpha(), 0.001f);
    root.findViewById(R.id.sendButton).performClick();
    // The click adds nothing, so only the header row is left.
    assertEquals(1, chat.getAdapter().getData().size());
    // The main looper is idled so the posted toast is shown before it is read.
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    assertEquals(RuntimeEnvironment.getApplication().getString(R.string.please_input_text),
        ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void anEmptyWholeAnswerEventShowsAnEmptyAnswer() throws Exception {
    ChatPaperFragment chat = openChat("13800001420");
    kotlin.jvm.internal.Ref.ObjectRef<ChatMessage> item = new kotlin.jvm.internal.Ref.ObjectRef<>();
    // An empty assistant row stands in for the row being answered, and the handler writes into it.
    item.element = new ChatMessage(0L, "assistant", "", System.currentTimeMillis() / 1000, null, null);
    chat.getAdapter().addData(item.element);
    kotlin.jvm.internal.Ref.ObjectRef<Object> answer = new kotlin.jvm.internal.Ref.ObjectRef<>();
    answer.element = new StringBuffer();
    // The handler gets its row and its answer buffer in Kotlin Ref holders, as it shares them by
    // reference. Handing it an empty string passes an empty whole answer.
    new ChatSseEventHandler(chat, item, answer, chat.getAdapter()).invoke(""); // the stream's whole-answer event, empty
    // An empty answer marks the row with showRed and leaves its text empty.
    assertTrue(item.element.getShowRed());
    assertEquals("", item.element.getMsg());
  }

  @Test
  public void aConversationOverItsLimitEndsUntilANewChat() throws Exception {
    ChatPaperFragment chat = openChat("13800001408");
    View root = chat.requireView();
    // The stand-in's limit is 40 messages: the 20th answer says the conversation is over.
    for (int i = 1; i <= 20; i++) {
      // The copy of the counter lets the polling lambda use the round number.
      int round = i;
      ((EditText) root.findViewById(R.id.inputEdit)).setText("question " + i);
      root.findViewById(R.id.sendButton).performClick();
      // Round i puts its question at text index 2(i-1) and its answer at 2i-1. Round 20 is not
      // awaited as a normal answer, because that is the round that ends the conversation.
      Backend.await(() -> round == 20 || answered(chat, 2 * round, "You said: question " + round));
    }
    Backend.await(() -> root.findViewById(R.id.inputPanel).getVisibility() == View.GONE);
    // Forty rows come from twenty rounds, indices 0 to 39, so the end notice is at index 40.
    assertEquals(RuntimeEnvironment.getApplication().getString(R.string.chat_conversation_end), text(chat, 40));
    ChatPaperFragment.Companion.openNewChat(chat);
    // Opening a new chat shows the input panel again.
    assertEquals(View.VISIBLE, root.findViewById(R.id.inputPanel).getVisibility());
  }

  private static ChatPaperFragment openChat(String phone) throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn(phone);
    MainActivityDomestic main = Robolectric.buildActivity(MainActivityDomestic.class).setup().get();
    // Button e switches the pager, and pager j must then be on item 2, the chat.
    main.getBinding().e.performClick();
    assertEquals(2, main.getBinding().j.getCurrentItem());
    return (ChatPaperFragment) main.getFragments().get(2);
  }

  /** The i-th row below the header. */
  static String text(ChatPaperFragment chat, int i) {
    java.util.List<ChatMessage> rows = chat.getAdapter().getData();
    // Index i reads row i + 1 because of the header, so text(chat, 0) is the first question. It is
    // null when there is no such row.
    return i + 1 < rows.size() ? rows.get(i + 1).getMsg() : null;
  }

  /** rows rows below the header, the last one the whole answer, no more streaming. */
  static boolean answered(ChatPaperFragment chat, int rows, String answer) {
    java.util.List<ChatMessage> data = chat.getAdapter().getData();
    ChatMessage last = data.get(data.size() - 1);
    // The size test adds one for the header: answered(chat, 2, ...) needs three rows, the header,
    // the question and the answer. The answer must also have stopped streaming and loading.
    return data.size() == rows + 1 && answer.equals(last.getMsg()) && !last.isSSELoading() && !last.isLoading();
  }
}

package com.mobile.shannon.pax.chat.deepseek;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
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
    LinearLayout list = root.findViewById(R.id.mChatList);
    ((EditText) root.findViewById(R.id.inputEdit)).setText("hello there");
    root.findViewById(R.id.sendButton).performClick();
    Backend.await(() -> list.getChildCount() == 2
        && "You said: hello there".equals(text(list, 1))
        && root.findViewById(R.id.sendButton).getVisibility() == View.VISIBLE);
    assertEquals("hello there", text(list, 0));
    String conversation = chat.getConversationId();
    assertTrue(!conversation.isEmpty());

    ((EditText) root.findViewById(R.id.inputEdit)).setText("again");
    root.findViewById(R.id.sendButton).performClick();
    Backend.await(() -> list.getChildCount() == 4 && "You said: again".equals(text(list, 3)));
    assertEquals(conversation, chat.getConversationId());
  }

  @Test
  public void anEmptyMessageIsNotSent() throws Exception {
    ChatPaperFragment chat = openChat("13800001402");
    View root = chat.requireView();
    ((EditText) root.findViewById(R.id.inputEdit)).setText("   ");
    assertEquals(0.2f, root.findViewById(R.id.sendButton).getAlpha(), 0.001f);
    root.findViewById(R.id.sendButton).performClick();
    assertEquals(0, ((LinearLayout) root.findViewById(R.id.mChatList)).getChildCount());
    assertEquals(RuntimeEnvironment.getApplication().getString(R.string.chat_empty_message),
        ShadowToast.getTextOfLatestToast());
  }

  private static ChatPaperFragment openChat(String phone) throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn(phone);
    MainActivityDomestic main = Robolectric.buildActivity(MainActivityDomestic.class).setup().get();
    main.getBinding().e.performClick();
    assertEquals(2, main.getBinding().j.getCurrentItem());
    return (ChatPaperFragment) main.getFragments().get(2);
  }

  private static String text(LinearLayout list, int i) {
    return i < list.getChildCount() ? ((TextView) list.getChildAt(i)).getText().toString() : null;
  }
}

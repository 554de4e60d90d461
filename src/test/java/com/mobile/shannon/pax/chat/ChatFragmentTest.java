/*
 * Hosts ChatFragment in a bare FragmentActivity with a "model" argument, sends a question, and
 * waits for the answer that streams back.
 */
package com.mobile.shannon.pax.chat;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.EditText;
import androidx.fragment.app.FragmentActivity;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.entity.algo.ChatMessage;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.Backend;
import testsupport.SignedInUser;

/** The model chat (job 45): no screen of the sources hosts it, so a bare activity does. */
@RunWith(RobolectricTestRunner.class)
public class ChatFragmentTest {
  @Test
  public void aQuestionGetsItsStreamedAnswer() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800001405");
    FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    ChatFragment chat = new ChatFragment();
    Bundle args = new Bundle();
    args.putString("model", "GPT-3.5");
    chat.setArguments(args);
    // commitNow adds the fragment at once, so its send field and button can be found right after.
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, chat).commitNow();

    ((EditText) host.findViewById(R.id.mSendEt)).setText("what is a thesis");
    host.findViewById(R.id.mSendBtn).performClick();
    // The answer's row follows the question's half a second later.
    org.robolectric.shadows.ShadowLooper.idleMainLooper();
    org.robolectric.shadows.ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
    Backend.await(() -> {
      List<ChatMessage> rows = chat.getAdapter().getData();
      ChatMessage last = rows.get(rows.size() - 1);
      // Three rows means the first row, the question and the answer. The answer must be complete
      // and no longer loading.
      return rows.size() == 3 && "You said: what is a thesis".equals(last.getMsg()) && !last.isSSELoading();
    });
    assertEquals("what is a thesis", chat.getAdapter().getData().get(1).getMsg());
    // Sending empties the input field.
    assertEquals("", ((EditText) host.findViewById(R.id.mSendEt)).getText().toString());
  }
}

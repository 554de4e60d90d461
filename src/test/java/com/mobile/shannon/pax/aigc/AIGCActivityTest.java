/*
 * Opens the AI writing editor through the template hub's mode buttons and checks what it
 * generates. The open helper clicks a hub button and builds AIGCActivity from the intent the hub
 * started. The generate helper, also used by the detail test, types the input, clicks generate and
 * polls the result view. The create case also checks the server's request log and the hub's
 * remaining word count.
 */
package com.mobile.shannon.pax.aigc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import com.mobile.shannon.pax.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import server.ApiServer;
import testsupport.Backend;
import testsupport.SignedInUser;

/** The AI writing editor, from the template hub's mode buttons. */
@RunWith(RobolectricTestRunner.class)
public class AIGCActivityTest {
  @Test
  public void createGeneratesFromTheRequestAndUsesWords() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800001412");
    AIGCActivity editor = open(R.id.mCreateContentBtn);
    // The create button opens the editor in its CreateContent mode, and the mode's name is shown
    // as the title.
    assertEquals("CreateContent", ((TextView) editor.findViewById(R.id.mTitleTv)).getText().toString());
    generate(editor, "a poem about tea", "Written to order: a poem about tea");
    assertTrue(server.requests().contains("POST /api/generate/command"));

    // The words left, as the hub shows them, are fewer by the seven words generated.
    AIGCTemplateActivity hub = Robolectric.buildActivity(AIGCTemplateActivity.class).setup().get();
    TextView count = hub.findViewById(R.id.mAvailableCountTv);
    // A fresh hub shows 2,000 words left, and the seven-word result ("Written", "to", "order:",
    // "a", "poem", "about", "tea") brings it to 1,993, with grouping commas. It is polled because
    // the count arrives later.
    Backend.await(() -> "1,993".equals(count.getText().toString()));
  }

  @Test
  public void polishConvertsTheTextInItsTone() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800001413");
    AIGCActivity editor = open(R.id.mPolishContentBtn);
    // In polish mode the result is the input with the tone in front, as "(PolishContent) me go
    // home".
    generate(editor, "me go home", "(PolishContent) me go home");
  }

  /** Types [input], generates, and waits for [expected] as the result. */
  static void generate(android.app.Activity screen, String input, String expected) throws InterruptedException {
    ((EditText) screen.findViewById(R.id.mInputEt)).setText(input);
    screen.findViewById(R.id.mGenerateBtn).performClick();
    TextView result = screen.findViewById(R.id.mResultTv);
    // Polls until the result text is exactly the expected string, so a partly filled or unchanged
    // result keeps the wait going.
    Backend.await(() -> expected.equals(result.getText().toString()));
  }

  /**
   * Builds the editor from the intent a hub button started, so the editor gets the same extras the
   * hub puts on it.
   */
  private static AIGCActivity open(int button) {
    AIGCTemplateActivity hub = Robolectric.buildActivity(AIGCTemplateActivity.class).setup().get();
    hub.findViewById(button).performClick();
    // getNextStartedActivity takes the started intent off the shadow's queue, so each hub built
    // here gives one intent.
    Intent started = Shadows.shadowOf(hub).getNextStartedActivity();
    return Robolectric.buildActivity(AIGCActivity.class, started).setup().get();
  }
}

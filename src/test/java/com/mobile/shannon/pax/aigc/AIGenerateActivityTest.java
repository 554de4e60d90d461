/*
 * Exercises AIGenerateActivity, which is reached from the hub's send button, from a hub grid item,
 * or straight from an intent with a "template" extra. Its whole form lives in the mListRv
 * RecyclerView, so each test settles the backend and finds fields by id inside that list. The
 * texts helper lays a list out at a fixed size and gathers the text of every visible TextView in a
 * view tree, and the tests poll it until a result ending in " (AI generated)" appears. The
 * server's request log shows which endpoint each form used.
 */
package com.mobile.shannon.pax.aigc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.shannon.pax.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import server.ApiServer;
import testsupport.Backend;
import testsupport.SignedInUser;

/** The AI generator, opened from the template hub: its command input and its template grid. */
@RunWith(RobolectricTestRunner.class)
public class AIGenerateActivityTest {
  @Test
  public void theCommandTypedInTheHubIsGeneratedAtOnce() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800002901");
    AIGCTemplateActivity hub = Robolectric.buildActivity(AIGCTemplateActivity.class).setup().get();
    ((EditText) hub.findViewById(R.id.mInputEt)).setText("a poem about tea");
    // Send carries the typed command into the intent the hub starts, which the generator then
    // opens.
    hub.findViewById(R.id.mSendBtn).performClick();
    AIGenerateActivity generator = Robolectric.buildActivity(AIGenerateActivity.class,
        Shadows.shadowOf(hub).getNextStartedActivity()).setup().visible().get();

    // The command arrives in the requirement field; generating writes it.
    RecyclerView list = generator.findViewById(R.id.mListRv);
    // Settling lets the form finish loading before its fields are read; without it the requirement
    // field may not exist yet.
    Backend.settle();
    assertEquals("a poem about tea", ((EditText) list.findViewById(R.id.mEditText)).getText().toString());
    list.findViewById(R.id.mGenerateBtn).performClick();
    // Generated text comes back with " (AI generated)" after it, and the poll waits for the whole
    // string among the list's texts.
    Backend.await(() -> texts(list).contains("Written to order: a poem about tea (AI generated)"));
    assertTrue(server.requests().contains("POST /api/generate/command"));
  }

  @Test
  public void aTemplateGeneratesFromItsFormAndKeepsItInTheHistory() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800002902");
    AIGCTemplateActivity hub = Robolectric.buildActivity(AIGCTemplateActivity.class).setup().visible().get();
    RecyclerView grid = hub.findViewById(R.id.mRecyclerView);
    // The grid item at adapter position 3 is a template with a topic form, and its result comes
    // back as "An essay on: <topic>".
    grid.findViewHolderForAdapterPosition(3).itemView.performClick();
    AIGenerateActivity generator = Robolectric.buildActivity(AIGenerateActivity.class,
        Shadows.shadowOf(hub).getNextStartedActivity()).setup().visible().get();
    RecyclerView list = generator.findViewById(R.id.mListRv);
    Backend.settle();

    ((EditText) list.findViewById(R.id.mEditText)).setText("Tea");
    list.findViewById(R.id.mGenerateBtn).performClick();
    Backend.await(() -> texts(list).contains("An essay on: Tea (AI generated)"));

    // The history sheet lists what was generated with this template (job 36).
    list.findViewById(R.id.mHistoryBtn).performClick();
    // The latest dialog is the history sheet, and its own mListRv is searched for the result just
    // made.
    Dialog sheet = ShadowDialog.getLatestDialog();
    Backend.await(() -> texts(sheet.findViewById(R.id.mListRv)).contains("An essay on: Tea (AI generated)"));
  }

  @Test
  public void theLongArticleIsWrittenOnTheOutlineChosen() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800002903");
    android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), AIGenerateActivity.class);
    // The long-article generator is started straight from an intent whose "template" extra is
    // "长篇".
    AIGenerateActivity generator = Robolectric.buildActivity(AIGenerateActivity.class, intent.putExtra("template", "长篇")).setup().visible().get();
    RecyclerView list = generator.findViewById(R.id.mListRv);
    Backend.settle();
    ((EditText) list.findViewById(R.id.mEditText)).setText("Tea");

    // Outlines are generated on the topic; the first is chosen.
    list.findViewById(R.id.mGenerateOutlineBtn).performClick();
    // Outlines on the topic are numbered in brackets. The test waits until both the first and the
    // third heading have been written.
    Backend.await(() -> texts(list).contains("What Tea is (1)") && texts(list).contains("Tea in practice (3)"));
    // The bottom button first locks the outline and asks for quality and length, then writes.
    View next = generator.findViewById(R.id.mNextBtn);
    // The first click only locks the outline and adds the quality and length choices, so no body
    // is asked for yet.
    next.performClick();
    Backend.settle();
    assertTrue(texts(list).contains("Quality"));
    // The second click writes the body: the topic, then each section of the chosen outline, all
    // separated by blank lines.
    next.performClick();
    Backend.await(() -> texts(list).contains("Tea\n\nWhat Tea is (1).\n\nWhy Tea matters (1).\n\nTea in practice (1). (AI generated)"));
    assertTrue(server.requests().contains("POST /api/research_paper/body"));
  }

  /** Each template's form goes through its own piece to its own endpoint, and shows what came back. */
  @Test
  public void eachTemplateGeneratesThroughItsEndpoint() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800002904");
    // Each row holds the template name, the endpoint path after "/api/", and the result expected
    // before the suffix.
    String[][] cases = {
        {"摘要生成", "generate/summary", "In short: Tea is good."},
        {"超级翻译", "generate/super_translator", "Translated: Tea is good. Drink it."},
        {"降低重复", "generate/reduce_repetition", "Restated: Tea is good. Drink it."},
        {"风格润色", "generate/tone_convert", "(Professional) Tea is good. Drink it."},
        {"小红书标题", "generate/xiaohongshu_title", "Tea is good. Drink it. (Professional)"},
        {"单句扩写", "multi_language_expand", "Tea is good. Drink it. In other words, tea is good. Drink it."},
        {"小红书笔记", "generate/xiaohongshu_content", "Tea is good. Drink it.: green, cheap"},
    };
    for (String[] c : cases) {
      android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), AIGenerateActivity.class);
      AIGenerateActivity generator = Robolectric.buildActivity(AIGenerateActivity.class, intent.putExtra("template", c[0])).setup().visible().get();
      RecyclerView list = generator.findViewById(R.id.mListRv);
      Backend.settle();
      // Called only to lay out the list, so its rows exist before findViewById looks for the
      // fields in them.
      texts(list);
      ((EditText) list.findViewById(R.id.mEditText)).setText("Tea is good. Drink it.");
      View keywords = list.findViewById(R.id.mAddKeywordLayout);
      // Only some forms have a keyword panel. When it is there, "green, cheap" is added, and the
      // note template's expected result ends with ": green, cheap".
      if (keywords != null) {
        ((EditText) keywords.findViewById(R.id.mEditText)).setText("green, cheap");
        keywords.findViewById(R.id.mAddKeywordBtn).performClick();
      }
      list.findViewById(R.id.mGenerateBtn).performClick();
      Backend.await(() -> texts(list).contains(c[2] + " (AI generated)"));
      // The endpoint is the assertion message, so a failure names the template whose request is
      // missing.
      assertTrue(c[1], server.requests().contains("POST /api/" + c[1]));
    }
  }

  @Test
  public void theOutputCountPickedIsShownBesideTheGenerateButton() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800002905");
    android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), AIGenerateActivity.class);
    AIGenerateActivity generator = Robolectric.buildActivity(AIGenerateActivity.class, intent.putExtra("template", "小红书标题")).setup().visible().get();
    RecyclerView list = generator.findViewById(R.id.mListRv);
    Backend.settle();
    // This lays out the form so the count view inside it can be found.
    texts(list);
    TextView count = list.findViewById(R.id.mNumTv);
    ((View) count.getParent()).performClick();
    RecyclerView choices = ShadowDialog.getLatestDialog().findViewById(R.id.mTypeList);
    texts(choices);
    // Choices are counted from position 0, so the item at position 2 is the third choice and sets
    // the shown count to "3".
    choices.findViewHolderForAdapterPosition(2).itemView.performClick();
    assertEquals("3", count.getText().toString());
  }

  /** The texts a view shows; a list is laid out first, as a frame would. */
  public static List<String> texts(View view) {
    // A RecyclerView that has never been drawn has no children. Measuring with an unspecified spec
    // and laying it out at 1080 by 4000 binds enough rows for the search below.
    if (view instanceof RecyclerView) {
      view.measure(0, 0);
      view.layout(0, 0, 1080, 4000);
    }
    List<String> found = new ArrayList<>();
    // Only the visibility of the view itself is checked, and its text is added in tree order.
    if (view instanceof TextView && view.getVisibility() == View.VISIBLE) found.add(((TextView) view).getText().toString());
    if (view instanceof ViewGroup) {
      // Children are searched depth-first in index order, so the list follows the order of the
      // view tree.
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(texts(((ViewGroup) view).getChildAt(i)));
    }
    return found;
  }
}

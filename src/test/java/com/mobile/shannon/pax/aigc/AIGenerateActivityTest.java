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
    hub.findViewById(R.id.mSendBtn).performClick();
    AIGenerateActivity generator = Robolectric.buildActivity(AIGenerateActivity.class,
        Shadows.shadowOf(hub).getNextStartedActivity()).setup().visible().get();

    // The command arrives in the requirement field; generating writes it.
    RecyclerView list = generator.findViewById(R.id.mListRv);
    Backend.settle();
    assertEquals("a poem about tea", ((EditText) list.findViewById(R.id.mEditText)).getText().toString());
    list.findViewById(R.id.mGenerateBtn).performClick();
    Backend.await(() -> texts(list).contains("Written to order: a poem about tea (AI generated)"));
    assertTrue(server.requests().contains("POST /api/generate/command"));
  }

  @Test
  public void aTemplateGeneratesFromItsFormAndKeepsItInTheHistory() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800002902");
    AIGCTemplateActivity hub = Robolectric.buildActivity(AIGCTemplateActivity.class).setup().visible().get();
    RecyclerView grid = hub.findViewById(R.id.mRecyclerView);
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
    Dialog sheet = ShadowDialog.getLatestDialog();
    Backend.await(() -> texts(sheet.findViewById(R.id.mListRv)).contains("An essay on: Tea (AI generated)"));
  }

  @Test
  public void theLongArticleIsWrittenOnTheOutlineChosen() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800002903");
    android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), AIGenerateActivity.class);
    AIGenerateActivity generator = Robolectric.buildActivity(AIGenerateActivity.class, intent.putExtra("template", "长篇")).setup().visible().get();
    RecyclerView list = generator.findViewById(R.id.mListRv);
    Backend.settle();
    ((EditText) list.findViewById(R.id.mEditText)).setText("Tea");

    // Outlines are generated on the topic; the first is chosen.
    list.findViewById(R.id.mGenerateOutlineBtn).performClick();
    Backend.await(() -> texts(list).contains("What Tea is (1)") && texts(list).contains("Tea in practice (3)"));
    // The bottom button first locks the outline and asks for quality and length, then writes.
    View next = generator.findViewById(R.id.mNextBtn);
    next.performClick();
    Backend.settle();
    assertTrue(texts(list).contains("Quality"));
    next.performClick();
    Backend.await(() -> texts(list).contains("Tea\n\nWhat Tea is (1).\n\nWhy Tea matters (1).\n\nTea in practice (1). (AI generated)"));
    assertTrue(server.requests().contains("POST /api/research_paper/body"));
  }

  /** The texts a view shows; a list is laid out first, as a frame would. */
  public static List<String> texts(View view) {
    if (view instanceof RecyclerView) {
      view.measure(0, 0);
      view.layout(0, 0, 1080, 4000);
    }
    List<String> found = new ArrayList<>();
    if (view instanceof TextView && view.getVisibility() == View.VISIBLE) found.add(((TextView) view).getText().toString());
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(texts(((ViewGroup) view).getChildAt(i)));
    }
    return found;
  }
}

/*
 * Checks that the template hub shows the remaining word count, that a grid template opens the
 * generator with its name as the "template" extra, and that the long-article button instead opens
 * the detail screen with its id.
 */
package com.mobile.shannon.pax.aigc;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.shannon.pax.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import testsupport.Backend;
import testsupport.SignedInUser;

/** The AI writing template hub, as the slide menu's AIGC item opens it. */
@RunWith(RobolectricTestRunner.class)
public class AIGCTemplateActivityTest {
  @Test
  public void showsTheWordsLeftAndOpensATemplate() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800001411");
    // visible() attaches and lays out the hub, which the grid needs before
    // findViewHolderForAdapterPosition can return a holder.
    AIGCTemplateActivity hub = Robolectric.buildActivity(AIGCTemplateActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), AIGCTemplateActivity.class)).setup().visible().get();
    TextView count = hub.findViewById(R.id.mAvailableCountTv);
    // The count arrives later, so the test waits for the formatted "2,000" and does not read it at
    // once.
    Backend.await(() -> "2,000".equals(count.getText().toString()));

    RecyclerView grid = hub.findViewById(R.id.mRecyclerView);
    View article = grid.findViewHolderForAdapterPosition(2).itemView;
    assertEquals("长篇", ((TextView) article.findViewById(R.id.mTitleTv)).getText().toString());
    article.performClick();
    Intent started = Shadows.shadowOf(hub).getNextStartedActivity();
    // A grid template goes to AIGenerateActivity and carries its title as the "template" extra.
    assertEquals(AIGenerateActivity.class.getName(), started.getComponent().getClassName());
    assertEquals("长篇", started.getStringExtra("template"));

    hub.findViewById(R.id.mLongArticleBtn).performClick();
    started = Shadows.shadowOf(hub).getNextStartedActivity();
    // The long-article button goes to the detail screen and passes LONG_ARTICLE_WRITING under
    // EXTRA_ID.
    assertEquals(ToolDataConstants.LONG_ARTICLE_WRITING, started.getStringExtra(AIGCTemplateDetailActivity.EXTRA_ID));
  }
}

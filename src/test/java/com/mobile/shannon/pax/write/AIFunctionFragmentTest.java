/*
 * Hosts AIFunctionFragment in a bare FragmentActivity's content view and inspects its list. One
 * test checks that the four function names appear among the list's texts. The other taps the
 * rewrite row and checks that the started intent targets WritingWebActivity. Its page URL must
 * carry the function name as editor_content and 0 as folderId.
 */
package com.mobile.shannon.pax.write;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.Shadows;

import androidx.fragment.app.FragmentActivity;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.aigc.AIGenerateActivityTest;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The AI functions grid: no screen of the sources hosts it, so a bare activity does. */
@RunWith(RobolectricTestRunner.class)
public class AIFunctionFragmentTest {
  @Test
  public void showsTheFourFunctions() {
    FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    // commitNow adds the fragment synchronously, so its views exist when the list is looked up
    // next.
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AIFunctionFragment()).commitNow();
    List<String> shown = AIGenerateActivityTest.texts(host.findViewById(R.id.mContentList));
    assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("proofread", "rewrite", "translate", "generate")));
  }

  @Test
  public void aTappedFunctionOpensANewWorkWithItsName() {
    FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AIFunctionFragment()).commitNow();
    RecyclerView list = host.findViewById(R.id.mContentList);
    // The returned texts are discarded; the call is made only for what it does to the list before
    // its children are read below.
    AIGenerateActivityTest.texts(list);
    for (int i = 0; i < list.getChildCount(); i++) {
      TextView title = list.getChildAt(i).findViewById(R.id.mTitleTv);
      // Rows without a title view are passed over; only the row titled rewrite is clicked.
      if (title != null && "rewrite".contentEquals(title.getText())) list.getChildAt(i).performClick();
    }
    Intent next = Shadows.shadowOf(host).getNextStartedActivity();
    assertEquals(WritingWebActivity.class.getName(), next.getComponent().getClassName());
    // The page address travels as the WEB_VIEW_URL string extra, and its query carries the
    // function name and folder.
    Uri page = Uri.parse(next.getStringExtra("WEB_VIEW_URL"));
    assertEquals("rewrite", page.getQueryParameter("editor_content"));
    assertEquals("0", page.getQueryParameter("folderId"));
  }
}

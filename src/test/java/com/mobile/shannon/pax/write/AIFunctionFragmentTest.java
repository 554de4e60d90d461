package com.mobile.shannon.pax.write;

import static org.junit.Assert.assertTrue;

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
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AIFunctionFragment()).commitNow();
    List<String> shown = AIGenerateActivityTest.texts(host.findViewById(R.id.mContentList));
    assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("proofread", "rewrite", "translate", "generate")));
  }
}

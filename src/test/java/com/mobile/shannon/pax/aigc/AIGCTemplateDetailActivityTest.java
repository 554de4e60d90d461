/*
 * Opens template detail screens from hub buttons and checks that the translation template
 * generates through the shared generate helper, while the long-article detail hides its generate
 * button.
 */
package com.mobile.shannon.pax.aigc;

import static org.junit.Assert.assertEquals;

import android.view.View;
import com.mobile.shannon.pax.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import testsupport.Backend;
import testsupport.SignedInUser;

/** A whole-article template's detail, from the template hub. */
@RunWith(RobolectricTestRunner.class)
public class AIGCTemplateDetailActivityTest {
  @Test
  public void translatesWithTheTemplateAndTheLongArticleHasNoGenerate() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800001414");
    AIGCTemplateDetailActivity detail = open(R.id.mUltraTranslationBtn);
    AIGCActivityTest.generate(detail, "good morning", "Translated: good morning");

    // A second detail screen is built from the long-article button, and its generate button must
    // be GONE.
    assertEquals(View.GONE, open(R.id.mLongArticleBtn).findViewById(R.id.mGenerateBtn).getVisibility());
  }

  /**
   * Each call builds a new hub, so the intent queue holds only the intent this click started.
   */
  private static AIGCTemplateDetailActivity open(int button) {
    AIGCTemplateActivity hub = Robolectric.buildActivity(AIGCTemplateActivity.class).setup().get();
    hub.findViewById(button).performClick();
    return Robolectric.buildActivity(AIGCTemplateDetailActivity.class,
        Shadows.shadowOf(hub).getNextStartedActivity()).setup().get();
  }
}

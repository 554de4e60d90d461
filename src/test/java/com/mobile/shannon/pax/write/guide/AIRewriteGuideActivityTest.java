/*
 * Signs in, opens the paper check release page, posts ShowAIRewriteGuideEvent on the default
 * EventBus, and builds the guide screen the page starts in response. Clicking the guide's more
 * button must start the introduction screen and finish the guide.
 */
package com.mobile.shannon.pax.write.guide;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.entity.event.ShowAIRewriteGuideEvent;
import com.mobile.shannon.pax.user.pitayaservice.papercheck.PaperCheckReleaseActivity;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.Backend;
import testsupport.SignedInUser;

/** The AI rewrite guide (job 261): the paper check's page shows it on ShowAIRewriteGuideEvent. */
@RunWith(RobolectricTestRunner.class)
public class AIRewriteGuideActivityTest {
  @Test
  public void theEventOpensTheGuideWhichLeadsToTheIntroduction() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800001407");
    PaperCheckReleaseActivity page = Robolectric.buildActivity(PaperCheckReleaseActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), PaperCheckReleaseActivity.class)).setup().get();
    // The page is fully set up before the post, so it is already listening when the event is
    // delivered.
    EventBus.getDefault().post(new ShowAIRewriteGuideEvent());
    AIRewriteGuideActivity guide = Robolectric.buildActivity(AIRewriteGuideActivity.class,
        Backend.nextStarted(page, AIRewriteGuideActivity.class)).setup().get();
    guide.findViewById(R.id.mMoreBtn).performClick();
    assertTrue(Backend.nextStarted(guide, AIRewriteIntroductionActivity.class) != null);
    // The guide must close itself once it has handed over to the introduction.
    assertTrue(guide.isFinishing());
  }
}

/*
 * Opens the main screen, selects the Study tab and waits until its sign-in button shows. It then
 * taps sign-in, share, goal title and goal settings in turn, checking each tap's effect before the
 * next. Backend.nextStarted consumes started intents in order, so each target screen is checked
 * right after its own tap.
 */
package com.mobile.shannon.pax.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.mobile.pitaya.appdomestic.MainActivityDomestic;
import com.mobile.shannon.pax.databinding.FragmentStudyMainBinding;
import com.mobile.shannon.pax.entity.user.UserInfo;
import com.mobile.shannon.pax.share.StudyShareCardActivity;
import com.mobile.shannon.pax.study.setting.LearningTargetListActivity;
import com.mobile.shannon.pax.study.setting.LearningTargetSettingActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.Backend;
import testsupport.SignedInUser;

/** The Study tab's taps: sign-in, the share card and the target screens. */
@RunWith(RobolectricTestRunner.class)
public class StudyMainClickListenerTest {
  @Test
  public void signsInSharesAndOpensTheTargets() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    UserInfo user = SignedInUser.signIn("13800000932");
    MainActivityDomestic main = Robolectric.buildActivity(MainActivityDomestic.class).setup().get();
    // Tapping binding.u selects the tab; the fragment is then looked up at the index getStudyIndex
    // reports.
    main.getBinding().u.performClick();
    StudyMainFragment study = (StudyMainFragment) main.getFragments().get(main.getStudyIndex());
    Backend.await(() -> study.getBinding() != null && study.getBinding().signInButton.getVisibility() == View.VISIBLE);
    // Selecting the tab loads the page a second time; its answer must not land after the sign-in.
    Backend.settle();
    FragmentStudyMainBinding b = study.getBinding();

    b.signInButton.performClick();
    // The button is hidden as soon as it is clicked, so that check is synchronous. The total comes
    // from the server's answer, so that one is awaited.
    assertEquals(View.GONE, b.signInButton.getVisibility());
    Backend.await(() -> "1".equals(b.signTotalText.getText().toString()));

    b.shareBtn.performClick();
    StudyShareCardActivity card = Robolectric.buildActivity(StudyShareCardActivity.class,
        Backend.nextStarted(main, StudyShareCardActivity.class)).setup().get();
    // The share card shows the signed-in user's show name, and tapping its view e finishes the
    // card.
    assertEquals(user.getShowName(), card.getBinding().x.getText().toString());
    card.getBinding().e.performClick();
    assertTrue(card.isFinishing());

    b.goalTitle.performClick();
    Backend.nextStarted(main, LearningTargetListActivity.class);
    b.goalSettingBtn.performClick();
    Backend.nextStarted(main, LearningTargetSettingActivity.class);
  }
}

/*
 * Hosts the games fragment in a bare FragmentActivity and waits for its list to load. It checks
 * the two game rows and the hint row that follows them. Tapping a game must start the web view
 * activity with that game's address.
 */
package com.mobile.shannon.pax.study.game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.web.PaxBizWebViewActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.Backend;
import testsupport.SignedInUser;

/** The games page (job 210): the server's games listed by read/comment/ResultCallback's case 11; a tapped one opens its page. */
@RunWith(RobolectricTestRunner.class)
public class PitayaGameFragmentTest {
  @Test
  public void theGamesAreListedAndATappedOneOpensItsPage() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800000932");
    FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    PitayaGameFragment games = new PitayaGameFragment();
    // commitNow adds the fragment at once, so its binding can be read on the next line.
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, games).commitNow();
    RecyclerView list = games.getBinding().mList;
    Backend.await(() -> list.getAdapter() != null);
    // Measured and laid out at 1080 by 1920 so the rows are attached and can be read by position.
    list.measure(0, 0);
    list.layout(0, 0, 1080, 1920);
    assertEquals("Word Match", ((TextView) list.getChildAt(0).findViewById(R.id.mTitleTv)).getText().toString());
    assertEquals("Spelling Bee", ((TextView) list.getChildAt(1).findViewById(R.id.mTitleTv)).getText().toString());
    // The row after the games is a hint whose text sits in mTv, not mTitleTv.
    assertEquals(host.getString(R.string.more_game_hint), ((TextView) list.getChildAt(2).findViewById(R.id.mTv)).getText().toString());

    list.getChildAt(1).performClick();
    // The tapped game's page address reaches PaxBizWebViewActivity in the WEB_VIEW_URL extra.
    Intent web = shadowOf(host).getNextStartedActivity();
    assertEquals(PaxBizWebViewActivity.class.getName(), web.getComponent().getClassName());
    assertEquals("https://games.example/spelling-bee", web.getStringExtra("WEB_VIEW_URL"));
  }
}

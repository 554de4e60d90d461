/*
 * Hosts StudyFragment in a bare PaxBaseActivity subclass whose binding is a single FrameLayout
 * with a generated id, and adds the fragment with commitNow. The first test puts an exam on the
 * board and waits for its name and a sign-in count of 0 in the list's text. It then taps the
 * word-study button and expects the count to become 1. The second test moves the sign-in board to
 * the top and checks that it appears exactly once.
 */
package com.mobile.shannon.pax.study;

import static com.mobile.shannon.pax.aigc.AIGenerateActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.mobile.shannon.pax.PaxBaseActivity;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.entity.study.StudyItem;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import testsupport.Backend;
import testsupport.Exams;

/** The other version's study page (job 170): no screen of the sources hosts it, so a bare screen on the app's base does. */
@RunWith(RobolectricTestRunner.class)
public class StudyFragmentTest {
  /**
   * root is created lazily and kept, so every getViewBinding call returns the same view. Its
   * generated id is the container the fragment transaction adds to.
   */
  public static class Host extends PaxBaseActivity {
    FrameLayout root;

    @Override
    public ViewBinding getViewBinding() {
      if (root == null) {
        root = new FrameLayout(this);
        root.setId(View.generateViewId());
      }
      // The lambda implements ViewBinding's single getRoot method.
      return () -> root;
    }
  }

  @Test
  public void boardsShowTheUsersExamsAndSignIn() throws InterruptedException {
    Exams.onBoard("13800000170", "exam", "cet4");
    ActivityController<Host> controller = Robolectric.buildActivity(Host.class);
    // The theme is set on the not-yet-created activity, before setup, so that the views it
    // inflates resolve this theme's attributes.
    controller.get().setTheme(R.style.PaxLightTheme_AppDomestic);
    Host host = controller.setup().get();
    host.getSupportFragmentManager().beginTransaction().add(host.root.getId(), new StudyFragment()).commitNow();
    View list = host.findViewById(R.id.mContentList);
    // The exams board lists the exam put on the board; the sign-in card the days signed in.
    Backend.await(() -> texts(list).contains("CET-4") && texts(list).contains("0 days signed in"));
    host.findViewById(R.id.mWordStudyBtn).performClick();
    // The count goes from 0 to 1 only after the word-study tap, so the wait shows that the tap
    // signs the user in.
    Backend.await(() -> texts(list).contains("1 days signed in"));
    List<String> shown = texts(list);
    assertTrue(shown.toString(), shown.contains("Signed in today") && shown.contains("Signed in"));
  }

  @Test
  public void theSignInBoardSetOnTopShowsOnce() throws InterruptedException {
    Exams.onBoard("13800000172", "exam", "cet4");
    ActivityController<Host> controller = Robolectric.buildActivity(Host.class);
    controller.get().setTheme(R.style.PaxLightTheme_AppDomestic);
    Host host = controller.setup().get();
    StudyFragment fragment = new StudyFragment();
    host.getSupportFragmentManager().beginTransaction().add(host.root.getId(), fragment).commitNow();
    fragment.moveBoardToTop("BOARD_SIGN_IN"); // its long-press menu's "set top", confirmed
    RecyclerView list = host.findViewById(R.id.mContentList);
    List<StudyItem> items = ((StudyAdapter) list.getAdapter()).getData();
    // Counts the rows whose board is the sign-in board; exactly one means that moving it to the
    // top leaves no second copy.
    assertEquals(1, items.stream().filter(i -> "BOARD_SIGN_IN".equals(i.getBoard())).count());
  }
}

/*
 * Adds a public thought as the signed-in user, then opens the Discover tab's thoughts page and
 * checks the thought's row, its detail intent and its source link. The page is found among the
 * Discover sub-fragments by type and selected in the ViewPager, as a tab tap would select it. The
 * last step checks that a refresh reloads from the first page and does not append to the rows
 * already shown.
 */
package com.mobile.shannon.pax.discover.thought;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.mobile.pitaya.appdomestic.MainActivityDomestic;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.dictionary.ThoughtMarkAddCoroutine;
import com.mobile.shannon.pax.discover.DiscoverMainFragment;
import com.mobile.shannon.pax.read.readmark.ReadMarkDetailActivity;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.Backend;
import testsupport.SignedInUser;

/**
 * The Discover tab's thoughts page (readmark/queryFeaturedThoughtList): everyone's open thoughts,
 * newest first; a thought opens its detail, its source (discover/contentInfo) the text it is about.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverThoughtFragmentTest {
  @Test
  public void aPublicThoughtShowsOnTheThoughtsPage() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800000092");
    // ThoughtMarkAddCoroutine runs to completion under runBlocking before the main activity is
    // built, so the thought already exists when the page loads. Its callback receives the new id
    // and ignores it.
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> new ThoughtMarkAddCoroutine("b1", "book",
        "Pride blinds Darcy first", "It is a truth universally acknowledged", 0, 0, 38, "Pride and Prejudice",
        id -> Unit.INSTANCE).invoke(c));

    MainActivityDomestic main = Robolectric.buildActivity(MainActivityDomestic.class).setup().get();
    DiscoverMainFragment discover = main.getDiscoverFragment();
    // The thoughts page is looked up by type, so its position among the sub-fragments does not
    // matter.
    int index = discover.getSubFragments().indexOf(discover.getSubFragments().stream()
        .filter(f -> f instanceof DiscoverThoughtFragment).findFirst().get());
    ((ViewPager) discover.requireView().findViewById(R.id.viewPager)).setCurrentItem(index);
    DiscoverThoughtFragment thoughts = (DiscoverThoughtFragment) discover.getSubFragments().get(index);
    // The fragment's view and adapter exist only after the pager has created the page.
    Backend.await(() -> thoughts.getView() != null && thoughts.getAdapter() != null);
    RecyclerView list = thoughts.requireView().findViewById(R.id.mContentList);
    Backend.await(() -> list.getChildCount() > 0);
    // Row 0 is the newest thought, which is the one just added, with the book title as its source.
    assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.mCommentTv)).getText().toString().contains("Pride blinds Darcy first"));
    assertEquals("Pride and Prejudice", ((TextView) list.getChildAt(0).findViewById(R.id.mSourceTitleTv)).getText().toString());

    list.getChildAt(0).performClick();
    Intent detail = Backend.nextStarted(main, ReadMarkDetailActivity.class);
    // The detail intent carries the tapped row's mark id under read_mark_id.
    assertEquals(thoughts.getAdapter().getData().get(0).getMarkId(), detail.getIntExtra("read_mark_id", 0));

    // The source is the seed's book b1: it opens in the reader or its preview.
    list.getChildAt(0).findViewById(R.id.mSourceLayout).performClick();
    // The test checks only that the started class has .read. in its name, because either the
    // reader or the preview may open.
    Backend.await(() -> shadowOf(main).peekNextStartedActivity() != null);
    assertTrue(shadowOf(main).getNextStartedActivity().getComponent().getClassName().contains(".read."));

    // A pull to refresh lists the thoughts from the first page again, not after those shown.
    Backend.settle();
    // Settling first lets any pending load finish. After the refresh, no mark id repeats in the
    // adapter; a repeat would mean the first page was appended after the rows already shown.
    thoughts.refresh();
    Backend.settle();
    assertEquals(thoughts.getAdapter().getData().size(), thoughts.getAdapter().getData().stream().map(m -> m.getMarkId()).distinct().count());
  }
}

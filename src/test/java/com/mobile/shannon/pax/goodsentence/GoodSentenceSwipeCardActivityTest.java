/*
 * Builds the swipe-card screen from a two-sentence list and drags the top card off to reveal the
 * next one. The top card is the stack's last child, which topText reads by view id for the
 * sentence and its position label.
 */
package com.mobile.shannon.pax.goodsentence;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.widget.swipeablecardstack.cardstack.CardStack;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Good sentences as swipe cards (job 94), started by their intent. */
@RunWith(RobolectricTestRunner.class)
public class GoodSentenceSwipeCardActivityTest {
  @Test
  public void theSentencesAreCardsAndASwipeShowsTheNext() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodSentenceSwipeCardActivity.class)
        .putStringArrayListExtra("SENTENCE_LIST", new ArrayList<>(Arrays.asList("Less is more.", "Time flies.")));
    GoodSentenceSwipeCardActivity page = Robolectric.buildActivity(GoodSentenceSwipeCardActivity.class, intent).setup().get();
    CardStack stack = page.findViewById(R.id.mCardStack);
    // Idles the main looper so the cards are added to the stack before the top one is read.
    ShadowLooper.idleMainLooper();
    assertEquals("Less is more.", topText(stack, R.id.mSentenceTv));
    // "1/2" is the position of the first sentence out of the two passed in SENTENCE_LIST.
    assertEquals("1/2", topText(stack, R.id.mIndexTv));

    // A drag of more than a quarter of the width takes the top card off.
    long t = SystemClock.uptimeMillis();
    // A drag from x=10 to 90% of the width goes well past the quarter-width distance the existing
    // comment gives.
    float right = stack.getWidth() * 0.9f;
    // Down, move and up share downTime t with rising event times of 0, 50 and 100 ms, so the stack
    // sees them as one drag gesture.
    stack.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 100f, 0));
    stack.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, right, 100f, 0));
    stack.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, right, 100f, 0));
    assertEquals("Time flies.", topText(stack, R.id.mSentenceTv));
  }

  /**
   * Returns the text of the given view in the top card, taken as the last child because later
   * children are drawn on top.
   */
  private static String topText(CardStack stack, int id) {
    View top = stack.getChildAt(stack.getChildCount() - 1);
    return ((TextView) top.findViewById(id)).getText().toString();
  }
}

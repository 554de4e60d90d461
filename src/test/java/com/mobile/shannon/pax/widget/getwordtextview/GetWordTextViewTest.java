/*
 * Builds a GetWordTextView in a bare activity and reads back the spans it puts on its text. One
 * test taps the span over "brave" and expects the listener to get that word with its range shifted
 * by the page start. The other sets a search string that contains a question mark and expects
 * exactly that text, and nothing else, colored in the search color.
 */
package com.mobile.shannon.pax.widget.getwordtextview;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import androidx.fragment.app.FragmentActivity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import testsupport.Backend;

/**
 * Reader text: every English word becomes tappable, and a tap hands the word and its range in
 * the article (page offsets plus the page start) to the word listener.
 */
@RunWith(RobolectricTestRunner.class)
public class GetWordTextViewTest {
  @Test
  public void aTappedWordReachesTheListenerWithItsArticleRange() throws Exception {
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    GetWordTextView view = new GetWordTextView(activity);
    List<String> taps = new ArrayList<>();
    // Each tap is recorded as word plus range, so one assertion checks the word and both ends
    // together.
    view.setOnWordClickListener((word, range, flag) -> taps.add(word + " " + range.getFirst() + "-" + range.getSecond()));
    view.setMGlobalPageStart(100);
    view.setText("Hello, brave world!");

    Spanned text = (Spanned) view.getText();
    WordClickableSpan[] spans = text.getSpans(0, text.length(), WordClickableSpan.class);
    // Hello, brave and world each get a span; the comma, space and exclamation mark get none.
    assertEquals(3, spans.length);
    for (WordClickableSpan span : spans) {
      if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().equals("brave")) {
        span.onClick(view);
      }
    }
    // The listener may run later on the main looper, so the test waits until it has recorded a
    // tap.
    Backend.await(() -> !taps.isEmpty());
    // "brave" sits at offsets 7 to 12 of the text; adding the page start of 100 gives 107-112.
    assertEquals(Collections.singletonList("brave 107-112"), taps);
  }

  @Test
  public void aSearchedTextIsMarkedAsWrittenEvenWithARegexCharacter() {
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    GetWordTextView view = new GetWordTextView(activity);
    view.setText("Why not? Yes.");
    // Read as a regex, not? would also match not without the mark; the expected mark covers all
    // four characters, so the search is literal.
    view.setSearchStrings(new String[] {"not?"});

    Spanned text = (Spanned) view.getText();
    List<String> marked = new ArrayList<>();
    for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
      // Only spans in the search color #eb3471 are counted; any other foreground spans on the text
      // are ignored.
      if (span.getForegroundColor() == Color.parseColor("#eb3471")) {
        marked.add(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
      }
    }
    assertEquals(Collections.singletonList("not?"), marked);
  }
}

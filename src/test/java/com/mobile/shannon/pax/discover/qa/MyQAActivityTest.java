package com.mobile.shannon.pax.discover.qa;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.helper.AppHelper;
import com.mobile.shannon.pax.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.Backend;

/**
 * A question asked about a passage (AskQuestionActivity, as AppHelper.startAskQuestion opens it)
 * is a read mark of type question (readmark/createV2), listed first in My Q&A's questions
 * (readmark/queryMarkList, filter my); the answers page lists the user's replies.
 */
@RunWith(RobolectricTestRunner.class)
public class MyQAActivityTest {
  @Test
  public void aQuestionAskedShowsInMyQA() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800000086");
    Activity reader = Robolectric.buildActivity(Activity.class).setup().get();
    AppHelper.Companion.startAskQuestion(reader, "b1", "book", "It is a truth universally acknowledged", "Pride and Prejudice", 0, 38, 0);
    Intent started = shadowOf(reader).getNextStartedActivity();
    AskQuestionActivity ask = Robolectric.buildActivity(AskQuestionActivity.class, started).setup().get();
    ask.getBinding().inputView.setText("Who acknowledges it?");
    ask.getBinding().submitView.performClick();
    Backend.await(ask::isFinishing);

    MyQAActivity myQA = Robolectric.buildActivity(MyQAActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), MyQAActivity.class)).setup().get();
    RecyclerView questions = ((QAFragment) myQA.getFragments().get(0)).requireView().findViewById(R.id.mContentList);
    Backend.await(() -> questions.getChildCount() == 1);
    assertEquals("Who acknowledges it?", ((TextView) questions.getChildAt(0).findViewById(R.id.mTitleTv)).getText().toString());
    assertEquals("Pride and Prejudice", ((TextView) questions.getChildAt(0).findViewById(R.id.mTypeTv)).getText().toString());
  }
}

/*
 * Inflates the example-sentence layout and takes its progress bar, pager and overlay from
 * RequiredViews by position into public final fields. The two alias fields hold the same progress
 * bar and pager objects, so state set through either name is seen through the other.
 */
package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.mobile.shannon.pax.R;

/** View references for the example-sentence recite screen, layout activity_word_example_sentence. */
public final class ActivityWordExampleSentenceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final ViewPager2 viewPager;
  @NonNull
  public final View overlayView;
  /** progressBar and viewPager as read/comment/ResultCallback's case 16 names them. */
  @NonNull
  public final ProgressBar mProgressBar;
  @NonNull
  public final ViewPager2 mViewPager;

  private ActivityWordExampleSentenceBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.progressBar = (ProgressBar) views[0];
    this.viewPager = (ViewPager2) views[1];
    this.overlayView = views[2];
    this.mProgressBar = progressBar;
    this.mViewPager = viewPager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityWordExampleSentenceBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_word_example_sentence, null, false);
    // Order matters here: progressBar, viewPager and overlayView match indices 0, 1 and 2 in the
    // constructor, and the root must be a LinearLayout for the cast.
    return new ActivityWordExampleSentenceBinding((LinearLayout) rootView, RequiredViews.find(rootView, R.id.progressBar, R.id.viewPager, R.id.overlayView));
  }
}

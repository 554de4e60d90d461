/*
 * Inflates the video example sentences layout and fills three fields by looking up their ids under
 * the root, which must be a LinearLayout for the cast in inflate to hold.
 */
package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import com.mobile.shannon.pax.R;

/** View references of the video example sentences screen (activity_video_sentence): back, the word, the clips' pager. */
public final class ActivityVideoSentenceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final ImageView mBackBtn;
  @NonNull
  public final TextView mTitleTv;
  @NonNull
  public final ViewPager2 mViewPager;

  private ActivityVideoSentenceBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // These are plain findViewById calls, which return null for an id that is not in the layout;
    // no check follows, so a missing view shows up only where a field is later used.
    this.mBackBtn = rootView.findViewById(R.id.mBackBtn);
    this.mTitleTv = rootView.findViewById(R.id.mTitleTv);
    this.mViewPager = rootView.findViewById(R.id.mViewPager);
  }

  @NonNull
  public static ActivityVideoSentenceBinding inflate(@NonNull LayoutInflater inflater) {
    return new ActivityVideoSentenceBinding((LinearLayout) inflater.inflate(R.layout.activity_video_sentence, null, false));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

/*
 * Holds the sample reading screen's views under a RelativeLayout root. It does no inflating or
 * lookup, so the caller that builds it must pass every view already found, and each public final
 * field is set once by the constructor.
 */
package com.mobile.shannon.pax.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mobile.shannon.pax.widget.getwordtextview.GetWordTextView;

/**
 * View binding of the sample screen (activity_sample_read), built by SampleReadLazyProvider:
 * apply, back and collect buttons and the sample's content, footer, header and title.
 */
public final class ActivitySampleReadBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton mApplySampleBtn;

  @NonNull
  public final ImageView mBackBtn;

  @NonNull
  public final ImageView mCollectBtn;

  @NonNull
  public final GetWordTextView mContentTv;

  @NonNull
  public final GetWordTextView mFooterTv;

  @NonNull
  public final GetWordTextView mHeaderTv;

  @NonNull
  public final GetWordTextView mTitleTv;

  /**
   * Arguments are stored as given, in the order root, apply, back, collect, content, footer,
   * header, title. The four GetWordTextView parameters share one type, so swapping two of them
   * still compiles and the mistake only shows on screen.
   */
  public ActivitySampleReadBinding(@NonNull RelativeLayout rootView, @NonNull FloatingActionButton mApplySampleBtn,
      @NonNull ImageView mBackBtn, @NonNull ImageView mCollectBtn, @NonNull GetWordTextView mContentTv,
      @NonNull GetWordTextView mFooterTv, @NonNull GetWordTextView mHeaderTv, @NonNull GetWordTextView mTitleTv) {
    this.rootView = rootView;
    this.mApplySampleBtn = mApplySampleBtn;
    this.mBackBtn = mBackBtn;
    this.mCollectBtn = mCollectBtn;
    this.mContentTv = mContentTv;
    this.mFooterTv = mFooterTv;
    this.mHeaderTv = mHeaderTv;
    this.mTitleTv = mTitleTv;
  }

  /**
   * The return type is View even though rootView is a RelativeLayout. Callers who need the
   * RelativeLayout can read rootView directly.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

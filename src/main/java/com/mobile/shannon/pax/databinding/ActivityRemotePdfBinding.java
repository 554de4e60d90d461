package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mobile.shannon.pax.R;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * View binding of the remote PDF reader (activity_remote_pdf): share button b, back button c, page
 * seek bar d, title e and the collect button; the pages go in remote_pdf_root.
 */
public final class ActivityRemotePdfBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final ImageView b;
  @NonNull
  public final ImageView c;
  @NonNull
  public final IndicatorSeekBar d;
  @NonNull
  public final TextView e;
  @NonNull
  public final ImageView collectIcon;

  private ActivityRemotePdfBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.b = (ImageView) views[0];
    this.c = (ImageView) views[1];
    this.d = (IndicatorSeekBar) views[2];
    this.e = (TextView) views[3];
    this.collectIcon = (ImageView) views[4];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemotePdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** Every view must be in the layout; the first one missing is named in the exception. */
  @NonNull
  public static ActivityRemotePdfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.activity_remote_pdf, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    return new ActivityRemotePdfBinding((LinearLayout) rootView, RequiredViews.find(rootView,
        R.id.mShareBtn, R.id.mBackBtn, R.id.mPageSeekBar, R.id.mTitleTv, R.id.mCollectIv));
  }
}

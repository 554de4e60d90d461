package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mobile.shannon.pax.R;

/**
 * View binding of the human expert service page (activity_expert_service_qr_code), under the name
 * ExpertServiceQrCodeActivity uses: f the cover behind the card, c the card, b close, h the title,
 * d the description, g copy the WeChat ID.
 */
public final class ActivityExpertReviewTaskReleaseBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;
  @NonNull
  public final View f;
  @NonNull
  public final View c;
  @NonNull
  public final View b;
  @NonNull
  public final TextView h;
  @NonNull
  public final TextView d;
  @NonNull
  public final View g;

  private ActivityExpertReviewTaskReleaseBinding(@NonNull FrameLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.f = views[0];
    this.c = views[1];
    this.b = views[2];
    this.h = (TextView) views[3];
    this.d = (TextView) views[4];
    this.g = views[5];
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpertReviewTaskReleaseBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_expert_service_qr_code, null, false);
    return new ActivityExpertReviewTaskReleaseBinding((FrameLayout) rootView, RequiredViews.find(rootView,
        R.id.mCoverView, R.id.mContentLayout, R.id.mCloseBtn, R.id.mTitleTv, R.id.mDescTv, R.id.mCopyBtn));
  }
}

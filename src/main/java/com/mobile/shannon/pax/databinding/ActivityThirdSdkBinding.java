package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mobile.shannon.pax.R;

/**
 * View binding of the third-party SDK list (activity_third_sdk): back button and the list.
 */
public final class ActivityThirdSdkBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final View mSnBackCl;
  @NonNull
  public final RecyclerView mSnSdkListRv;

  private ActivityThirdSdkBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.mSnBackCl = views[0];
    this.mSnSdkListRv = (RecyclerView) views[1];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Every view must be in the layout; the first one missing is named in the exception. */
  @NonNull
  public static ActivityThirdSdkBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_third_sdk, null, false);
    return new ActivityThirdSdkBinding((LinearLayout) rootView, RequiredViews.find(rootView, R.id.mSnBackCl, R.id.mSnSdkListRv));
  }
}

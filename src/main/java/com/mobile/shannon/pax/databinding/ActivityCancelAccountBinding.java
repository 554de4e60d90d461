/*
 * Inflates the cancel-account screen and keeps its back button and its cancel button. inflate
 * looks up two ids in a fixed order, and the private constructor casts the results by index.
 */
package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.shannon.pax.R;

/**
 * View binding of the cancel-account screen (activity_cancel_account): the back button and the
 * cancel-account button.
 */
public final class ActivityCancelAccountBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView mBackBtn;

  @NonNull
  public final Button mCancelAccountBtn;

  private ActivityCancelAccountBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    // views[0] must be the ImageView found for mBackBtn and views[1] the Button found for
    // mCancelAccountBtn, matching the order of ids in inflate.
    this.mBackBtn = (ImageView) views[0];
    this.mCancelAccountBtn = (Button) views[1];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Every view must be in the layout; the first one missing is named in the exception. */
  @NonNull
  public static ActivityCancelAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so attaching the root is left to the caller.
    View rootView = inflater.inflate(R.layout.activity_cancel_account, null, false);
    int[] ids = {R.id.mBackBtn, R.id.mCancelAccountBtn};
    View[] views = new View[ids.length];
    // The loop stops at the first id not found, so later ids are never searched. For example, if
    // mBackBtn exists but mCancelAccountBtn does not, the check fails at i = 1.
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    // Reached only when both slots are filled, so the constructor never sees a null entry.
    return new ActivityCancelAccountBinding((LinearLayout) rootView, views);
  }
}

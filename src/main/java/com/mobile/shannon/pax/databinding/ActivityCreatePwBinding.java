package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.shannon.pax.R;

/**
 * View binding of the gesture-password screen (activity_create_pw): the back button, the hint and
 * the grid that holds the pattern's dots.
 */
public final class ActivityCreatePwBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView mBackBtn;

  @NonNull
  public final TextView mHintTv;

  @NonNull
  public final GridLayout mPatternGrid;

  private ActivityCreatePwBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.mBackBtn = (ImageView) views[0];
    this.mHintTv = (TextView) views[1];
    this.mPatternGrid = (GridLayout) views[2];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Every view must be in the layout; the first one missing is named in the exception. */
  @NonNull
  public static ActivityCreatePwBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_create_pw, null, false);
    int[] ids = {R.id.mBackBtn, R.id.mHintTv, R.id.mPatternGrid};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    return new ActivityCreatePwBinding((LinearLayout) rootView, views);
  }
}

package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.shannon.pax.R;

/**
 * View binding of the mark detail (activity_read_mark_detail), under the names its callers use:
 * a back, h the title, i the author's delete button, g the list, c the reply field.
 */
public final class ActivityReadMarkDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final ImageView a;
  @NonNull
  public final TextView h;
  @NonNull
  public final ImageView i;
  @NonNull
  public final RecyclerView g;
  @NonNull
  public final TextView c;

  private ActivityReadMarkDetailBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.a = (ImageView) views[0];
    this.h = (TextView) views[1];
    this.i = (ImageView) views[2];
    this.g = (RecyclerView) views[3];
    this.c = (TextView) views[4];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Every view must be in the layout; the first one missing is named in the exception. */
  @NonNull
  public static ActivityReadMarkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_read_mark_detail, null, false);
    int[] ids = {R.id.mBackBtn, R.id.mTitleTv, R.id.mDeleteBtn, R.id.mList, R.id.mReplyTv};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    return new ActivityReadMarkDetailBinding((LinearLayout) rootView, views);
  }
}

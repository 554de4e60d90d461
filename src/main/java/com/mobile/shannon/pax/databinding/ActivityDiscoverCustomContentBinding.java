/*
 * Inflates a discover content list and keeps its back button, title and list as fields. inflate
 * finds three ids in order and stops at the first one missing. The private constructor then casts
 * each found view by index, and getRoot returns the LinearLayout root.
 */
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
 * View binding of the discover content list (activity_discover_custom_content): back button,
 * title and the list.
 */
public final class ActivityDiscoverCustomContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final RecyclerView listView;

  private ActivityDiscoverCustomContentBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    // Field names do not follow the ids: mBackBtn fills backView, mTitleTv fills titleView and
    // mList fills listView, in that index order.
    this.backView = (ImageView) views[0];
    this.titleView = (TextView) views[1];
    this.listView = (RecyclerView) views[2];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Every view must be in the layout; the first one missing is named in the exception. */
  @NonNull
  public static ActivityDiscoverCustomContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with a null parent and not attached, so placing the root is left to the caller.
    View rootView = inflater.inflate(R.layout.activity_discover_custom_content, null, false);
    int[] ids = {R.id.mBackBtn, R.id.mTitleTv, R.id.mList};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // Each id is checked right after its lookup, so the constructor is never called with a null
      // slot.
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    return new ActivityDiscoverCustomContentBinding((LinearLayout) rootView, views);
  }
}

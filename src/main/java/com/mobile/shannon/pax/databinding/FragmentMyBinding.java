/*
 * Inflates fragment_my and keeps typed references to its four required child views and its root,
 * so a fragment can reach them without repeated lookups. inflate looks up each id in a fixed order
 * and passes the array to the private constructor, which casts each slot to its field's type, so
 * the order of ids and the indexes read must stay in step.
 */
package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.shannon.pax.R;

/**
 * View binding of the "my" page (fragment_my): the notification and settings buttons and the
 * refreshable list of rows.
 */
public final class FragmentMyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView mNotificationBtn;

  @NonNull
  public final ImageView mSettingBtn;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentMyBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.mNotificationBtn = (TextView) views[0];
    this.mSettingBtn = (ImageView) views[1];
    this.refreshLayout = (SwipeRefreshLayout) views[2];
    this.recyclerView = (RecyclerView) views[3];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Every view must be in the layout; the first one missing is named in the exception. */
  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // The layout is always inflated detached, even when a parent is given, so the parent only
    // supplies layout params and adding the view to it is left to the caller.
    View rootView = inflater.inflate(R.layout.fragment_my, parent, false);
    // These positions are the indexes the constructor reads, so mNotificationBtn becomes views[0]
    // and recyclerView becomes views[3].
    int[] ids = {R.id.mNotificationBtn, R.id.mSettingBtn, R.id.refreshLayout, R.id.recyclerView};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        // The message carries the full resource name, of the form package:id/mSettingBtn when the
        // settings button is absent.
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    // The cast requires the layout's root to be a LinearLayout, and the loop above has already
    // made every slot non-null.
    return new FragmentMyBinding((LinearLayout) rootView, views);
  }
}

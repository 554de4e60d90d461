/*
 * Keeps the search results fragment's root FrameLayout and the one TextView found by id mFilterTv,
 * and reaches outside the fragment's own tree for the host's search box.
 */
package com.mobile.shannon.pax.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.mobile.shannon.pax.R;

/** View binding of the discover search results (fragment_discover_search): the result type shown. */
public final class FragmentDiscoverSearchBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView typeTv;

  private FragmentDiscoverSearchBinding(@NonNull FrameLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.typeTv = (TextView) views[0];
  }

  /** The host screen's search box (activity_discover_search's searchEdit), found once attached. */
  @NonNull
  public EditText getSearchInput() {
    // Nothing is cached. Each call climbs through getRootView to the top of the hierarchy the
    // fragment currently sits in, searches from there, and so follows that hierarchy as it stands
    // at call time.
    return rootView.getRootView().findViewById(R.id.searchEdit);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverSearchBinding bind(@NonNull View rootView) {
    // typeTv is the view with id mFilterTv; the field name and the id differ.
    return new FragmentDiscoverSearchBinding((FrameLayout) rootView, RequiredViews.find(rootView, R.id.mFilterTv));
  }
}

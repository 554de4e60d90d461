package com.mobile.shannon.pax.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

/** The views of a binding by id; every one must be in the layout, the first one missing is named in the exception. */
final class RequiredViews {
  private RequiredViews() {
  }

  @NonNull
  static View[] find(@NonNull View rootView, @NonNull int... ids) {
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    return views;
  }
}

package com.mobile.shannon.pax.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.shannon.pax.R;


/**
 * View binding of the book reader's page-turn hint (mPagerHintTv in activity_book_read_new): b the hint, shown once.
 */
public final class LayoutBookReadPagerHintBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View b;

  private LayoutBookReadPagerHintBinding(@NonNull View rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.b = (View) views[0];
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Binds the views under rootView (itself included); the first one missing is named in the exception. */
  @NonNull
  public static LayoutBookReadPagerHintBinding bind(@NonNull View rootView) {
    int[] ids = {R.id.mPagerHintTv};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = rootView.getId() == ids[i] ? rootView : ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    return new LayoutBookReadPagerHintBinding((View) rootView, views);
  }
}

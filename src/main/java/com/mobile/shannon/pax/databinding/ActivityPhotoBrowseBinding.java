/*
 * Wraps the photo viewer layout, whose root view is itself the ViewPager. No child ids are looked
 * up, so nothing can be reported missing.
 */
package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.mobile.shannon.pax.R;

/** View binding of the photo viewer (activity_photo_browse): the pager of photos is the root. */
public final class ActivityPhotoBrowseBinding implements ViewBinding {
  @NonNull
  public final ViewPager rootView;

  private ActivityPhotoBrowseBinding(@NonNull ViewPager rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoBrowseBinding inflate(@NonNull LayoutInflater inflater) {
    // If the layout's root is not a ViewPager, this cast throws ClassCastException.
    return new ActivityPhotoBrowseBinding((ViewPager) inflater.inflate(R.layout.activity_photo_browse, null, false));
  }
}

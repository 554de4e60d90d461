package com.mobile.shannon.pax.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.shannon.pax.R;
import androidx.viewpager.widget.ViewPager;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * View binding of the book reader's slide drawer (include_slide_drawer in activity_book_read_new): b the page indicator, c the drawer's pages.
 */
public final class LayoutBookReadSlideDrawerBinding implements ViewBinding {
  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final MagicIndicator b;

  @NonNull
  public final ViewPager c;

  private LayoutBookReadSlideDrawerBinding(@NonNull ViewGroup rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.b = (MagicIndicator) views[0];
    this.c = (ViewPager) views[1];
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  /** Binds the views under rootView (itself included); the first one missing is named in the exception. */
  @NonNull
  public static LayoutBookReadSlideDrawerBinding bind(@NonNull View rootView) {
    int[] ids = {R.id.mDrawerIndicator, R.id.mDrawerViewPager};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = rootView.getId() == ids[i] ? rootView : ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    return new LayoutBookReadSlideDrawerBinding((ViewGroup) rootView, views);
  }
}

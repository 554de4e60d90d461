package com.mobile.pitaya.appdomestic.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the main screen's slide menu (layout_main_slide_menu). The menu's items are
 * looked up by id inside b, which is also the root.
 */
public final class LayoutMainSlideMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /** The menu layout. */
  @NonNull
  public final LinearLayout b;

  private LayoutMainSlideMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout b) {
    this.rootView = rootView;
    this.b = b;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainSlideMenuBinding bind(@NonNull View rootView) {
    return new LayoutMainSlideMenuBinding((LinearLayout) rootView, (LinearLayout) rootView);
  }
}

package com.mobile.pitaya.appdomestic.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the login screen (activity_login_domestic); LoginActivityAction type 0 builds it.
 * The root LinearLayout is also contentLayout.
 */
public final class ActivityLoginDomesticBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final LinearLayout contentLayout;

  public ActivityLoginDomesticBinding(@NonNull LinearLayout rootView, @NonNull ImageView logoView,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.logoView = logoView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

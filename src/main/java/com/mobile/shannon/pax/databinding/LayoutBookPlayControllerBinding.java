package com.mobile.shannon.pax.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.shannon.pax.R;


/**
 * View binding of the book reader's listen bar (mListenBar in activity_book_read_new): b the bar, c the cover, d close, e play/pause, f the title, g the popup above it and h its arrow.
 */
public final class LayoutBookPlayControllerBinding implements ViewBinding {
  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final ViewGroup b;

  @NonNull
  public final ImageView c;

  @NonNull
  public final ImageView d;

  @NonNull
  public final ImageView e;

  @NonNull
  public final TextView f;

  @NonNull
  public final View g;

  @NonNull
  public final View h;

  @NonNull
  public final View mListenSettingIv;

  private LayoutBookPlayControllerBinding(@NonNull ViewGroup rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.b = (ViewGroup) rootView;
    this.c = (ImageView) views[0];
    this.d = (ImageView) views[1];
    this.e = (ImageView) views[2];
    this.f = (TextView) views[3];
    this.g = (View) views[4];
    this.h = (View) views[5];
    this.mListenSettingIv = (View) views[6];
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  /** Binds the views under rootView (the include, its root); the first one missing is named in the exception. */
  @NonNull
  public static LayoutBookPlayControllerBinding bind(@NonNull View rootView) {
    int[] ids = {R.id.mListenCoverIv, R.id.mListenCloseIv, R.id.mListenPlayIv, R.id.mListenTitleTv, R.id.mListenPopup, R.id.mListenPopupArrow, R.id.mListenSettingIv};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = rootView.getId() == ids[i] ? rootView : ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    return new LayoutBookPlayControllerBinding((ViewGroup) rootView, views);
  }
}

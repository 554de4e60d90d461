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
 * View binding of the book reader's top bar (mTopBar in activity_book_read_new): b like, c menu, d listen, e more (f its icon), g share, h/i title and subtitle, j the bar, k back.
 */
public final class LayoutBookReadTopContainerBinding implements ViewBinding {
  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final View b;

  @NonNull
  public final View c;

  @NonNull
  public final View d;

  @NonNull
  public final View e;

  @NonNull
  public final ImageView f;

  @NonNull
  public final View g;

  @NonNull
  public final TextView h;

  @NonNull
  public final TextView i;

  @NonNull
  public final ViewGroup j;

  @NonNull
  public final View k;

  @NonNull
  public final ImageView mBilingualIv;

  private LayoutBookReadTopContainerBinding(@NonNull ViewGroup rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.b = (View) views[0];
    this.c = (View) views[1];
    this.d = (View) views[2];
    this.e = (View) views[3];
    this.f = (ImageView) views[4];
    this.g = (View) views[5];
    this.h = (TextView) views[6];
    this.i = (TextView) views[7];
    this.j = (ViewGroup) rootView;
    this.k = (View) views[8];
    this.mBilingualIv = (ImageView) views[9];
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  /** Binds the views under rootView (the include, its root); the first one missing is named in the exception. */
  @NonNull
  public static LayoutBookReadTopContainerBinding bind(@NonNull View rootView) {
    int[] ids = {R.id.mTopLikeBtn, R.id.mTopMenuBtn, R.id.mTopListenBtn, R.id.mTopMoreBtn, R.id.mTopMoreIv, R.id.mTopShareBtn, R.id.mTitleTv, R.id.mSubtitleTv, R.id.mBackBtn, R.id.mBilingualIv};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = rootView.getId() == ids[i] ? rootView : ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    return new LayoutBookReadTopContainerBinding((ViewGroup) rootView, views);
  }
}

package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.shannon.pax.R;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * View binding of the local PDF reader (activity_local_pdf): b is the close button, c the
 * add-to-favourites button, d the page seek bar, e the file name, f the container of the pages.
 */
public final class ActivityLocalPdfBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView b;

  @NonNull
  public final ImageView c;

  @NonNull
  public final IndicatorSeekBar d;

  @NonNull
  public final TextView e;

  @NonNull
  public final FrameLayout f;

  private ActivityLocalPdfBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.b = (TextView) views[0];
    this.c = (ImageView) views[1];
    this.d = (IndicatorSeekBar) views[2];
    this.e = (TextView) views[3];
    this.f = (FrameLayout) views[4];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Every view must be in the layout; the first one missing is named in the exception. */
  @NonNull
  public static ActivityLocalPdfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.activity_local_pdf, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int[] ids = {R.id.mCloseBtn, R.id.mAddFavBtn, R.id.mPageSeekBar, R.id.mFileNameTv, R.id.mPdfContainer};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    return new ActivityLocalPdfBinding((LinearLayout) rootView, views);
  }
}

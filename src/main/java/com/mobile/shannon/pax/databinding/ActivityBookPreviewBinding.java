package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.shannon.pax.R;

/**
 * View binding of the book preview (activity_book_preview): back button and toolbar title, the
 * list of the book's sections and the read button.
 */
public final class ActivityBookPreviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView mBackBtn;

  @NonNull
  public final TextView mTitleTv;

  @NonNull
  public final RecyclerView mList;

  @NonNull
  public final TextView mReadBookBtn;

  private ActivityBookPreviewBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.mBackBtn = (ImageView) views[0];
    this.mTitleTv = (TextView) views[1];
    this.mList = (RecyclerView) views[2];
    this.mReadBookBtn = (TextView) views[3];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Every view must be in the layout; the first one missing is named in the exception. */
  @NonNull
  public static ActivityBookPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_book_preview, null, false);
    int[] ids = {R.id.mBackBtn, R.id.mTitleTv, R.id.mList, R.id.mReadBookBtn};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    return new ActivityBookPreviewBinding((LinearLayout) rootView, views);
  }
}

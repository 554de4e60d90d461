package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mobile.shannon.pax.R;

/** View binding of the textbook selection (activity_textbook_select): back and the textbooks. */
public final class ActivityTextbookSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView mBackBtn;

  @NonNull
  public final RecyclerView mContentList;

  private ActivityTextbookSelectBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.mBackBtn = (TextView) views[0];
    this.mContentList = (RecyclerView) views[1];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Every view must be in the layout; the first one missing is named in the exception. */
  @NonNull
  public static ActivityTextbookSelectBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_textbook_select, null, false);
    return new ActivityTextbookSelectBinding((LinearLayout) rootView, RequiredViews.find(rootView, R.id.mBackBtn, R.id.mContentList));
  }
}

/*
 * Inflates the word list export layout, optionally adds it to a parent, and requires four views
 * through RequiredViews. The constructor casts them by index into public final fields of the same
 * names, and the root must be a LinearLayout.
 */
package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mobile.shannon.pax.R;

/** View references for the word book's export as pictures (WordListExportActivity), layout activity_word_list_export. */
public final class ActivityWordListExportBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final ImageView mBackBtn;
  @NonNull
  public final RecyclerView mContentList;
  @NonNull
  public final ImageView mVipIv;
  @NonNull
  public final TextView mExportBtn;

  private ActivityWordListExportBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    // Indices 0 to 3 follow the ids in inflate (mBackBtn, mContentList, mVipIv and mExportBtn), so
    // a view added to either list must be added to both at the same position.
    this.mBackBtn = (ImageView) views[0];
    this.mContentList = (RecyclerView) views[1];
    this.mVipIv = (ImageView) views[2];
    this.mExportBtn = (TextView) views[3];
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityWordListExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** Every view must be in the layout; the first one missing is named in the exception. */
  public static ActivityWordListExportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater only builds layout params for parent. The view is
    // added on the next line when attachToParent is true, which needs a non-null parent.
    View rootView = inflater.inflate(R.layout.activity_word_list_export, parent, false);
    if (attachToParent) parent.addView(rootView);
    View[] views = RequiredViews.find(rootView, R.id.mBackBtn, R.id.mContentList, R.id.mVipIv, R.id.mExportBtn);
    return new ActivityWordListExportBinding((LinearLayout) rootView, views);
  }
}

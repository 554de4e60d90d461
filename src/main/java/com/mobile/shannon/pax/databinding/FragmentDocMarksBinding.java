/*
 * Inflates the marks panel, looks up its ten views in one checked pass, and stores them in typed
 * fields read by array position. The tab row and export row are held as LinearLayouts, alongside
 * the buttons listed after each of them.
 */
package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.shannon.pax.R;

/**
 * View binding of the marks panel (fragment_doc_marks): the thought / question / highlight tabs,
 * the export row with its add-note button, and the list of marks in a pull-to-refresh layout.
 */
public final class FragmentDocMarksBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final LinearLayout mTabLayout;
  @NonNull
  public final TextView mThoughtBtn;
  @NonNull
  public final TextView mQuestionBtn;
  @NonNull
  public final TextView mHighlightMarkBtn;
  @NonNull
  public final LinearLayout mExportLayout;
  @NonNull
  public final TextView mExportBtn;
  @NonNull
  public final ImageView mExportVipIv;
  @NonNull
  public final TextView mAddNoteTv;
  @NonNull
  public final SwipeRefreshLayout mSwipeRefreshLayout;
  @NonNull
  public final RecyclerView mMarksList;

  private FragmentDocMarksBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    // views[0] to views[9] follow the ids array in inflate. In order they are mTabLayout, the
    // three tab TextViews, mExportLayout, mExportBtn, the ImageView mExportVipIv, mAddNoteTv, the
    // SwipeRefreshLayout and the RecyclerView. Indexes 1, 2, 3, 5 and 7 are all TextViews, so a
    // shifted index among them still casts and places a button in the wrong field.
    this.mTabLayout = (LinearLayout) views[0];
    this.mThoughtBtn = (TextView) views[1];
    this.mQuestionBtn = (TextView) views[2];
    this.mHighlightMarkBtn = (TextView) views[3];
    this.mExportLayout = (LinearLayout) views[4];
    this.mExportBtn = (TextView) views[5];
    this.mExportVipIv = (ImageView) views[6];
    this.mAddNoteTv = (TextView) views[7];
    this.mSwipeRefreshLayout = (SwipeRefreshLayout) views[8];
    this.mMarksList = (RecyclerView) views[9];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Every view must be in the layout; the first one missing is named in the exception. */
  @NonNull
  public static FragmentDocMarksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by hand on the next line.
    View rootView = inflater.inflate(R.layout.fragment_doc_marks, parent, false);
    // This needs a non-null parent when attachToParent is true, and it happens before the checks
    // below.
    if (attachToParent) parent.addView(rootView);
    int[] ids = {R.id.mTabLayout, R.id.mThoughtBtn, R.id.mQuestionBtn, R.id.mHighlightMarkBtn, R.id.mExportLayout,
        R.id.mExportBtn, R.id.mExportVipIv, R.id.mAddNoteTv, R.id.mSwipeRefreshLayout, R.id.mMarksList};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // With ten ids, a layout missing only mMarksList fails at i = 9, after nine successful
      // lookups, and the exception names that id's resource.
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    return new FragmentDocMarksBinding((LinearLayout) rootView, views);
  }
}

/*
 * Inflates the reader's catalogue panel and checks that all six views it needs exist before
 * building the binding. inflate resolves the ids in a fixed order, and the constructor reads the
 * resulting array by position. The id list and the casts must therefore stay in step.
 */
package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.shannon.pax.R;

/**
 * View binding of the reader's catalogue panel (fragment_doc_category): the full-text search box,
 * the report button, the search results and the catalogue, each list in its own container.
 */
public final class FragmentDocCategoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final EditText mSearchFullTextEt;
  @NonNull
  public final TextView mReportErrorBtn;
  @NonNull
  public final FrameLayout mSearchResultContainer;
  @NonNull
  public final RecyclerView mSearchResultList;
  @NonNull
  public final FrameLayout mDirectoryContainer;
  @NonNull
  public final RecyclerView mCategoryList;

  private FragmentDocCategoryBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    // Indexes follow the ids array in inflate. 0 is the search box and 1 the report button, 2 and
    // 3 are the result container and list, and 4 and 5 are the catalogue container and list.
    this.mSearchFullTextEt = (EditText) views[0];
    this.mReportErrorBtn = (TextView) views[1];
    this.mSearchResultContainer = (FrameLayout) views[2];
    this.mSearchResultList = (RecyclerView) views[3];
    this.mDirectoryContainer = (FrameLayout) views[4];
    this.mCategoryList = (RecyclerView) views[5];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Every view must be in the layout; the first one missing is named in the exception. */
  @NonNull
  public static FragmentDocCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false lets the root take its layout params from parent without
    // being added; the add, if wanted, comes on the next line.
    View rootView = inflater.inflate(R.layout.fragment_doc_category, parent, false);
    // This runs before the lookups, so a missing view throws with the panel already in parent.
    // attachToParent true also needs a non-null parent.
    if (attachToParent) parent.addView(rootView);
    int[] ids = {R.id.mSearchFullTextEt, R.id.mReportErrorBtn, R.id.mSearchResultContainer, R.id.mSearchResultList,
        R.id.mDirectoryContainer, R.id.mCategoryList};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // The first null ends the loop and its resource name goes into the exception. For example,
      // if mSearchResultList is absent, i is 3 and the three views found before it are dropped.
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    return new FragmentDocCategoryBinding((LinearLayout) rootView, views);
  }
}

/*
 * Inflates activity_transcripts with no parent and resolves eight views by id with
 * ViewBindings.findChildViewById, throwing at the first id that is absent. The private constructor
 * then casts each array slot to its widget type, so the ids array and the constructor's indexes
 * must stay in the same order.
 */
package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.shannon.pax.R;

/**
 * View binding of the transcripts library (activity_transcripts): the back title, the search,
 * grid/list and close buttons, the search bar and the pull-to-refresh list of shows.
 */
public final class ActivityTranscriptsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView mBackTv;

  @NonNull
  public final ImageView starSearchIv;

  @NonNull
  public final ImageView switchViewIv;

  @NonNull
  public final LinearLayout mSearchContainer;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final ImageView closeSearchIv;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView mTranscriptsRV;

  private ActivityTranscriptsBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.mBackTv = (TextView) views[0];
    this.starSearchIv = (ImageView) views[1];
    this.switchViewIv = (ImageView) views[2];
    this.mSearchContainer = (LinearLayout) views[3];
    this.searchEt = (EditText) views[4];
    this.closeSearchIv = (ImageView) views[5];
    this.refreshLayout = (SwipeRefreshLayout) views[6];
    this.mTranscriptsRV = (RecyclerView) views[7];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Every view must be in the layout; the first one missing is named in the exception. */
  @NonNull
  public static ActivityTranscriptsBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_transcripts, null, false);
    // Position here is the constructor's index: 0 becomes mBackTv, 3 mSearchContainer, 7
    // mTranscriptsRV. Inserting an id without shifting the constructor's indexes casts views to
    // the wrong type.
    int[] ids = {R.id.mBackTv, R.id.starSearchIv, R.id.switchViewIv, R.id.mSearchContainer, R.id.searchEt,
        R.id.closeSearchIv, R.id.refreshLayout, R.id.mTranscriptsRV};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // If searchEt were missing, the loop stops at i = 4 and the message ends with that id's
      // resource name. closeSearchIv, refreshLayout and mTranscriptsRV are then never looked up.
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    // The cast needs the layout's root to be a LinearLayout; otherwise it throws
    // ClassCastException.
    return new ActivityTranscriptsBinding((LinearLayout) rootView, views);
  }
}

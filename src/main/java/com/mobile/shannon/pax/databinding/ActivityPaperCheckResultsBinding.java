/*
 * Inflates activity_paper_check_results and holds its LinearLayoutCompat root plus three child
 * views in fields named b, c and d.
 */
package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.mobile.shannon.pax.R;

/**
 * View binding of the paper check reports page (activity_paper_check_results), as
 * PaperCheckResultsViewFactory builds it: b back, c the reports, d their pull to refresh.
 */
public final class ActivityPaperCheckResultsBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;
  @NonNull
  public final ImageView b;
  @NonNull
  public final RecyclerView c;
  @NonNull
  public final SwipeRefreshLayout d;

  /**
   * Public, so a caller that already holds the four views can build the binding directly; the
   * fields take the arguments exactly as given.
   */
  public ActivityPaperCheckResultsBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView mBackBtn,
      @NonNull RecyclerView mContentList, @NonNull SwipeRefreshLayout mSwipeRefreshLayout) {
    this.rootView = rootView;
    this.b = mBackBtn;
    this.c = mContentList;
    this.d = mSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaperCheckResultsBinding inflate(@NonNull LayoutInflater inflater) {
    LinearLayoutCompat root = (LinearLayoutCompat) inflater.inflate(R.layout.activity_paper_check_results, null, false);
    // Each findViewById result goes straight into the constructor unchecked, so an id absent from
    // the layout leaves its field null; each inferred type must match the layout or
    // ClassCastException is thrown.
    return new ActivityPaperCheckResultsBinding(root, root.findViewById(R.id.mBackBtn), root.findViewById(R.id.mContentList),
        root.findViewById(R.id.mSwipeRefreshLayout));
  }
}

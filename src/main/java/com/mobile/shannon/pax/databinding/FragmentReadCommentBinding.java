package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.mobile.shannon.pax.R;

/**
 * View binding of the comments panel (fragment_read_comment): the comment list in a
 * pull-to-refresh layout, and the button to write a comment.
 */
public final class FragmentReadCommentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final SwipeRefreshLayout mSwipeRefreshLayout;
  @NonNull
  public final RecyclerView mContentList;
  @NonNull
  public final TextView mAddCommentTv;

  private FragmentReadCommentBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.mSwipeRefreshLayout = (SwipeRefreshLayout) views[0];
    this.mContentList = (RecyclerView) views[1];
    this.mAddCommentTv = (TextView) views[2];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Every view must be in the layout; the first one missing is named in the exception. */
  @NonNull
  public static FragmentReadCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.fragment_read_comment, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(rootView);
    }
    return new FragmentReadCommentBinding((LinearLayout) rootView, RequiredViews.find(rootView, R.id.mSwipeRefreshLayout, R.id.mContentList, R.id.mAddCommentTv));
  }
}

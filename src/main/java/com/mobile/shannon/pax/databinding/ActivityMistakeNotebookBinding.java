package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.mobile.shannon.pax.R;

/**
 * View binding of the mistake notebook (activity_mistake_notebook): back, the search field with
 * its search and clear buttons, and the exams under a pull-to-refresh.
 */
public final class ActivityMistakeNotebookBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView backBtn;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final TextView clearBtn;

  @NonNull
  public final TextView searchBtn;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityMistakeNotebookBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.backBtn = (TextView) views[0];
    this.searchEt = (EditText) views[1];
    this.clearBtn = (TextView) views[2];
    this.searchBtn = (TextView) views[3];
    this.refreshLayout = (SwipeRefreshLayout) views[4];
    this.recyclerView = (RecyclerView) views[5];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Every view must be in the layout; the first one missing is named in the exception. */
  @NonNull
  public static ActivityMistakeNotebookBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_mistake_notebook, null, false);
    return new ActivityMistakeNotebookBinding((LinearLayout) rootView, RequiredViews.find(rootView,
        R.id.backBtn, R.id.searchEt, R.id.clearBtn, R.id.searchBtn, R.id.refreshLayout, R.id.recyclerView));
  }
}

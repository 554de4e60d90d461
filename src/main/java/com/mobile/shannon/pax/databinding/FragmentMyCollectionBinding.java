/*
 * Wraps an already-inflated collection view and caches its filter labels, search box, refresh
 * layout and list. bind only forwards the view to the constructor, which does every lookup once
 * with findViewById, and nothing here inflates or attaches.
 */
package com.mobile.shannon.pax.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mobile.shannon.pax.R;

/** View references of the collection's filter row, search and list (fragment_my_collection). */
public final class FragmentMyCollectionBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView typeFilterTv;

  @NonNull
  public final TextView languageFilterTv;

  @NonNull
  public final android.widget.EditText searchEt;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView contentList;

  private FragmentMyCollectionBinding(@NonNull View rootView) {
    this.rootView = rootView;
    // Field names drop the m prefix of the ids they come from, so typeFilterTv is
    // R.id.mTypeFilterTv; findViewById searches rootView and its descendants and returns the first
    // match.
    this.typeFilterTv = rootView.findViewById(R.id.mTypeFilterTv);
    this.languageFilterTv = rootView.findViewById(R.id.mLanguageFilterTv);
    this.searchEt = rootView.findViewById(R.id.mSearchEt);
    this.swipeRefreshLayout = rootView.findViewById(R.id.mSwipeRefreshLayout);
    this.contentList = rootView.findViewById(R.id.mContentList);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * rootView must be the collection layout's root or a view that contains it, since every lookup
   * runs only downward from it.
   */
  @NonNull
  public static FragmentMyCollectionBinding bind(@NonNull View rootView) {
    return new FragmentMyCollectionBinding(rootView);
  }
}

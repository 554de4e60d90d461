/*
 * Inflates the writer home and keeps its logo, search button and list. It lets LayoutInflater do
 * the attaching, then recovers the new root from the parent. RequiredViews.find gets the three ids
 * in order, and the constructor reads the result by index.
 */
package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.mobile.shannon.pax.R;

/**
 * View binding of the writer home (fragment_writer_home): the logo, the search button and the list.
 */
public final class FragmentWriterHomeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView mLogoIv;

  @NonNull
  public final ImageView mSearchBtn;

  @NonNull
  public final RecyclerView mListRv;

  private FragmentWriterHomeBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.mLogoIv = (ImageView) views[0];
    this.mSearchBtn = (ImageView) views[1];
    this.mListRv = (RecyclerView) views[2];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWriterHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, this returns parent, not the new layout.
    View root = inflater.inflate(R.layout.fragment_writer_home, parent, attachToParent);
    // The parent's last child is the just-added LinearLayout. The ids are looked up from root, so
    // mLogoIv lands in views[0], mSearchBtn in views[1] and mListRv in views[2].
    return new FragmentWriterHomeBinding((LinearLayout) (attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : root),
        RequiredViews.find(root, R.id.mLogoIv, R.id.mSearchBtn, R.id.mListRv));
  }
}

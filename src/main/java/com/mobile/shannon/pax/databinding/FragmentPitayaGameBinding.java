/*
 * Inflates the games page and keeps its root and list. Here inflate lets LayoutInflater do the
 * attaching, so it has to recover the new root from the parent afterwards.
 */
package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.mobile.shannon.pax.R;

/**
 * View binding of the games page (fragment_pitaya_game): its one list.
 */
public final class FragmentPitayaGameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView mList;

  private FragmentPitayaGameBinding(@NonNull FrameLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.mList = (RecyclerView) views[0];
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPitayaGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, inflate returns parent rather than the newly inflated view.
    View root = inflater.inflate(R.layout.fragment_pitaya_game, parent, attachToParent);
    // When attached, the new FrameLayout is the parent's last child: a parent with 2 children
    // before inflating has 3 after, and getChildAt(2) is the new view. The id is searched from
    // root, which is the parent in that case, so the lookup covers the parent's whole subtree.
    return new FragmentPitayaGameBinding((FrameLayout) (attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : root),
        RequiredViews.find(root, R.id.mList));
  }
}

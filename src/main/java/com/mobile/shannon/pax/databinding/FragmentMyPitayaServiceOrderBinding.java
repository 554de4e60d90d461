/*
 * Binds the single list of an already-inflated service-order view. bind asks RequiredViews.find
 * for the one id and passes the result to the constructor, which reads it by position.
 */
package com.mobile.shannon.pax.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mobile.shannon.pax.R;

/** View binding of one kind of service orders (fragment_my_pitaya_service_order): the list. */
public final class FragmentMyPitayaServiceOrderBinding implements ViewBinding {
  /**
   * rootView is private here, so callers reach it only through getRoot.
   */
  @NonNull
  private final View rootView;
  @NonNull
  public final RecyclerView mList;

  private FragmentMyPitayaServiceOrderBinding(@NonNull View rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.mList = (RecyclerView) views[0];
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyPitayaServiceOrderBinding bind(@NonNull View rootView) {
    // The one id maps to views[0], so each added id must be appended here and read at the next
    // index in the constructor.
    return new FragmentMyPitayaServiceOrderBinding(rootView, RequiredViews.find(rootView, R.id.mList));
  }
}

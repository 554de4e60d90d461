/*
 * Holds the purchase history's back button and list with their LinearLayout root. There is no
 * inflate or bind here, so whoever calls the public constructor must already have found all three
 * views.
 */
package com.mobile.shannon.pax.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View references of the purchase history (activity_purchase_history), made by PurchaseHistoryViewProvider. */
public final class ActivityPurchaseHistoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView mBackBtn;

  @NonNull
  public final RecyclerView mList;

  /**
   * The references are stored as given, and nothing here checks them for null.
   */
  public ActivityPurchaseHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView mBackBtn, @NonNull RecyclerView mList) {
    this.rootView = rootView;
    this.mBackBtn = mBackBtn;
    this.mList = mList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

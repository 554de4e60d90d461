/*
 * Binds the tag label of an already-inflated work view: bind fetches it through RequiredViews.find
 * and the constructor takes slot 0.
 */
package com.mobile.shannon.pax.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.mobile.shannon.pax.R;

/** View binding of My works (fragment_my_work): the tag the list is filtered by. */
public final class FragmentMyWorkBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tagTv;

  private FragmentMyWorkBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.tagTv = (TextView) views[0];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyWorkBinding bind(@NonNull View rootView) {
    // Arguments are evaluated left to right, so a view that is not a LinearLayout fails the cast
    // with ClassCastException before any lookup runs; tagTv comes from the id mTagTv.
    return new FragmentMyWorkBinding((LinearLayout) rootView, RequiredViews.find(rootView, R.id.mTagTv));
  }
}

/*
 * Keeps the debug panel's three buttons, a text input and a text view, all passed in already
 * resolved, under a NestedScrollView root that getRoot returns.
 */
package com.mobile.shannon.pax.databinding;

import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.mobile.shannon.pax.widget.PowerfulEditText;

/** View references of the reader's debug panel (fragment_debug_info), as DebugInfoFragment binds them. */
public final class FragmentDebugInfoBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final Button mBtn0;

  @NonNull
  public final Button mBtn1;

  @NonNull
  public final Button mBtn2;

  @NonNull
  public final PowerfulEditText mEt0;

  @NonNull
  public final TextView mTv0;

  /**
   * Stores each argument as given. mBtn0, mBtn1 and mBtn2 share a type, so the caller's argument
   * order alone decides which button lands in which field.
   */
  public FragmentDebugInfoBinding(@NonNull NestedScrollView rootView, @NonNull Button mBtn0, @NonNull Button mBtn1,
      @NonNull Button mBtn2, @NonNull PowerfulEditText mEt0, @NonNull TextView mTv0) {
    this.rootView = rootView;
    this.mBtn0 = mBtn0;
    this.mBtn1 = mBtn1;
    this.mBtn2 = mBtn2;
    this.mEt0 = mEt0;
    this.mTv0 = mTv0;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}

/*
 * Holds the login form's five views: the country code button, the phone and password inputs, the
 * login button and the forgot-password link. inflate creates the layout detached, optionally adds
 * it to the parent, then delegates to bind, which looks up each id in a fixed order and stops at
 * the first missing one. The private constructor casts the array by index, so ids and indexes must
 * keep the same order.
 */
package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.widget.PowerfulEditText;
import com.mobile.shannon.pax.widget.QuickSandFontTextView;

/**
 * View binding of the password login page (fragment_password_login).
 */
public final class FragmentPasswordLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button mCountryCodeBtn;

  @NonNull
  public final PowerfulEditText mEtPhoneNum;

  @NonNull
  public final PowerfulEditText mEtPassword;

  @NonNull
  public final QuickSandFontTextView mLoginBtn;

  @NonNull
  public final QuickSandFontTextView mForgotPasswordTv;

  private FragmentPasswordLoginBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.mCountryCodeBtn = (Button) views[0];
    this.mEtPhoneNum = (PowerfulEditText) views[1];
    this.mEtPassword = (PowerfulEditText) views[2];
    this.mLoginBtn = (QuickSandFontTextView) views[3];
    this.mForgotPasswordTv = (QuickSandFontTextView) views[4];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new view rather than the parent, which
    // bind needs as its root.
    View root = inflater.inflate(R.layout.fragment_password_login, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Every view must be in the layout; the first one missing is named in the exception. */
  @NonNull
  public static FragmentPasswordLoginBinding bind(@NonNull View rootView) {
    // Index order is mCountryCodeBtn 0, mEtPhoneNum 1, mEtPassword 2, mLoginBtn 3 and
    // mForgotPasswordTv 4, matching the constructor's casts.
    int[] ids = {R.id.mCountryCodeBtn, R.id.mEtPhoneNum, R.id.mEtPassword, R.id.mLoginBtn,
        R.id.mForgotPasswordTv};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    // Reached only when all five lookups have succeeded.
    return new FragmentPasswordLoginBinding((LinearLayout) rootView, views);
  }
}

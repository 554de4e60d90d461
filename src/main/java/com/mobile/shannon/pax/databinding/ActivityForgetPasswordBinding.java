/*
 * Maps the nine children of activity_forget_password onto typed fields. inflate resolves the IDs
 * in a fixed order and throws a NullPointerException naming the first one absent. The private
 * constructor then casts each array slot by index. mEtPhoneNum and mEtPassword use the app's
 * PowerfulEditText, while the code field is a plain EditText.
 */
package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.widget.PowerfulEditText;

/**
 * View binding of the forgot-password screen (activity_forget_password), which the first steps of
 * changing the phone and the email use too (the password field shows only for the email).
 */
public final class ActivityForgetPasswordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView mBackBtn;

  @NonNull
  public final TextView mPhoneTipTv;

  @NonNull
  public final Button mCountryCodeBtn;

  @NonNull
  public final PowerfulEditText mEtPhoneNum;

  @NonNull
  public final EditText mEtSmsCode;

  @NonNull
  public final TextView mSmsCodeBtn;

  @NonNull
  public final Button mConfirmBtn;

  @NonNull
  public final TextView mTitleTv;

  @NonNull
  public final PowerfulEditText mEtPassword;

  /**
   * Index map: 0 back, 1 phone tip, 2 country code, 3 phone, 4 SMS code, 5 send-code, 6 confirm, 7
   * title, 8 password. The ids array in inflate lists them in the same order, even though mTitleTv
   * sits late in it.
   */
  private ActivityForgetPasswordBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.mBackBtn = (ImageView) views[0];
    this.mPhoneTipTv = (TextView) views[1];
    this.mCountryCodeBtn = (Button) views[2];
    this.mEtPhoneNum = (PowerfulEditText) views[3];
    this.mEtSmsCode = (EditText) views[4];
    // The send-code control is cast to TextView, so a Button in the layout would also pass, since
    // Button extends TextView.
    this.mSmsCodeBtn = (TextView) views[5];
    this.mConfirmBtn = (Button) views[6];
    this.mTitleTv = (TextView) views[7];
    this.mEtPassword = (PowerfulEditText) views[8];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Every view must be in the layout; the first one missing is named in the exception. */
  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_forget_password, null, false);
    // Both PowerfulEditText IDs, at positions 3 and 8, must map to that class in the layout, or
    // the constructor's cast throws.
    int[] ids = {R.id.mBackBtn, R.id.mPhoneTipTv, R.id.mCountryCodeBtn, R.id.mEtPhoneNum,
        R.id.mEtSmsCode, R.id.mSmsCodeBtn, R.id.mConfirmBtn, R.id.mTitleTv, R.id.mEtPassword};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    return new ActivityForgetPasswordBinding((LinearLayout) rootView, views);
  }
}

/*
 * Inflates the password input layout and keeps eleven of its views in typed final fields. inflate
 * finds each id under the new root with ViewBindings.findChildViewById and stores the results in
 * an array. The private constructor reads that array by index and the root is cast to
 * LinearLayout.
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

/** View binding of the password input screen (PasswordInputActivity), activity_password_input. */
public final class ActivityPasswordInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView mBackBtn;

  @NonNull
  public final TextView mTitleTv;

  @NonNull
  public final TextView mHintTv;

  @NonNull
  public final TextView mAccountTv;

  @NonNull
  public final EditText mEtPassword;

  @NonNull
  public final TextView mPasswordRuleTitleTv;

  @NonNull
  public final TextView mPasswordRuleTv;

  @NonNull
  public final Button mConfirmBtn;

  @NonNull
  public final LinearLayout mOtherOptionLayout;

  @NonNull
  public final TextView mForgetPasswordTv;

  @NonNull
  public final TextView mSmsLoginTv;

  /**
   * Each index matches the same position in the ids array of inflate. Inserting an id there
   * without shifting these casts would hand views to the wrong fields or throw ClassCastException.
   */
  private ActivityPasswordInputBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.mBackBtn = (ImageView) views[0];
    this.mTitleTv = (TextView) views[1];
    this.mHintTv = (TextView) views[2];
    this.mAccountTv = (TextView) views[3];
    this.mEtPassword = (EditText) views[4];
    this.mPasswordRuleTitleTv = (TextView) views[5];
    this.mPasswordRuleTv = (TextView) views[6];
    this.mConfirmBtn = (Button) views[7];
    this.mOtherOptionLayout = (LinearLayout) views[8];
    this.mForgetPasswordTv = (TextView) views[9];
    this.mSmsLoginTv = (TextView) views[10];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Every view must be in the layout; the first one missing is named in the exception. */
  @NonNull
  public static ActivityPasswordInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes from the XML are not turned into
    // layout params here. The root stays detached until the caller adds it somewhere.
    View rootView = inflater.inflate(R.layout.activity_password_input, null, false);
    int[] ids = {R.id.mBackBtn, R.id.mTitleTv, R.id.mHintTv, R.id.mAccountTv, R.id.mEtPassword, R.id.mPasswordRuleTitleTv, R.id.mPasswordRuleTv, R.id.mConfirmBtn, R.id.mOtherOptionLayout, R.id.mForgetPasswordTv, R.id.mSmsLoginTv};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // The loop stops at the first null. If mConfirmBtn were missing, views 0 to 6 would be
      // filled and i = 7 would throw with a message ending in mConfirmBtn's resource name.
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    return new ActivityPasswordInputBinding((LinearLayout) rootView, views);
  }
}

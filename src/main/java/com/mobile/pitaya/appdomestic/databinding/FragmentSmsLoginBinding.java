/*
 * Binds the SMS login page: bind looks up thirteen views by id in one fixed order and stops at the
 * first one missing, and the constructor casts each into its typed field beside the root. inflate
 * always inflates without attaching, adds the root to the parent itself when asked, then runs the
 * same bind.
 */
package com.mobile.pitaya.appdomestic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.pitaya.appdomestic.R;
import com.mobile.shannon.pax.widget.PowerfulEditText;
import com.mobile.shannon.pax.widget.QuickSandFontTextView;

/**
 * View binding of the SMS login page (fragment_sms_login).
 */
public final class FragmentSmsLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button countryCodeButton;

  @NonNull
  public final PowerfulEditText phoneInputView;

  @NonNull
  public final PowerfulEditText smsCodeInputView;

  @NonNull
  public final QuickSandFontTextView sendSmsCodeView;

  @NonNull
  public final TextView mSmsSendInfoTv;

  @NonNull
  public final QuickSandFontTextView loginView;

  @NonNull
  public final LinearLayout agreeLayout;

  @NonNull
  public final AppCompatCheckBox agreeCheckBox;

  /** The user-agreement link. */
  @NonNull
  public final QuickSandFontTextView agreementView;

  /** The privacy-policy link. */
  @NonNull
  public final QuickSandFontTextView privacyPolicyView;

  @NonNull
  public final TextView qqLoginView;

  @NonNull
  public final TextView wechatLoginView;

  @NonNull
  public final TextView huaweiLoginView;

  /**
   * Index i of views belongs to the i-th id in bind's array, so both lists must change together; a
   * mismatch throws ClassCastException here or puts a view of the same type in the wrong field.
   */
  private FragmentSmsLoginBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.countryCodeButton = (Button) views[0];
    this.phoneInputView = (PowerfulEditText) views[1];
    this.smsCodeInputView = (PowerfulEditText) views[2];
    this.sendSmsCodeView = (QuickSandFontTextView) views[3];
    this.mSmsSendInfoTv = (TextView) views[4];
    this.loginView = (QuickSandFontTextView) views[5];
    this.agreeLayout = (LinearLayout) views[6];
    this.agreeCheckBox = (AppCompatCheckBox) views[7];
    this.agreementView = (QuickSandFontTextView) views[8];
    this.privacyPolicyView = (QuickSandFontTextView) views[9];
    this.qqLoginView = (TextView) views[10];
    this.wechatLoginView = (TextView) views[11];
    this.huaweiLoginView = (TextView) views[12];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmsLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false still gives the root layout params from it without attaching
    // it.
    View root = inflater.inflate(R.layout.fragment_sms_login, parent, false);
    // When attachToParent is true the parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Every view must be in the layout; the first one missing is named in the exception. */
  @NonNull
  public static FragmentSmsLoginBinding bind(@NonNull View rootView) {
    int[] ids = {R.id.mCountryCodeBtn, R.id.mEtPhoneNum, R.id.mEtSmsCode, R.id.mSendSmsCodeBtn,
        R.id.mSmsSendInfoTv, R.id.mLoginBtn, R.id.mAgreeLayout, R.id.mAgreeCheckBox,
        R.id.mUserPolicyTv, R.id.mPrivacyPolicyTv, R.id.mQQLoginBtn, R.id.mWXLoginBtn,
        R.id.mHuaweiLoginBtn};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // The lookup searches below the root, not the root itself.
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        // For example, a layout lacking mLoginBtn stops the loop at index 5, so the views from 6
        // on are never looked up, and the message ends with that id's full resource name.
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    // The root must be a LinearLayout, or this cast throws.
    return new FragmentSmsLoginBinding((LinearLayout) rootView, views);
  }
}

/*
 * Inflates the email bind screen and keeps its inputs, code button, password rules and confirm
 * button as fields. inflate lists eleven ids and hands them to RequiredViews.find. The private
 * constructor casts the returned views by index, so the two orders must stay in step.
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

import com.mobile.shannon.pax.R;

/** View binding of the email bind screen (EmailBindActivity), activity_email_bind. */
public final class ActivityEmailBindBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView mBackBtn;

  @NonNull
  public final EditText mEmailEt;

  @NonNull
  public final EditText mVerifyCodeEt;

  @NonNull
  public final Button mSendCodeBtn;

  @NonNull
  public final LinearLayout mPasswordLayout;

  @NonNull
  public final EditText mPasswordEt;

  /** Length rule: its mark and its text. */
  @NonNull
  public final ImageView f;

  @NonNull
  public final TextView j;

  /** Letter rule: its mark and its text. */
  @NonNull
  public final ImageView g;

  @NonNull
  public final TextView k;

  @NonNull
  public final Button mConfirmBtn;

  /**
   * Slots 6 to 9 hold f, j, g and k, cast as ImageView, TextView, ImageView and TextView. Each
   * mark comes before its text, matching the order of R.id.f, R.id.j, R.id.g and R.id.k in
   * inflate.
   */
  private ActivityEmailBindBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.mBackBtn = (ImageView) views[0];
    this.mEmailEt = (EditText) views[1];
    this.mVerifyCodeEt = (EditText) views[2];
    // views[3] must be a Button, so changing mSendCodeBtn to another widget type in the layout
    // breaks this cast.
    this.mSendCodeBtn = (Button) views[3];
    this.mPasswordLayout = (LinearLayout) views[4];
    this.mPasswordEt = (EditText) views[5];
    this.f = (ImageView) views[6];
    this.j = (TextView) views[7];
    this.g = (ImageView) views[8];
    this.k = (TextView) views[9];
    this.mConfirmBtn = (Button) views[10];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Every view must be in the layout; the first one missing is named in the exception. */
  @NonNull
  public static ActivityEmailBindBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with a null parent and not attached, so placing the root is left to the caller.
    View rootView = inflater.inflate(R.layout.activity_email_bind, null, false);
    // Eleven ids, one per constructor slot from 0 to 10. Adding a view means adding its id here
    // and its cast at the matching index.
    int[] ids = {R.id.mBackBtn, R.id.mEmailEt, R.id.mVerifyCodeEt, R.id.mSendCodeBtn, R.id.mPasswordLayout,
        R.id.mPasswordEt, R.id.f, R.id.j, R.id.g, R.id.k, R.id.mConfirmBtn};
    // The whole ids array goes to RequiredViews.find, and the root must be a LinearLayout for the
    // cast to succeed.
    return new ActivityEmailBindBinding((LinearLayout) rootView, RequiredViews.find(rootView, ids));
  }
}

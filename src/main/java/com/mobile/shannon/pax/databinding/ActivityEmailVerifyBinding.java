/*
 * Wraps the inflated activity_email_verify layout and exposes its seven child views as typed final
 * fields. inflate builds the layout with no parent and looks each ID up in a fixed order. It
 * passes the filled array to the private constructor, which casts each slot by position. The root
 * must be a LinearLayout, or the cast in the final return throws ClassCastException.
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

/** View binding of the email code screen (EmailVerifyActivity), activity_email_verify. */
public final class ActivityEmailVerifyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView mBackBtn;

  @NonNull
  public final TextView mTitleTv;

  @NonNull
  public final TextView mSentToTv;

  @NonNull
  public final EditText mVerifyCodeEt;

  @NonNull
  public final TextView mCountDownTv;

  @NonNull
  public final TextView mResendTv;

  @NonNull
  public final Button mConfirmBtn;

  /**
   * Slot order must match the ids array in inflate. For example, views[3] is cast to EditText, so
   * swapping two IDs there would put the wrong view in a field or throw ClassCastException.
   */
  private ActivityEmailVerifyBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.mBackBtn = (ImageView) views[0];
    this.mTitleTv = (TextView) views[1];
    this.mSentToTv = (TextView) views[2];
    this.mVerifyCodeEt = (EditText) views[3];
    this.mCountDownTv = (TextView) views[4];
    this.mResendTv = (TextView) views[5];
    this.mConfirmBtn = (Button) views[6];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Every view must be in the layout; the first one missing is named in the exception. */
  @NonNull
  public static ActivityEmailVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the layout's root view, not attached to any
    // container.
    View rootView = inflater.inflate(R.layout.activity_email_verify, null, false);
    int[] ids = {R.id.mBackBtn, R.id.mTitleTv, R.id.mSentToTv, R.id.mVerifyCodeEt, R.id.mCountDownTv, R.id.mResendTv, R.id.mConfirmBtn};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        // getResourceName gives the full package:type/name form, so a layout lacking the sixth ID
        // would name its id/mResendTv entry.
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    return new ActivityEmailVerifyBinding((LinearLayout) rootView, views);
  }
}

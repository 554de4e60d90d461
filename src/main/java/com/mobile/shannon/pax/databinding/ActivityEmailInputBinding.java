/*
 * Inflates the email input screen and keeps its back button, title, input row, email field, error
 * tip and next button as fields. inflate looks up six ids in order and stops at the first one
 * missing. The private constructor then casts each found view by index, and getRoot returns the
 * LinearLayout root.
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

/** View binding of the email input screen (EmailInputActivity), activity_email_input. */
public final class ActivityEmailInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView mBackBtn;

  @NonNull
  public final TextView mTitleTv;

  @NonNull
  public final LinearLayout mEmailInputLayout;

  @NonNull
  public final EditText mEmailEt;

  @NonNull
  public final TextView mErrorTipTv;

  @NonNull
  public final Button mNextBtn;

  private ActivityEmailInputBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    // The index order matches the ids in inflate. views[2] must be the LinearLayout that holds the
    // input and views[3] the EditText, or these casts throw ClassCastException.
    this.mBackBtn = (ImageView) views[0];
    this.mTitleTv = (TextView) views[1];
    this.mEmailInputLayout = (LinearLayout) views[2];
    this.mEmailEt = (EditText) views[3];
    this.mErrorTipTv = (TextView) views[4];
    this.mNextBtn = (Button) views[5];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Every view must be in the layout; the first one missing is named in the exception. */
  @NonNull
  public static ActivityEmailInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so attaching the root is left to the caller.
    View rootView = inflater.inflate(R.layout.activity_email_input, null, false);
    // Six ids fill slots 0 to 5. A new view needs its id here and its cast at the same index in
    // the constructor.
    int[] ids = {R.id.mBackBtn, R.id.mTitleTv, R.id.mEmailInputLayout, R.id.mEmailEt, R.id.mErrorTipTv, R.id.mNextBtn};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // For example, if every view exists except mErrorTipTv, the first four lookups succeed and
      // the check fails at i = 4, so mNextBtn is never searched.
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    // Reached only after all six slots are filled, and the root must be a LinearLayout for the
    // cast to succeed.
    return new ActivityEmailInputBinding((LinearLayout) rootView, views);
  }
}

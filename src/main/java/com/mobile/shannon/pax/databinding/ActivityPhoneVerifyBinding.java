/*
 * Inflates the phone verification layout and holds ten of its views, plus the LinearLayout root in
 * a. inflate looks up the ids under the new root in list order. The constructor assigns them by
 * position to b through l, with no field named h, so the letters do not line up with the indexes
 * after g.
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

/** View binding of the phone code screen (PhoneVerifyActivity), activity_phone_verify: b mBackBtn, c mContactUsTv, d mConfirmBtn, e mCountDownTv, f mHintTv, g mSentToTv, i mPasswordLoginTv, j mResendTv, k mTitleTv, l mVerifyCodeEt. */
public final class ActivityPhoneVerifyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout a;

  @NonNull
  public final ImageView b;

  @NonNull
  public final TextView c;

  @NonNull
  public final Button d;

  @NonNull
  public final TextView e;

  @NonNull
  public final TextView f;

  @NonNull
  public final TextView g;

  @NonNull
  public final TextView i;

  @NonNull
  public final TextView j;

  @NonNull
  public final TextView k;

  @NonNull
  public final EditText l;

  /**
   * Index 0 must be an ImageView, index 2 a Button, index 9 an EditText and the rest TextViews. A
   * layout whose widgets change type fails here with ClassCastException, not at lookup.
   */
  private ActivityPhoneVerifyBinding(@NonNull LinearLayout a, @NonNull View[] views) {
    this.a = a;
    this.b = (ImageView) views[0];
    this.c = (TextView) views[1];
    this.d = (Button) views[2];
    this.e = (TextView) views[3];
    this.f = (TextView) views[4];
    this.g = (TextView) views[5];
    this.i = (TextView) views[6];
    this.j = (TextView) views[7];
    this.k = (TextView) views[8];
    this.l = (EditText) views[9];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return a;
  }

  /** Every view must be in the layout; the first one missing is named in the exception. */
  @NonNull
  public static ActivityPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_phone_verify, null, false);
    int[] ids = {R.id.mBackBtn, R.id.mContactUsTv, R.id.mConfirmBtn, R.id.mCountDownTv, R.id.mHintTv, R.id.mSentToTv, R.id.mPasswordLoginTv, R.id.mResendTv, R.id.mTitleTv, R.id.mVerifyCodeEt};
    View[] views = new View[ids.length];
    // Lookup runs in array order. When several views are missing, only the first one in the ids
    // list is named in the exception; for example, mContactUsTv is reported before mTitleTv.
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    return new ActivityPhoneVerifyBinding((LinearLayout) rootView, views);
  }
}

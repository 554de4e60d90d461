/*
 * Inflates the phone input layout and keeps its back button, next button, country-code button and
 * phone-number field in single-letter fields, with a as the LinearLayout root. inflate looks up
 * the four ids in order and the constructor reads them by index.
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

/** View binding of the phone input screen (PhoneInputActivity), activity_phone_input: b mBackBtn, c mNextBtn, d mCountryCodeBtn, e mEtPhoneNum. */
public final class ActivityPhoneInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayout a;

  @NonNull
  public final ImageView b;

  @NonNull
  public final Button c;

  @NonNull
  public final Button d;

  @NonNull
  public final EditText e;

  @NonNull
  public final Button mNextBtn;

  private ActivityPhoneInputBinding(@NonNull LinearLayout a, @NonNull View[] views) {
    this.a = a;
    this.b = (ImageView) views[0];
    this.c = (Button) views[1];
    this.d = (Button) views[2];
    this.e = (EditText) views[3];
    // mNextBtn is the same Button object as c, the view found under mNextBtn. Either name reaches
    // the same listeners and state.
    this.mNextBtn = c;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return a;
  }

  /** Every view must be in the layout; the first one missing is named in the exception. */
  @NonNull
  public static ActivityPhoneInputBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated detached. A missing id throws NullPointerException naming it, and a
    // root that is not a LinearLayout fails at the final cast.
    View rootView = inflater.inflate(R.layout.activity_phone_input, null, false);
    int[] ids = {R.id.mBackBtn, R.id.mNextBtn, R.id.mCountryCodeBtn, R.id.mEtPhoneNum};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    return new ActivityPhoneInputBinding((LinearLayout) rootView, views);
  }
}

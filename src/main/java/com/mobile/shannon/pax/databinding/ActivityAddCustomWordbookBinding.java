package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.shannon.pax.R;

/**
 * View binding of the add / edit custom word book screen (activity_add_custom_wordbook): b back,
 * c save, d description, e the import hint, f name, g clears the words, h the words.
 */
public final class ActivityAddCustomWordbookBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView b;

  @NonNull
  public final TextView c;

  @NonNull
  public final EditText d;

  @NonNull
  public final TextView e;

  @NonNull
  public final EditText f;

  @NonNull
  public final ImageView g;

  @NonNull
  public final EditText h;

  private ActivityAddCustomWordbookBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.b = (ImageView) views[0];
    this.c = (TextView) views[1];
    this.d = (EditText) views[2];
    this.e = (TextView) views[3];
    this.f = (EditText) views[4];
    this.g = (ImageView) views[5];
    this.h = (EditText) views[6];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Every view must be in the layout; the first one missing is named in the exception. */
  @NonNull
  public static ActivityAddCustomWordbookBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_add_custom_wordbook, null, false);
    int[] ids = {R.id.mBackBtn, R.id.mSaveBtn, R.id.mDescEt, R.id.mImportTv, R.id.mNameEt, R.id.mClearBtn, R.id.mWordsEt};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    return new ActivityAddCustomWordbookBinding((LinearLayout) rootView, views);
  }
}

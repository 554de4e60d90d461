package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.shannon.pax.R;

/**
 * View binding of the translation exercise screen (activity_translation_exercise): the exercise's
 * title and passage, and the field for the user's translation.
 */
public final class ActivityTranslationExerciseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView mTitleTv;

  @NonNull
  public final TextView mSourceTextTv;

  @NonNull
  public final EditText mTranslationEt;

  private ActivityTranslationExerciseBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.mTitleTv = (TextView) views[0];
    this.mSourceTextTv = (TextView) views[1];
    this.mTranslationEt = (EditText) views[2];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Every view must be in the layout; the first one missing is named in the exception. */
  @NonNull
  public static ActivityTranslationExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_translation_exercise, null, false);
    int[] ids = {R.id.mTitleTv, R.id.mSourceTextTv, R.id.mTranslationEt};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    return new ActivityTranslationExerciseBinding((LinearLayout) rootView, views);
  }
}

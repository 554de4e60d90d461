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
 * View binding of the ask-question screen (activity_ask_question): the back button, the submit
 * text, the quoted passage, the question input and its length counter.
 */
public final class ActivityAskQuestionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final TextView submitView;

  @NonNull
  public final TextView originContentView;

  @NonNull
  public final EditText inputView;

  @NonNull
  public final TextView countView;

  private ActivityAskQuestionBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.backView = (ImageView) views[0];
    this.submitView = (TextView) views[1];
    this.originContentView = (TextView) views[2];
    this.inputView = (EditText) views[3];
    this.countView = (TextView) views[4];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Every view must be in the layout; the first one missing is named in the exception. */
  @NonNull
  public static ActivityAskQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_ask_question, null, false);
    int[] ids = {R.id.mBackBtn, R.id.mSubmitTv, R.id.mOriginContentTv, R.id.mQuestionEt, R.id.mCountTv};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    return new ActivityAskQuestionBinding((LinearLayout) rootView, views);
  }
}

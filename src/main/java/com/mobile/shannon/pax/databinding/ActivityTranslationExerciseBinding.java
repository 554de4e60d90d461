/*
 * Inflates activity_translation_exercise without a parent, looks up fifteen views by id in the
 * order of the ids array, and throws at the first absent one. The private constructor casts the
 * slots into typed fields in that same order, so slot 7 must be an EditText and slot 14 a Button.
 */
package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.shannon.pax.R;

/**
 * View binding of the translation exercise screen (activity_translation_exercise): the top bar
 * (back, tag filter, exercise language, history, next exercise), the exercise's title and passage,
 * the field for the user's translation with its actions, the suggested answer and the submit
 * button.
 */
public final class ActivityTranslationExerciseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView mBackBtn;

  @NonNull
  public final TextView mTagBtn;

  @NonNull
  public final TextView mLanguageBtn;

  @NonNull
  public final TextView mHistoryBtn;

  @NonNull
  public final TextView mNextBtn;

  @NonNull
  public final TextView mTitleTv;

  @NonNull
  public final TextView mSourceTextTv;

  @NonNull
  public final EditText mTranslationEt;

  @NonNull
  public final TextView mClearBtn;

  @NonNull
  public final TextView mCopyTranslationBtn;

  @NonNull
  public final TextView mCheckAnswerTv;

  @NonNull
  public final TextView mGuoyouAnswerBtn;

  @NonNull
  public final LinearLayout mSuggestedAnswerLayout;

  @NonNull
  public final TextView mSuggestedAnswerTv;

  @NonNull
  public final Button mSubmitBtn;

  /**
   * Slot i is ids[i] in inflate. Slots 0 (mBackBtn) to 4 (mNextBtn) are the top bar, 5 and 6 the
   * title and passage, 7 to 11 the field and its actions, and 12 to 14 the answer and submit. Keep
   * both lists in step.
   */
  private ActivityTranslationExerciseBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.mBackBtn = (TextView) views[0];
    this.mTagBtn = (TextView) views[1];
    this.mLanguageBtn = (TextView) views[2];
    this.mHistoryBtn = (TextView) views[3];
    this.mNextBtn = (TextView) views[4];
    this.mTitleTv = (TextView) views[5];
    this.mSourceTextTv = (TextView) views[6];
    // The translation field is the only EditText and mSubmitBtn the only Button. If the layout
    // uses another widget type for either id, it fails with ClassCastException here, after the
    // lookup has already succeeded.
    this.mTranslationEt = (EditText) views[7];
    this.mClearBtn = (TextView) views[8];
    this.mCopyTranslationBtn = (TextView) views[9];
    this.mCheckAnswerTv = (TextView) views[10];
    this.mGuoyouAnswerBtn = (TextView) views[11];
    this.mSuggestedAnswerLayout = (LinearLayout) views[12];
    this.mSuggestedAnswerTv = (TextView) views[13];
    this.mSubmitBtn = (Button) views[14];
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
    int[] ids = {R.id.mBackBtn, R.id.mTagBtn, R.id.mLanguageBtn, R.id.mHistoryBtn, R.id.mNextBtn, R.id.mTitleTv, R.id.mSourceTextTv, R.id.mTranslationEt, R.id.mClearBtn, R.id.mCopyTranslationBtn, R.id.mCheckAnswerTv, R.id.mGuoyouAnswerBtn, R.id.mSuggestedAnswerLayout, R.id.mSuggestedAnswerTv, R.id.mSubmitBtn};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // findChildViewById searches below rootView by id. A null result goes straight to the
      // exception, which names the id through getResourceName; if slot 8 were missing, it would
      // name mClearBtn.
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    return new ActivityTranslationExerciseBinding((LinearLayout) rootView, views);
  }
}

/*
 * Holds the views of the translation exercise history, passed in already found through the public
 * constructor. There is no inflate, so whoever builds it supplies each view and the root that
 * getRoot returns.
 */
package com.mobile.shannon.pax.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.mobile.shannon.pax.widget.QuickSandFontTextView;

/**
 * View binding of the translation exercise history (activity_translation_exercise_history); its
 * views are looked up by HistoryViewFactory.
 */
public final class ActivityTranslationExerciseHistoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView mBackBtn;

  @NonNull
  public final ImageView mClearBtn;

  @NonNull
  public final RecyclerView mContentList;

  @NonNull
  public final QuickSandFontTextView mGrammarCheckTv;

  @NonNull
  public final LinearLayoutCompat mLanguageBtn;

  @NonNull
  public final QuickSandFontTextView mLanguageTv;

  @NonNull
  public final SwipeRefreshLayout mSwipeRefreshLayout;

  @NonNull
  public final LinearLayoutCompat mTagBtn;

  @NonNull
  public final QuickSandFontTextView mTagTv;

  /**
   * Each argument is stored as given, with no lookup or check here, so the caller must pass
   * non-null views of exactly these types. The language and tag choices each arrive as a
   * LinearLayoutCompat button plus a separate QuickSandFontTextView.
   */
  public ActivityTranslationExerciseHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView mBackBtn, @NonNull ImageView mClearBtn, @NonNull RecyclerView mContentList,
      @NonNull QuickSandFontTextView mGrammarCheckTv, @NonNull LinearLayoutCompat mLanguageBtn,
      @NonNull QuickSandFontTextView mLanguageTv, @NonNull SwipeRefreshLayout mSwipeRefreshLayout,
      @NonNull LinearLayoutCompat mTagBtn, @NonNull QuickSandFontTextView mTagTv) {
    this.rootView = rootView;
    this.mBackBtn = mBackBtn;
    this.mClearBtn = mClearBtn;
    this.mContentList = mContentList;
    this.mGrammarCheckTv = mGrammarCheckTv;
    this.mLanguageBtn = mLanguageBtn;
    this.mLanguageTv = mLanguageTv;
    this.mSwipeRefreshLayout = mSwipeRefreshLayout;
    this.mTagBtn = mTagBtn;
    this.mTagTv = mTagTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the rootView passed to the constructor, whatever views the other fields hold.
    return rootView;
  }
}

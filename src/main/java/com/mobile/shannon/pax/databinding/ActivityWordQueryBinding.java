/*
 * Holds the word lookup screen's views in public final fields, set by a public constructor from
 * views the caller has already found; nothing here inflates a layout or looks up an id. The root
 * is typed as LinearLayout and is returned with that type by getRoot.
 */
package com.mobile.shannon.pax.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mobile.shannon.pax.widget.PowerfulEditText;
import com.mobile.shannon.pax.widget.QuickSandFontTextView;

/**
 * View binding of the word lookup screen (activity_word_query), built by WordQueryBindingProvider:
 * the cancel and clear-history buttons, the search box, the suggestions and the search history.
 */
public final class ActivityWordQueryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final QuickSandFontTextView mCancelBtn;
  @NonNull
  public final ImageView mClearHistoryBtn;
  @NonNull
  public final LinearLayout mInputSuggestionContainer;
  @NonNull
  public final RecyclerView mInputSuggestionList;
  @NonNull
  public final PowerfulEditText mWordConsultEt;
  @NonNull
  public final RecyclerView mWordHistoryList;
  @NonNull
  public final LinearLayout mWordHistoryListContainer;
  /** mWordConsultEt, mInputSuggestionList and the root, as PaxCallback's cases 13 and 14 name them. */
  @NonNull
  public final PowerfulEditText mInputEt;
  @NonNull
  public final RecyclerView mCompleteList;
  @NonNull
  public final LinearLayout mContainer;

  public ActivityWordQueryBinding(@NonNull LinearLayout rootView, @NonNull QuickSandFontTextView mCancelBtn, @NonNull ImageView mClearHistoryBtn,
      @NonNull LinearLayout mInputSuggestionContainer, @NonNull RecyclerView mInputSuggestionList, @NonNull PowerfulEditText mWordConsultEt,
      @NonNull RecyclerView mWordHistoryList, @NonNull LinearLayout mWordHistoryListContainer) {
    // The @NonNull marks are not checked at run time, and the constructor does not verify that the
    // views sit under rootView, so the caller must pass views from one inflated layout.
    this.rootView = rootView;
    this.mCancelBtn = mCancelBtn;
    this.mClearHistoryBtn = mClearHistoryBtn;
    this.mInputSuggestionContainer = mInputSuggestionContainer;
    this.mInputSuggestionList = mInputSuggestionList;
    this.mWordConsultEt = mWordConsultEt;
    this.mWordHistoryList = mWordHistoryList;
    this.mWordHistoryListContainer = mWordHistoryListContainer;
    // These assignments copy references, not views: mInputEt and mWordConsultEt are one object, so
    // a listener or text set through one is seen through the other.
    this.mInputEt = mWordConsultEt;
    this.mCompleteList = mInputSuggestionList;
    this.mContainer = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

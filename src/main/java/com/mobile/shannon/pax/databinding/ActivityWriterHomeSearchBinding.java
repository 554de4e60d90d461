/*
 * Holds thirteen final references to the writer search screen, the root LinearLayout included, and
 * finds none of them itself. Whoever builds it looks up every view first and passes them all to
 * the public constructor. getRoot then returns the root for use as the screen's content.
 */
package com.mobile.shannon.pax.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.mobile.shannon.pax.widget.PowerfulEditText;
import com.mobile.shannon.pax.widget.QuickSandFontTextView;

/**
 * View binding of the writer search (activity_writer_home_search), built by WriterHomeSearchFactory
 * kind 0: the search bar (back, input, clear), the history, the function entries, the documents
 * found and the empty hint.
 */
public final class ActivityWriterHomeSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView mBackBtn;

  /**
   * mClearBtn is a QuickSandFontTextView, so it is a text button, unlike the ImageView back and
   * delete-history buttons.
   */
  @NonNull
  public final QuickSandFontTextView mClearBtn;

  @NonNull
  public final ImageView mDeleteHistoryBtn;

  /**
   * Each result section is a container plus its list, so the documents, functions and history each
   * have two fields, held separately with nothing tying them together.
   */
  @NonNull
  public final LinearLayoutCompat mDocResultContainer;

  @NonNull
  public final RecyclerView mDocResultList;

  @NonNull
  public final LinearLayoutCompat mEmptyContainer;

  @NonNull
  public final QuickSandFontTextView mEmptyTv;

  @NonNull
  public final LinearLayoutCompat mFunctionContainer;

  @NonNull
  public final RecyclerView mFunctionList;

  @NonNull
  public final LinearLayoutCompat mHistoryContainer;

  @NonNull
  public final RecyclerView mHistoryList;

  @NonNull
  public final PowerfulEditText mSearchEt;

  /**
   * Nothing here checks the arguments, and each field keeps exactly what is passed. Several
   * parameters share a type, such as the three LinearLayoutCompat containers and the three
   * RecyclerViews, so a swapped argument still compiles and puts a view in the wrong field.
   */
  public ActivityWriterHomeSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView mBackBtn,
      @NonNull QuickSandFontTextView mClearBtn, @NonNull ImageView mDeleteHistoryBtn,
      @NonNull LinearLayoutCompat mDocResultContainer, @NonNull RecyclerView mDocResultList,
      @NonNull LinearLayoutCompat mEmptyContainer, @NonNull QuickSandFontTextView mEmptyTv,
      @NonNull LinearLayoutCompat mFunctionContainer, @NonNull RecyclerView mFunctionList,
      @NonNull LinearLayoutCompat mHistoryContainer, @NonNull RecyclerView mHistoryList,
      @NonNull PowerfulEditText mSearchEt) {
    this.rootView = rootView;
    this.mBackBtn = mBackBtn;
    this.mClearBtn = mClearBtn;
    this.mDeleteHistoryBtn = mDeleteHistoryBtn;
    this.mDocResultContainer = mDocResultContainer;
    this.mDocResultList = mDocResultList;
    this.mEmptyContainer = mEmptyContainer;
    this.mEmptyTv = mEmptyTv;
    this.mFunctionContainer = mFunctionContainer;
    this.mFunctionList = mFunctionList;
    this.mHistoryContainer = mHistoryContainer;
    this.mHistoryList = mHistoryList;
    this.mSearchEt = mSearchEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

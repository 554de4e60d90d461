/*
 * Inflates activity_aigc_template and fills each of its thirteen view fields by calling
 * findViewById on the root with that field's id. The constructor does all the lookups, so inflate
 * only inflates and casts.
 */
package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mobile.shannon.pax.R;

/**
 * View binding of the AI writing template hub (activity_aigc_template): the mode and
 * whole-article template buttons, the words left, the command input and the template grid.
 */
public final class ActivityAigcTemplateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView mCreateContentBtn;

  @NonNull
  public final TextView mPolishContentBtn;

  @NonNull
  public final TextView mRewriteContentBtn;

  @NonNull
  public final TextView mDecreaseDuplicateBtn;

  @NonNull
  public final TextView mLongArticleBtn;

  @NonNull
  public final TextView mShortArticleBtn;

  @NonNull
  public final TextView mUltraTranslationBtn;

  @NonNull
  public final TextView mStyleTransferBtn;

  @NonNull
  public final TextView mAvailableCountTv;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final TextView mCommandBtn;

  @NonNull
  public final EditText mInputEt;

  @NonNull
  public final TextView mSendBtn;

  /**
   * Each lookup stands apart from the others and from field order, so a field is added or moved
   * with its own findViewById line. The assignments need no casts because findViewById is generic
   * in its return type.
   */
  private ActivityAigcTemplateBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.mCreateContentBtn = rootView.findViewById(R.id.mCreateContentBtn);
    this.mPolishContentBtn = rootView.findViewById(R.id.mPolishContentBtn);
    this.mRewriteContentBtn = rootView.findViewById(R.id.mRewriteContentBtn);
    this.mDecreaseDuplicateBtn = rootView.findViewById(R.id.mDecreaseDuplicateBtn);
    this.mLongArticleBtn = rootView.findViewById(R.id.mLongArticleBtn);
    this.mShortArticleBtn = rootView.findViewById(R.id.mShortArticleBtn);
    this.mUltraTranslationBtn = rootView.findViewById(R.id.mUltraTranslationBtn);
    this.mStyleTransferBtn = rootView.findViewById(R.id.mStyleTransferBtn);
    this.mAvailableCountTv = rootView.findViewById(R.id.mAvailableCountTv);
    this.mRecyclerView = rootView.findViewById(R.id.mRecyclerView);
    this.mCommandBtn = rootView.findViewById(R.id.mCommandBtn);
    this.mInputEt = rootView.findViewById(R.id.mInputEt);
    this.mSendBtn = rootView.findViewById(R.id.mSendBtn);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that inflate passed in, which is the view to attach as the screen's
    // content.
    return rootView;
  }

  @NonNull
  public static ActivityAigcTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_aigc_template, null, false);
    // The layout's root element must be a LinearLayout, or this cast throws ClassCastException
    // before any lookup runs.
    return new ActivityAigcTemplateBinding((LinearLayout) rootView);
  }
}

package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mobile.shannon.pax.R;

/**
 * View binding of the chat history (activity_chat_paper_history): the list of conversations and
 * the rename (mEditBtn) and delete (mDeleteBtn) actions on the chosen one, which the long-press
 * menu reaches as menuFirstBtn and menuSecondBtn.
 */
public final class ActivityChatPaperHistoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView mRecyclerView;

  /** The page's content (its root), shown once the list is in (PaxCallback's case 9). */
  @NonNull
  public final LinearLayout mContentLayout;

  @NonNull
  public final View mEditBtn;

  @NonNull
  public final View mDeleteBtn;

  @NonNull
  public final View menuFirstBtn;

  @NonNull
  public final View menuSecondBtn;

  private ActivityChatPaperHistoryBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.mRecyclerView = rootView.findViewById(R.id.mRecyclerView);
    this.mContentLayout = rootView;
    this.mEditBtn = rootView.findViewById(R.id.mEditBtn);
    this.mDeleteBtn = rootView.findViewById(R.id.mDeleteBtn);
    this.menuFirstBtn = mEditBtn;
    this.menuSecondBtn = mDeleteBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatPaperHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return new ActivityChatPaperHistoryBinding((LinearLayout) inflater.inflate(R.layout.activity_chat_paper_history, null, false));
  }
}

/*
 * Wraps a chat tab layout that is already inflated. bind casts the view to a LinearLayout, and the
 * constructor looks up each of the seven child views by id under that root. Nothing is inflated
 * here.
 */
package com.mobile.shannon.pax.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.mobile.shannon.pax.R;

/**
 * View binding of the AI chat tab (fragment_chat_paper): the more, send and stop buttons, the
 * input and its panel, and the message list in its refresh layout.
 */
public final class FragmentChatPaperBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button moreButton;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /** swipeRefresh, as PaxCallback's case 8 names it. */
  @NonNull
  public final SwipeRefreshLayout mRefreshLayout;

  @NonNull
  public final RecyclerView mChatList;

  @NonNull
  public final LinearLayout inputPanel;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final Button stopButton;

  private FragmentChatPaperBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // Each findViewById searches the tree under rootView, and its result is stored as returned.
    this.moreButton = rootView.findViewById(R.id.moreButton);
    this.swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
    // This line must follow the swipeRefresh lookup, because that final field has to be assigned
    // before it can be read. Both fields then hold the same SwipeRefreshLayout object.
    this.mRefreshLayout = swipeRefresh;
    this.mChatList = rootView.findViewById(R.id.mChatList);
    this.inputPanel = rootView.findViewById(R.id.inputPanel);
    this.inputEdit = rootView.findViewById(R.id.inputEdit);
    this.sendButton = rootView.findViewById(R.id.sendButton);
    this.stopButton = rootView.findViewById(R.id.stopButton);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatPaperBinding bind(@NonNull View rootView) {
    // The cast needs the layout's root to be a LinearLayout; any other type throws a
    // ClassCastException.
    return new FragmentChatPaperBinding((LinearLayout) rootView);
  }
}

/*
 * Forwards a click on a search-history row to one of two optional callbacks on
 * WordConsultHistoryListAdapter, passing the row's current adapter position.
 */
package com.mobile.shannon.pax.dictionary;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * 搜索历史
 */
public final class WordHistoryClickListener implements View.OnClickListener {

  /**
   * 0 selects itemChildClickCallback; any other value selects itemClickCallback.
   */
  public final int callbackKind;

  public final @NotNull WordConsultHistoryListAdapter adapter;

  public final @NotNull BaseViewHolder holder;
  public WordHistoryClickListener(@NotNull WordConsultHistoryListAdapter adapter, @NotNull BaseViewHolder holder, int callbackKind) {
    this.callbackKind = callbackKind;
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public final void onClick(View v) {
    switch (callbackKind) {
      case 0: {
        Function1<? super Integer, kotlin.Unit> caseDispatcher2 = adapter.itemChildClickCallback;
        // A callback that was never set makes the click do nothing.
        if (caseDispatcher2 != null) {
          // The position is read at click time, so it reflects any moves since the row was bound.
          // A holder no longer bound reports RecyclerView.NO_POSITION (-1), and that value is
          // passed on.
          caseDispatcher2.invoke(holder.getAdapterPosition());
        }
        break;
      }
      default: {
        Function1<? super Integer, kotlin.Unit> paxCallback = adapter.itemClickCallback;
        if (paxCallback != null) {
          paxCallback.invoke(holder.getAdapterPosition());
        }
      }
    }
  }

}

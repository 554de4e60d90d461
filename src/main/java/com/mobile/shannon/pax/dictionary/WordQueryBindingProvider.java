/*
 * Acts as a Function0 for the word-query screen, with actionKind choosing one of two jobs. Kind 0
 * inflates activity_word_query and builds the ActivityWordQueryBinding; this is how
 * WordQueryActivity's lazy binding gets created. Any other kind clears the saved search history,
 * empties and hides the history list, and logs an analytics event. The clearing branch reads the
 * binding through the activity, so it depends on that binding being available.
 */
package com.mobile.shannon.pax.dictionary;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.controllers.AnalyticsReporter;
import com.mobile.shannon.pax.databinding.ActivityWordQueryBinding;
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory;
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent;
import com.mobile.shannon.pax.widget.PowerfulEditText;
import com.mobile.shannon.pax.widget.QuickSandFontTextView;

import org.jetbrains.annotations.NotNull;

import ui.extensions.ViewExtensionsKtKt;

public final class WordQueryBindingProvider implements kotlin.jvm.functions.Function0<Object> {

  /**
   * 0 builds the binding; every other value clears history.
   */
  public final int actionKind;

  public final @NotNull WordQueryActivity activity;
  public WordQueryBindingProvider(@NotNull WordQueryActivity activity, int actionKind) {
    this.actionKind = actionKind;
    this.activity = activity;
  }

  @Override
  public final Object invoke() {
    WordQueryActivity wordQueryActivity = activity;
    switch (actionKind) {
      case 0: {
        int mode = WordQueryActivity.defaultMode;

        // The root is inflated with no parent and is left unattached.
        View rootView = wordQueryActivity.getLayoutInflater().inflate(R.layout.activity_word_query, null, false);
        // viewId is updated before each lookup, so when the chain breaks it holds the ID that was
        // not found. For example, a layout without mWordConsultEt reaches the throw with viewId
        // equal to R.id.mWordConsultEt.
        int viewId = R.id.mCancelBtn;
        QuickSandFontTextView cancelBtn = (QuickSandFontTextView) ViewBindings.findChildViewById(rootView, viewId);
        if (cancelBtn != null) {
          viewId = R.id.mClearHistoryBtn;
          ImageView clearHistoryBtn = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
          if (clearHistoryBtn != null) {
            viewId = R.id.mInputSuggestionContainer;
            LinearLayout inputSuggestionContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
            if (inputSuggestionContainer != null) {
              viewId = R.id.mInputSuggestionList;
              RecyclerView inputSuggestionList = (RecyclerView) ViewBindings.findChildViewById(rootView, viewId);
              if (inputSuggestionList != null) {
                viewId = R.id.mSearchTitleContainer;
                // mSearchTitleContainer must exist, but it is not passed to the binding.
                if ((LinearLayout) ViewBindings.findChildViewById(rootView, viewId) != null) {
                  viewId = R.id.mWordConsultEt;
                  PowerfulEditText wordConsultEt = (PowerfulEditText) ViewBindings.findChildViewById(rootView, viewId);
                  if (wordConsultEt != null) {
                    viewId = R.id.mWordHistoryList;
                    RecyclerView wordHistoryList = (RecyclerView) ViewBindings.findChildViewById(rootView, viewId);
                    if (wordHistoryList != null) {
                      viewId = R.id.mWordHistoryListContainer;
                      LinearLayout wordHistoryListContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
                      if (wordHistoryListContainer != null) {
                        return new ActivityWordQueryBinding((LinearLayout) rootView, cancelBtn, clearHistoryBtn, inputSuggestionContainer, inputSuggestionList, wordConsultEt, wordHistoryList, wordHistoryListContainer);
                      }
                    }
                  }
                }
              }
            }
          }
        }
        // Reached only when a lookup returned null; the message gives that ID's resource name.
        String resourceName = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
      default: {
        int mode = WordQueryActivity.defaultMode;
        // The stored history is cleared first and the list on screen second. The adapter holds its
        // own list, so clearing only the store would leave the old rows visible.
        WordSearchHistoryConfig.instance.clearHistory();
        ViewExtensionsKtKt.setGoneIf(wordQueryActivity.getBinding().mWordHistoryListContainer, true);
        RecyclerView.Adapter adapter = wordQueryActivity.getBinding().mWordHistoryList.getAdapter();
        // With no adapter attached, only the store, visibility and analytics steps take effect.
        if (adapter != null) {
          WordConsultHistoryListAdapter wordConsultHistoryListAdapter = (WordConsultHistoryListAdapter) adapter;
          wordConsultHistoryListAdapter.getData().clear();
          // The adapter must be told that its data changed, because the list was cleared directly
          // rather than through the adapter.
          wordConsultHistoryListAdapter.notifyDataSetChanged();
        }

        AnalyticsReporter.INSTANCE.logEvent(AnalysisCategory.TRANSLATE, AnalysisEvent.WORD_CLEAR_HISTORY_CLICK);
        // Returns Unit because the class implements Function0<Object> and this branch has no value
        // to give.
        return kotlin.Unit.INSTANCE;
      }
    }
  }
}

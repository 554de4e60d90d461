/*
 * Switches the word-query screen between its search history and its suggestion list as the user
 * types, and starts a suggestion lookup for non-blank text. Only afterTextChanged acts; the other
 * two TextWatcher callbacks do nothing.
 */
package com.mobile.shannon.pax.dictionary;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import ui.extensions.ViewExtensionsKtKt;

public final class SearchTextWatcher implements TextWatcher {

  public final @NotNull WordQueryActivity activity;

  /**
   * This is the same list the suggestion adapter in WordQueryActivity.initView displays and its
   * item clicks index, and it is handed to every WordSuggestionCoroutine launched here.
   */
  public final @NotNull ArrayList resultList;
  public SearchTextWatcher(WordQueryActivity activity, ArrayList resultList) {
    this.activity = activity;
    this.resultList = resultList;
  }

  @Override
  public final void afterTextChanged(Editable editable) {
    // Whitespace-only text counts as blank, so typing spaces keeps the history view and starts no
    // lookup.
    boolean isBlank = kotlin.text.StringsKt.isBlank(String.valueOf(editable));
    WordQueryActivity wordQueryActivity = activity;
    if (isBlank) {
      int mode = WordQueryActivity.defaultMode;
      ViewExtensionsKtKt.setGoneIf(wordQueryActivity.getBinding().mInputSuggestionContainer, true);
      ViewExtensionsKtKt.setVisibleIf(wordQueryActivity.getBinding().mWordHistoryListContainer, true);
      return;
    }

    // A new coroutine is launched in the activity on every non-blank change, with the current
    // Editable and the shared list. The two containers are switched right away, without waiting
    // for it.
    kotlinx.coroutines.BuildersKt.launch(wordQueryActivity, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new WordSuggestionCoroutine(editable, resultList, wordQueryActivity, null));
    int mode = WordQueryActivity.defaultMode;
    ViewExtensionsKtKt.setVisibleIf(wordQueryActivity.getBinding().mInputSuggestionContainer, true);
    ViewExtensionsKtKt.setGoneIf(wordQueryActivity.getBinding().mWordHistoryListContainer, true);
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {
  }

}

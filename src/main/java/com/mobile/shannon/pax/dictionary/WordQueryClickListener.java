package com.mobile.shannon.pax.dictionary;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/** WordQueryActivity's buttons: kind 0 cancels the screen, any other kind clears the search history. */
final class WordQueryClickListener implements View.OnClickListener {
  private final WordQueryActivity activity;
  private final int kind;

  WordQueryClickListener(WordQueryActivity activity, int kind) {
    this.activity = activity;
    this.kind = kind;
  }

  @Override
  public void onClick(View v) {
    if (kind == 0) {
      activity.finish();
    } else {
      new WordQueryBindingProvider(activity, 1).invoke();
    }
  }
}

/** The search key of WordQueryActivity's search box looks its text up. */
final class EditorActionListener implements TextView.OnEditorActionListener {
  private final TextView searchEt;
  private final WordQueryActivity activity;

  EditorActionListener(TextView searchEt, WordQueryActivity activity) {
    this.searchEt = searchEt;
    this.activity = activity;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
    activity.queryWord(searchEt.getText().toString().trim());
    return true;
  }
}

package com.mobile.shannon.pax.dictionary;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnDismissListener {

  public final int callbackKind;
  public final k6.a_2 callback;
  public DismissListener(int callbackKind, k6.a_2 callback) {
    this.callbackKind = callbackKind;
    this.callback = callback;
  }

  @Override
  public final void onDismiss(DialogInterface dialogInterface) {
    // Kind 0 casts the callback to WordQueryCallback, any other kind to ClozeDismissCallback. A
    // callback of the other type throws ClassCastException on dismiss.
    switch (callbackKind) {
      case 0 -> {
        ((WordQueryCallback) callback).invoke();
      }
      default -> {
        ((com.mobile.shannon.pax.study.examination.cloze.ClozeDismissCallback) callback).invoke();
      }
    }
  }

}

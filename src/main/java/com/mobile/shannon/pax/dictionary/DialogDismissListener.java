package com.mobile.shannon.pax.dictionary;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {

  public final int callbackKind;
  public final k6.a_2 callback;
  public DialogDismissListener(int callbackKind, k6.a_2 callback) {
    this.callbackKind = callbackKind;
    this.callback = callback;
  }

  @Override
  public final void onDismiss(DialogInterface dialogInterface) {
    // Kinds 0 and 1 call the callback directly and need it non-null. Only other kinds tolerate a
    // null callback.
    switch (callbackKind) {
      case 0 -> {
        callback.invoke();
      }
      case 1 -> {
        callback.invoke();
      }
      default -> {
        k6.a_2 dismissCallback = callback;
        if (dismissCallback != null) {
          dismissCallback.invoke();
        }
      }
    }
  }

}

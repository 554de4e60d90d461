/*
 * Runs a stored Kotlin callback when a dialog is dismissed; callbackKind picks between two cases
 * that call it directly and a null-checked default.
 */
package com.mobile.shannon.pax.dictionary;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {

  public final int callbackKind;
  public final Function0<?> callback;
  public DialogDismissListener(int callbackKind, Function0<?> callback) {
    this.callbackKind = callbackKind;
    this.callback = callback;
  }

  @Override
  public final void onDismiss(DialogInterface dialogInterface) {
    // Kinds 0 and 1 invoke the callback with no check, so a null callback there throws
    // NullPointerException; any other kind skips a null callback.
    switch (callbackKind) {
      case 0:
        callback.invoke();
        break;
      case 1:
        callback.invoke();
        break;
      default:
        Function0<?> dismissCallback = callback;
        if (dismissCallback != null) {
          dismissCallback.invoke();
        }
    }
  }

}

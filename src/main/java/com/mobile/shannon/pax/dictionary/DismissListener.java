/*
 * Runs a dismiss callback after casting it to a type chosen by callbackKind: kind 0 expects a
 * WordQueryCallback and any other kind expects a ClozeDismissCallback.
 */
package com.mobile.shannon.pax.dictionary;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class DismissListener implements DialogInterface.OnDismissListener {

  public final int callbackKind;
  public final Function0<?> callback;
  public DismissListener(int callbackKind, Function0<?> callback) {
    this.callbackKind = callbackKind;
    this.callback = callback;
  }

  @Override
  public final void onDismiss(DialogInterface dialogInterface) {
    // A callback of another class fails its cast with ClassCastException at dismiss time; a null
    // one passes the cast and then throws NullPointerException on invoke.
    switch (callbackKind) {
      case 0:
        ((WordQueryCallback) callback).invoke();
        break;
      default:
        ((com.mobile.shannon.pax.study.examination.cloze.ClozeDismissCallback) callback).invoke();
    }
  }

}

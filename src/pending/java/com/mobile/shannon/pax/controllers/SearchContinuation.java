/*
 * Holds the state of AigcController.translateChoices across suspensions, keeping two values in the
 * object slots.
 */
package com.mobile.shannon.pax.controllers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of AigcController.translateChoices
public final class SearchContinuation extends ContinuationImpl {
   /**
    * L$0 and L$1 keep values that translateChoices reads back after resuming.
    */
   Object L$0;
   Object L$1;
   int label;
   Object result;
   final AigcController this$0;

   public SearchContinuation(AigcController aigcController, ContinuationImpl continuation) {
      super(continuation);
      this.this$0 = aigcController;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks a resume, so translateChoices continues from the stored label.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.translateChoices(null, null, null, this);
   }
}

/*
 * Carries ServiceController.saveRecord across suspensions, with two slots for values it needs
 * after resuming.
 */
package com.mobile.shannon.pax.controllers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of ServiceController.saveRecord
public final class ExamSubmitContinuation extends ContinuationImpl {
   /**
    * L$0 and L$1 keep saveRecord's values across a suspension point.
    */
   Object L$0;
   Object L$1;
   int label;
   Object result;
   final ServiceController this$0;

   public ExamSubmitContinuation(ServiceController serviceController, ContinuationImpl continuation) {
      super(continuation);
      this.this$0 = serviceController;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit tells saveRecord that this continuation is resuming, not being freshly
      // created.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.saveRecord(null, null, this);
   }
}

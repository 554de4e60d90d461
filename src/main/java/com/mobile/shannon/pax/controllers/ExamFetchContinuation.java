/*
 * Keeps the suspended state of ServiceController.uploadList and calls that method again, passing
 * itself, when the coroutine resumes.
 */
package com.mobile.shannon.pax.controllers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of ServiceController.uploadList
public final class ExamFetchContinuation extends ContinuationImpl {
   Object L$0;
   int label;
   Object result;
   final ServiceController this$0;

   public ExamFetchContinuation(ServiceController serviceController, ContinuationImpl continuation) {
      // The continuation passed in is the caller's, which receives the final result once
      // uploadList completes.
      super(continuation);
      this.this$0 = serviceController;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of label to mark a resume, not a new call; the lower bits keep the
      // suspension point.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.uploadList(null, null, this);
   }
}

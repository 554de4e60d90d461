/*
 * Keeps WorkDocManager.updateDocTimeInDb suspended with one saved value, and calls it again with
 * itself when the coroutine resumes.
 */
package com.mobile.shannon.pax.controllers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of WorkDocManager.updateDocTimeInDb
public final class ReaderSyncContinuation extends ContinuationImpl {
   /**
    * Holds the one value updateDocTimeInDb needs after its suspension point.
    */
   Object L$0;
   int label;
   Object result;
   final WorkDocManager this$0;

   public ReaderSyncContinuation(WorkDocManager workDocManager, ContinuationImpl continuation) {
      super(continuation);
      this.this$0 = workDocManager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit distinguishes this resume from a new call with its own continuation.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.updateDocTimeInDb(null, null, null, this);
   }
}

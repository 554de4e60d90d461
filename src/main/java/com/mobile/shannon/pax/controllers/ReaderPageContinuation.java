/*
 * Keeps the suspended state of WorkDocManager.searchDocs and re-enters that method with itself
 * when the coroutine resumes.
 */
package com.mobile.shannon.pax.controllers;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of WorkDocManager.searchDocs
public final class ReaderPageContinuation extends ContinuationImpl {
   Object L$0;
   int label;
   Object result;
   final WorkDocManager this$0;

   /**
    * The continuation given to super is the one completed with the search result.
    */
   public ReaderPageContinuation(WorkDocManager workDocManager, Continuation continuation) {
      super(continuation);
      this.this$0 = workDocManager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // The primitive parameters get 0L and 0 because they cannot take null. This object, passed
      // last, carries the saved state.
      return this.this$0.searchDocs(0L, null, null, null, 0, null, null, null, null, this);
   }
}

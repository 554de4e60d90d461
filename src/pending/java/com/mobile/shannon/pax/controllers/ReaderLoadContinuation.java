/*
 * Holds the resume state of WorkDocManager.loadReaderContent, which takes no arguments besides
 * this continuation.
 */
package com.mobile.shannon.pax.controllers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of WorkDocManager.loadReaderContent
public final class ReaderLoadContinuation extends ContinuationImpl {
   int label;
   Object result;
   final WorkDocManager this$0;

   public ReaderLoadContinuation(WorkDocManager workDocManager, ContinuationImpl continuation) {
      // The caller's continuation is completed with the loaded reader content.
      super(continuation);
      this.this$0 = workDocManager;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the top bit marks the resume, and the lower bits still point to the suspension
      // reached.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.loadReaderContent(this);
   }
}

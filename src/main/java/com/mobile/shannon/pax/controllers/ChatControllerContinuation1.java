/*
 * Resumes WorkDocManager.importFile on the manager captured at construction. It passes three nulls
 * and then this object, and returns whatever importFile returns.
 */
package com.mobile.shannon.pax.controllers;

import app.coroutine.internal.c_2;

public final class ChatControllerContinuation1 extends c_2 {
   Object L$0;

   Object L$1;

   int label;

   Object result;

   final WorkDocManager this$0;

   public ChatControllerContinuation1(WorkDocManager paxApiProvider, c_2 completion) {
      super(completion);
      // this$0 is final, so each instance always resumes the same WorkDocManager.
      this.this$0 = paxApiProvider;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resumption of the suspended state machine
      this.label |= Integer.MIN_VALUE;
      return this.this$0.importFile(null, null, null, this);
   }
}

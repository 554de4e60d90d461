/*
 * Resumes WorkDocManager.renameDoc. invokeSuspend saves its argument in result, sets label's top
 * bit, then calls renameDoc with 0L, three nulls and itself.
 */
package com.mobile.shannon.pax.controllers;

import app.coroutine.internal.c_2;

public final class ChatControllerContinuation2 extends c_2 {
   /**
    * J$0 is the one long slot here, beside four Object slots.
    */
   long J$0;

   Object L$0;

   Object L$1;

   Object L$2;

   Object L$3;

   int label;

   Object result;

   final WorkDocManager this$0;

   public ChatControllerContinuation2(WorkDocManager paxApiProvider, c_2 completion) {
      super(completion);
      this.this$0 = paxApiProvider;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resumption of the suspended state machine
      this.label |= Integer.MIN_VALUE;
      return this.this$0.renameDoc(0L, null, null, null, this);
   }
}

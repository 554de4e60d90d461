/*
 * Resumes WorkDocManager.requestDocDetail, giving it three nulls and this object after result and
 * label are set. Its value is returned unchanged.
 */
package com.mobile.shannon.pax.controllers;

import app.coroutine.internal.c_2;

public final class ChatControllerContinuation6 extends c_2 {
   Object L$0;

   Object L$1;

   int label;

   Object result;

   final WorkDocManager this$0;

   /**
    * completion goes to the superclass; this$0 keeps the manager to resume.
    */
   public ChatControllerContinuation6(WorkDocManager paxApiProvider, c_2 completion) {
      super(completion);
      this.this$0 = paxApiProvider;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resumption of the suspended state machine
      this.label |= Integer.MIN_VALUE;
      return this.this$0.requestDocDetail(null, null, null, this);
   }
}

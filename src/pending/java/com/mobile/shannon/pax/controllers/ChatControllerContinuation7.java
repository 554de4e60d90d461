/*
 * Resumes PaxApiProvider.renameDocOnServer. It calls the method with 0L, two nulls and this object
 * after storing the delivered value.
 */
package com.mobile.shannon.pax.controllers;

import app.coroutine.internal.c_2;

public final class ChatControllerContinuation7 extends c_2 {
   Object L$0;

   int label;

   Object result;

   final PaxApiProvider this$0;

   public ChatControllerContinuation7(PaxApiProvider paxApiProvider, c_2 completion) {
      super(completion);
      this.this$0 = paxApiProvider;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resumption of the suspended state machine
      this.label |= Integer.MIN_VALUE;
      // The value renameDocOnServer returns is handed back unchanged to the invoker.
      return this.this$0.renameDocOnServer(0L, null, null, this);
   }
}

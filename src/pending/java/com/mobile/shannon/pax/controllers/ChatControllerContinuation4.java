/*
 * Resumes PaxApiProvider.notifyWorkChanged. It calls the method with 0, null and this object after
 * result takes the delivered value.
 */
package com.mobile.shannon.pax.controllers;

import app.coroutine.internal.c_2;

public final class ChatControllerContinuation4 extends c_2 {
   Object L$0;

   int label;

   Object result;

   /**
    * The provider given to the constructor; it is final and never reassigned.
    */
   final PaxApiProvider this$0;

   public ChatControllerContinuation4(PaxApiProvider paxApiProvider, c_2 completion) {
      super(completion);
      this.this$0 = paxApiProvider;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resumption of the suspended state machine
      this.label |= Integer.MIN_VALUE;
      return this.this$0.notifyWorkChanged(0, null, this);
   }
}

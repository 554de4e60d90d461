/*
 * Resumes PaxApiProvider.addToCollection with null, 0L, null and this object, once result and
 * label are updated.
 */
package com.mobile.shannon.pax.controllers;

import app.coroutine.internal.c_2;

public final class ChatControllerContinuation5 extends c_2 {
   Object L$0;

   int label;

   Object result;

   final PaxApiProvider this$0;

   public ChatControllerContinuation5(PaxApiProvider paxApiProvider, c_2 completion) {
      super(completion);
      this.this$0 = paxApiProvider;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resumption of the suspended state machine
      this.label |= Integer.MIN_VALUE;
      // Repeated calls leave label's value the same, since OR-ing the same bit twice changes
      // nothing.
      return this.this$0.addToCollection(null, 0L, null, this);
   }
}

/*
 * Resumes PagedServiceProvider.fetchDefault by calling it with null and this object, after storing
 * the delivered value and setting label's top bit.
 */
package com.mobile.shannon.pax.controllers;

import app.coroutine.internal.c_2;

public final class PlaybackControllerContinuation1 extends c_2 {
   Object L$0;

   int label;

   Object result;

   /**
    * The provider kept from construction; it is never reassigned.
    */
   final PagedServiceProvider this$0;

   public PlaybackControllerContinuation1(PagedServiceProvider pagedServiceProvider, c_2 completion) {
      super(completion);
      this.this$0 = pagedServiceProvider;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resumption of the suspended state machine
      this.label |= Integer.MIN_VALUE;
      return this.this$0.fetchDefault(null, this);
   }
}

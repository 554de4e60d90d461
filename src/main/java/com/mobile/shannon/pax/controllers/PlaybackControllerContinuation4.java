/*
 * Resumes ServiceController.fetchSample. It calls the method with null, null, 0, 0, null and this
 * object, and returns its result as is.
 */
package com.mobile.shannon.pax.controllers;

import app.coroutine.internal.c_2;

public final class PlaybackControllerContinuation4 extends c_2 {
   Object L$0;

   int label;

   Object result;

   final ServiceController this$0;

   public PlaybackControllerContinuation4(ServiceController pagedServiceProvider, c_2 completion) {
      super(completion);
      this.this$0 = pagedServiceProvider;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resumption of the suspended state machine
      this.label |= Integer.MIN_VALUE;
      // label is OR-ed, not assigned, so any lower bits it already holds survive.
      return this.this$0.fetchSample(null, null, 0, 0, null, this);
   }
}

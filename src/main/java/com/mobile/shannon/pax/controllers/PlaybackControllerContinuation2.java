/*
 * Resumes ServiceController.fetchPoetryLyrics. It calls the method with null, 0, 0, null and this
 * object after saving the delivered value in result.
 */
package com.mobile.shannon.pax.controllers;

import app.coroutine.internal.c_2;

public final class PlaybackControllerContinuation2 extends c_2 {
   Object L$0;

   int label;

   Object result;

   final ServiceController this$0;

   public PlaybackControllerContinuation2(ServiceController pagedServiceProvider, c_2 completion) {
      super(completion);
      this.this$0 = pagedServiceProvider;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resumption of the suspended state machine
      this.label |= Integer.MIN_VALUE;
      // With label at 2, the OR above leaves 0x80000002 before this call.
      return this.this$0.fetchPoetryLyrics(null, 0, 0, null, this);
   }
}

/*
 * Resumes ServiceController.fetchReadingContent with three nulls and this object, once result
 * holds the value passed to invokeSuspend and label's top bit is set.
 */
package com.mobile.shannon.pax.controllers;

import app.coroutine.internal.c_2;

public final class PlaybackControllerContinuation3 extends c_2 {
   Object L$0;

   int label;

   Object result;

   final ServiceController this$0;

   /**
    * Neither label nor result is set here, so they start at 0 and null.
    */
   public PlaybackControllerContinuation3(ServiceController pagedServiceProvider, c_2 completion) {
      super(completion);
      this.this$0 = pagedServiceProvider;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resumption of the suspended state machine
      this.label |= Integer.MIN_VALUE;
      return this.this$0.fetchReadingContent(null, null, null, this);
   }
}

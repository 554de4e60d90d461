/*
 * Resumes CacheController.fetchCommentPage with 0, 0, null and this object, after storing the
 * delivered value and setting label's top bit.
 */
package com.mobile.shannon.pax.controllers;

import app.coroutine.internal.c_2;

public final class CacheControllerContinuation2 extends c_2 {
   Object L$0;

   int label;

   Object result;

   final CacheController this$0;

   public CacheControllerContinuation2(CacheController cacheController, c_2 completion) {
      super(completion);
      this.this$0 = cacheController;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resumption of the suspended state machine
      this.label |= Integer.MIN_VALUE;
      // Returns fetchCommentPage's value without change to whoever called invokeSuspend.
      return this.this$0.fetchCommentPage(0, 0, null, this);
   }
}

/*
 * Resumes CacheController.updateCache. It calls the method with 0L, two nulls and this object once
 * result holds the delivered value.
 */
package com.mobile.shannon.pax.controllers;

import app.coroutine.internal.c_2;

public final class CacheControllerContinuation1 extends c_2 {
   Object L$0;

   /**
    * L$0 and L$1 are the two Object slots kept beside label and result.
    */
   Object L$1;

   int label;

   Object result;

   final CacheController this$0;

   public CacheControllerContinuation1(CacheController cacheController, c_2 completion) {
      super(completion);
      this.this$0 = cacheController;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resumption of the suspended state machine
      this.label |= Integer.MIN_VALUE;
      return this.this$0.updateCache(0L, null, null, this);
   }
}

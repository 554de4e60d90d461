/*
 * Resumes PitayaServiceProvider.loadPitayaInfo. It calls the method with null and this object once
 * result holds the delivered value and label's top bit is set.
 */
package com.mobile.shannon.pax.controllers;

import app.coroutine.internal.c_2;

public final class SyncControllerContinuation1 extends c_2 {
   Object L$0;

   int label;

   Object result;

   /**
    * Set once in the constructor, so each resumption targets this provider.
    */
   final PitayaServiceProvider this$0;

   public SyncControllerContinuation1(PitayaServiceProvider pitayaServiceProvider, c_2 completion) {
      super(completion);
      this.this$0 = pitayaServiceProvider;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resumption of the suspended state machine
      this.label |= Integer.MIN_VALUE;
      return this.this$0.loadPitayaInfo(null, this);
   }
}

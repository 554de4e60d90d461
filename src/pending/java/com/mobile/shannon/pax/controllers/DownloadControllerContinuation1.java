/*
 * Resumes AigcServiceProvider.expandText with three nulls and this object, once result holds the
 * delivered value and label's top bit is set.
 */
package com.mobile.shannon.pax.controllers;

import app.coroutine.internal.c_2;

public final class DownloadControllerContinuation1 extends c_2 {
   Object L$0;

   Object L$1;

   int label;

   Object result;

   /**
    * Fixed at construction, so every resumption reaches the same provider.
    */
   final AigcServiceProvider this$0;

   public DownloadControllerContinuation1(AigcServiceProvider aigcServiceProvider, c_2 completion) {
      super(completion);
      this.this$0 = aigcServiceProvider;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resumption of the suspended state machine
      this.label |= Integer.MIN_VALUE;
      return this.this$0.expandText(null, null, null, this);
   }
}

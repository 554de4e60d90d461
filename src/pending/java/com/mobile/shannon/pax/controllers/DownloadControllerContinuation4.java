/*
 * Resumes AigcServiceProvider.translateText with three nulls and this object, after result is
 * stored and label's sign bit is set.
 */
package com.mobile.shannon.pax.controllers;

import app.coroutine.internal.c_2;

public final class DownloadControllerContinuation4 extends c_2 {
   Object L$0;

   /**
    * L$1 is the second of two Object slots kept alongside label and result.
    */
   Object L$1;

   int label;

   Object result;

   final AigcServiceProvider this$0;

   public DownloadControllerContinuation4(AigcServiceProvider aigcServiceProvider, c_2 completion) {
      super(completion);
      this.this$0 = aigcServiceProvider;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resumption of the suspended state machine
      this.label |= Integer.MIN_VALUE;
      return this.this$0.translateText(null, null, null, this);
   }
}

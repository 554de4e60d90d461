/*
 * Resumes AigcServiceProvider.submitWritingRequest after storing the delivered value and setting
 * label's top bit.
 */
package com.mobile.shannon.pax.controllers;

import app.coroutine.internal.c_2;

public final class DownloadControllerContinuation3 extends c_2 {
   Object L$0;

   Object L$1;

   int label;

   Object result;

   final AigcServiceProvider this$0;

   public DownloadControllerContinuation3(AigcServiceProvider aigcServiceProvider, c_2 completion) {
      super(completion);
      this.this$0 = aigcServiceProvider;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resumption of the suspended state machine
      this.label |= Integer.MIN_VALUE;
      // Unlike the other calls here, this object goes third, after two nulls and before five more;
      // keep it in that position if the signature changes.
      return this.this$0.submitWritingRequest(null, null, this, null, null, null, null, null);
   }
}

/*
 * Resumes AigcServiceProvider.readFileContent. It calls the method with three nulls and this
 * object once result holds the delivered value.
 */
package com.mobile.shannon.pax.controllers;

import app.coroutine.internal.c_2;

public final class DownloadControllerContinuation5 extends c_2 {
   Object L$0;

   Object L$1;

   int label;

   Object result;

   final AigcServiceProvider this$0;

   public DownloadControllerContinuation5(AigcServiceProvider aigcServiceProvider, c_2 completion) {
      super(completion);
      this.this$0 = aigcServiceProvider;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resumption of the suspended state machine
      this.label |= Integer.MIN_VALUE;
      // For example, label 2 enters this call as 0x80000002, and the call's value is returned as
      // is.
      return this.this$0.readFileContent(null, null, null, this);
   }
}

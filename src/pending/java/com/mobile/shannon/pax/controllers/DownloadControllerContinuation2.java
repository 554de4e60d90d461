/*
 * Resumes AigcServiceProvider.generateStream. It calls the method with null, 0, five more nulls
 * and this object last, after storing the delivered value.
 */
package com.mobile.shannon.pax.controllers;

import app.coroutine.internal.c_2;

public final class DownloadControllerContinuation2 extends c_2 {
   Object L$0;

   Object L$1;

   int label;

   Object result;

   final AigcServiceProvider this$0;

   public DownloadControllerContinuation2(AigcServiceProvider aigcServiceProvider, c_2 completion) {
      super(completion);
      this.this$0 = aigcServiceProvider;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resumption of the suspended state machine
      this.label |= Integer.MIN_VALUE;
      // This object is the eighth and final argument; keep that place if the parameter list
      // changes.
      return this.this$0.generateStream(null, 0, null, null, null, null, null, this);
   }
}

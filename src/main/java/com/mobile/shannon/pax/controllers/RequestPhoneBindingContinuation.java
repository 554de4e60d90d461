package com.mobile.shannon.pax.controllers;

public final class RequestPhoneBindingContinuation extends d6.c_2 {
   Object L$0;
   int label;
   Object result;
   final UserSession this$0;

   public RequestPhoneBindingContinuation(UserSession outer, d6.c_2 completion) {
      super(completion);
      this.this$0 = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit flags a resumption; this continuation is passed as the last argument.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.requestPhoneBinding(null, null, null, this);
   }
}

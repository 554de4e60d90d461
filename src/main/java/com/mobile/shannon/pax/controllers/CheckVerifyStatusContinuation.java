/*
 * Re-enters UserSession.checkVerifyStatus from invokeSuspend: the given result is stored, label
 * gets its sign bit set, and this object is passed as the final argument.
 */
package com.mobile.shannon.pax.controllers;

public final class CheckVerifyStatusContinuation extends d6.c_2 {
   Object L$0;
   Object L$1;
   int label;
   Object result;
   final UserSession this$0;

   public CheckVerifyStatusContinuation(UserSession outer, d6.c_2 completion) {
      super(completion);
      this.this$0 = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.checkVerifyStatus(0, this);
   }
}

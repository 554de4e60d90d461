/*
 * Has no Object slots, only label and result; invokeSuspend fills result, sets bit 31 of label,
 * and calls UserSession.fetchUsername with this as its only argument.
 */
package com.mobile.shannon.pax.controllers;

public final class FetchUsernameContinuation extends d6.c_2 {
   int label;
   Object result;
   final UserSession this$0;

   public FetchUsernameContinuation(UserSession outer, d6.c_2 completion) {
      super(completion);
      this.this$0 = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.fetchUsername(this);
   }
}

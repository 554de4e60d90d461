/*
 * Carries UserSession.loginWithPassword across its suspensions. The three object slots keep values
 * needed after resuming.
 */
package com.mobile.shannon.pax.controllers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of UserSession.loginWithPassword
public final class WordMergeContinuation extends ContinuationImpl {
   /**
    * L$0 to L$2 keep values that loginWithPassword still needs after a suspension point.
    */
   Object L$0;
   Object L$1;
   Object L$2;
   int label;
   Object result;
   final UserSession this$0;

   public WordMergeContinuation(UserSession userController, ContinuationImpl continuation) {
      super(continuation);
      this.this$0 = userController;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the top bit marks a resume. The remaining bits still hold which suspension point
      // was reached.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.loginWithPassword(null, null, null, null, null, this);
   }
}

/*
 * Resumes UserSession.saveBooleanSetting. It calls the method with false and this object after
 * recording the delivered value and setting label's top bit.
 */
package com.mobile.shannon.pax.controllers;

import app.coroutine.internal.c_2;

public final class SessionControllerContinuation1 extends c_2 {
   /**
    * Two Object slots, L$0 and L$1, sit beside label and result.
    */
   Object L$0;

   Object L$1;

   int label;

   Object result;

   final UserSession this$0;

   public SessionControllerContinuation1(UserSession userSession, c_2 completion) {
      super(completion);
      this.this$0 = userSession;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resumption of the suspended state machine
      this.label |= Integer.MIN_VALUE;
      return this.this$0.saveBooleanSetting(false, this);
   }
}

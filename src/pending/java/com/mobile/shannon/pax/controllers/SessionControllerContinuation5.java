/*
 * Resumes UserSession.fetchUserRegisterInfo with two nulls and this object, after recording the
 * delivered value and setting label's top bit.
 */
package com.mobile.shannon.pax.controllers;

import app.coroutine.internal.c_2;

public final class SessionControllerContinuation5 extends c_2 {
   Object L$0;

   int label;

   Object result;

   final UserSession this$0;

   public SessionControllerContinuation5(UserSession userSession, c_2 completion) {
      super(completion);
      this.this$0 = userSession;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resumption of the suspended state machine
      this.label |= Integer.MIN_VALUE;
      // Whatever fetchUserRegisterInfo returns comes back unchanged from invokeSuspend.
      return this.this$0.fetchUserRegisterInfo(null, null, this);
   }
}

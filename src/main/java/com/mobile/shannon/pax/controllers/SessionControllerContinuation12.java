/*
 * Resumes UserSession.updateUsername with null and this object once result and label are set, and
 * returns whatever updateUsername returns.
 */
package com.mobile.shannon.pax.controllers;

import app.coroutine.internal.c_2;

public final class SessionControllerContinuation12 extends c_2 {
   Object L$0;

   int label;

   Object result;

   final UserSession this$0;

   public SessionControllerContinuation12(UserSession userSession, c_2 completion) {
      super(completion);
      this.this$0 = userSession;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resumption of the suspended state machine
      this.label |= Integer.MIN_VALUE;
      // For example, label 0 becomes Integer.MIN_VALUE, -2147483648, before this call.
      return this.this$0.updateUsername(null, this);
   }
}

/*
 * Resumes UserSession.submitFeedback. It calls the method with 0, two nulls and this object once
 * result and label are updated.
 */
package com.mobile.shannon.pax.controllers;

import app.coroutine.internal.c_2;

public final class SessionControllerContinuation6 extends c_2 {
   Object L$0;

   int label;

   Object result;

   final UserSession this$0;

   public SessionControllerContinuation6(UserSession userSession, c_2 completion) {
      super(completion);
      this.this$0 = userSession;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resumption of the suspended state machine
      this.label |= Integer.MIN_VALUE;
      // For example, label 3 reaches this call as 0x80000003.
      return this.this$0.submitFeedback(0, null, null, this);
   }
}

/*
 * Resumes UserSession.submitWithAttachments with three nulls and this object, after storing the
 * delivered value and setting label's top bit.
 */
package com.mobile.shannon.pax.controllers;

import app.coroutine.internal.c_2;

public final class SessionControllerContinuation4 extends c_2 {
   Object L$0;

   int label;

   Object result;

   final UserSession this$0;

   public SessionControllerContinuation4(UserSession userSession, c_2 completion) {
      super(completion);
      this.this$0 = userSession;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resumption of the suspended state machine
      this.label |= Integer.MIN_VALUE;
      // Whatever submitWithAttachments returns is returned as is, with no wrapping or check.
      return this.this$0.submitWithAttachments(null, null, null, this);
   }
}

/*
 * Resumes UserSession.uploadStudyRecord with 0L, two nulls and this object, after recording the
 * delivered value and setting label's sign bit.
 */
package com.mobile.shannon.pax.controllers;

import app.coroutine.internal.c_2;

public final class SessionControllerContinuation9 extends c_2 {
   /**
    * L$0 and L$1 are the only saved slots besides label and result.
    */
   Object L$0;

   Object L$1;

   int label;

   Object result;

   final UserSession this$0;

   public SessionControllerContinuation9(UserSession userSession, c_2 completion) {
      super(completion);
      this.this$0 = userSession;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resumption of the suspended state machine
      this.label |= Integer.MIN_VALUE;
      return this.this$0.uploadStudyRecord(0L, null, null, this);
   }
}

/*
 * Resumes UserSession.changeCredential with two nulls and this object, after storing the delivered
 * value in result.
 */
package com.mobile.shannon.pax.controllers;

import app.coroutine.internal.c_2;

public final class SessionControllerContinuation7 extends c_2 {
   Object L$0;

   int label;

   Object result;

   final UserSession this$0;

   /**
    * Passes completion to the superclass and keeps userSession for later resumption.
    */
   public SessionControllerContinuation7(UserSession userSession, c_2 completion) {
      super(completion);
      this.this$0 = userSession;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resumption of the suspended state machine
      this.label |= Integer.MIN_VALUE;
      return this.this$0.changeCredential(null, null, this);
   }
}

/*
 * Resumes UserSession.refreshUserInfo. It calls the method with false, null and this object after
 * saving the delivered value.
 */
package com.mobile.shannon.pax.controllers;

import app.coroutine.internal.c_2;

public final class SessionControllerContinuation2 extends c_2 {
   /**
    * Two int slots, I$0 and I$1, plus two Object slots make up the saved state.
    */
   int I$0;

   int I$1;

   Object L$0;

   Object L$1;

   int label;

   Object result;

   final UserSession this$0;

   public SessionControllerContinuation2(UserSession userSession, c_2 completion) {
      super(completion);
      this.this$0 = userSession;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resumption of the suspended state machine
      this.label |= Integer.MIN_VALUE;
      return this.this$0.refreshUserInfo(false, null, this);
   }
}

/*
 * Resumes UserSession.fetchAvailableWordCount with null and this object, after result is stored
 * and label's sign bit is set.
 */
package com.mobile.shannon.pax.controllers;

import app.coroutine.internal.c_2;

public final class SessionControllerContinuation10 extends c_2 {
   Object L$0;

   int label;

   Object result;

   final UserSession this$0;

   public SessionControllerContinuation10(UserSession userSession, c_2 completion) {
      super(completion);
      this.this$0 = userSession;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Stored first so the value is in place before fetchAvailableWordCount runs.
      this.result = result;
      // marks this call as a resumption of the suspended state machine
      this.label |= Integer.MIN_VALUE;
      return this.this$0.fetchAvailableWordCount(null, this);
   }
}

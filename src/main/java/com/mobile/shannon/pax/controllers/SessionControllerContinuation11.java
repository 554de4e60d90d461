package com.mobile.shannon.pax.controllers;

import app.coroutine.internal.c_2;

public final class SessionControllerContinuation11 extends c_2 {
   Object L$0;

   int label;

   Object result;

   final UserSession this$0;

   /**
    * The completion here is any Continuation (c6.f, Kotlin's Continuation under its shrunk name)
    * rather than a c_2, and it goes unchanged to the base constructor.
    */
   public SessionControllerContinuation11(UserSession userSession,
      kotlin.coroutines.Continuation<Object> completion) {
      super(completion);
      this.this$0 = userSession;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resumption of the suspended state machine
      this.label |= Integer.MIN_VALUE;
      return this.this$0.recordWordLookup(null, null, null, this);
   }
}

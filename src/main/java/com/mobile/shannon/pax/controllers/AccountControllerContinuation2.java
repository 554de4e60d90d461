package com.mobile.shannon.pax.controllers;

import app.coroutine.internal.c_2;

public final class AccountControllerContinuation2 extends c_2 {
   Object L$0;

   int label;

   Object result;

   final StudyDataRepository this$0;

   /**
    * The completion here is a Continuation rather than a c_2; it is handed to the base constructor as is.
    */
   public AccountControllerContinuation2(StudyDataRepository examApiProvider, kotlin.coroutines.Continuation<Object> completion) {
      super(completion);
      this.this$0 = examApiProvider;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resumption of the suspended state machine
      this.label |= Integer.MIN_VALUE;
      return this.this$0.loadStudyBoardItems(null, this);
   }
}

/*
 * Resumes ExamApiProvider.fetchPassageCorrectionExam. It calls the method with three nulls and
 * this object once result and label are updated.
 */
package com.mobile.shannon.pax.controllers;

import app.coroutine.internal.c_2;

public final class AccountControllerContinuation4 extends c_2 {
   /**
    * Four Object slots, L$0 through L$3, plus label and result form this object's state.
    */
   Object L$0;

   Object L$1;

   Object L$2;

   Object L$3;

   int label;

   Object result;

   final ExamApiProvider this$0;

   public AccountControllerContinuation4(ExamApiProvider examApiProvider, c_2 completion) {
      super(completion);
      this.this$0 = examApiProvider;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resumption of the suspended state machine
      this.label |= Integer.MIN_VALUE;
      return this.this$0.fetchPassageCorrectionExam(null, null, null, this);
   }
}

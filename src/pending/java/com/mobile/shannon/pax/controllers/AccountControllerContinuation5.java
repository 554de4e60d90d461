/*
 * Resumes ExamApiProvider.getAllExams, whose only argument is this object, after saving the
 * delivered value in result.
 */
package com.mobile.shannon.pax.controllers;

import app.coroutine.internal.c_2;

public final class AccountControllerContinuation5 extends c_2 {
   Object L$0;

   int label;

   Object result;

   final ExamApiProvider this$0;

   public AccountControllerContinuation5(ExamApiProvider examApiProvider, c_2 completion) {
      super(completion);
      this.this$0 = examApiProvider;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resumption of the suspended state machine
      this.label |= Integer.MIN_VALUE;
      // getAllExams takes no other arguments, and its return value passes straight back.
      return this.this$0.getAllExams(this);
   }
}

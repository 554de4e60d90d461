/*
 * Resumes ExamApiProvider.requestWordbookUpdate with three nulls and this object, after result is
 * stored and label's sign bit is set.
 */
package com.mobile.shannon.pax.controllers;

import app.coroutine.internal.c_2;

public final class AccountControllerContinuation6 extends c_2 {
   Object L$0;

   int label;

   Object result;

   final ExamApiProvider this$0;

   public AccountControllerContinuation6(ExamApiProvider examApiProvider, c_2 completion) {
      super(completion);
      this.this$0 = examApiProvider;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resumption of the suspended state machine
      this.label |= Integer.MIN_VALUE;
      // For example, label 1 turns into 0x80000001 just before this call.
      return this.this$0.requestWordbookUpdate(null, null, null, this);
   }
}

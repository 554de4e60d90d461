/*
 * Resumes StudyDataRepository.refreshWordBook. invokeSuspend keeps the value it is given, sets
 * label's top bit, then re-enters refreshWordBook with 0, null and this object as the last
 * argument.
 */
package com.mobile.shannon.pax.controllers;

import app.coroutine.internal.c_2;

public final class AccountControllerContinuation1 extends c_2 {
   int I$0;

   Object L$0;

   Object L$1;

   int label;

   Object result;

   final StudyDataRepository this$0;

   public AccountControllerContinuation1(StudyDataRepository examApiProvider, c_2 completion) {
      super(completion);
      this.this$0 = examApiProvider;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resumption of the suspended state machine
      this.label |= Integer.MIN_VALUE;
      // result is stored before this call, so it is set when refreshWordBook runs. For example,
      // label 1 becomes 0x80000001 after the OR.
      return this.this$0.refreshWordBook(0, null, this);
   }
}

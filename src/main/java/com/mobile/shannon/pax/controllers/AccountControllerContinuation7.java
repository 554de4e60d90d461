/*
 * Resumes StudyDataRepository.fetchReadingExam. invokeSuspend records the value it is given, sets
 * label's top bit, then calls fetchReadingExam with three nulls and this object.
 */
package com.mobile.shannon.pax.controllers;

import app.coroutine.internal.c_2;

public final class AccountControllerContinuation7 extends c_2 {
   /**
    * Four Object slots, L$0 to L$3, plus label and result, make up this object's state.
    */
   Object L$0;

   Object L$1;

   Object L$2;

   Object L$3;

   int label;

   Object result;

   final StudyDataRepository this$0;

   public AccountControllerContinuation7(StudyDataRepository examApiProvider, c_2 completion) {
      super(completion);
      this.this$0 = examApiProvider;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resumption of the suspended state machine
      this.label |= Integer.MIN_VALUE;
      return this.this$0.fetchReadingExam(null, null, null, this);
   }
}

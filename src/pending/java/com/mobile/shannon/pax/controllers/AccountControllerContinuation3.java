/*
 * Resumes ExamApiProvider.fetchReadingComments with null and this object, after storing the
 * delivered value and setting label's top bit.
 */
package com.mobile.shannon.pax.controllers;

import app.coroutine.internal.c_2;

public final class AccountControllerContinuation3 extends c_2 {
   Object L$0;

   int label;

   Object result;

   /**
    * Holds the ExamApiProvider whose fetchReadingComments is re-entered; it never changes after
    * construction.
    */
   final ExamApiProvider this$0;

   public AccountControllerContinuation3(ExamApiProvider examApiProvider, c_2 completion) {
      super(completion);
      this.this$0 = examApiProvider;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resumption of the suspended state machine
      this.label |= Integer.MIN_VALUE;
      return this.this$0.fetchReadingComments(null, this);
   }
}

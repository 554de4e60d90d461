/*
 * Resumes BookRepository.requestSampleRead with three nulls and this object, after storing the
 * delivered value in result.
 */
package com.mobile.shannon.pax.controllers;

import app.coroutine.internal.c_2;

public final class ReaderControllerContinuation6 extends c_2 {
   Object L$0;

   int label;

   Object result;

   final BookRepository this$0;

   public ReaderControllerContinuation6(BookRepository bookRepository, c_2 completion) {
      super(completion);
      this.this$0 = bookRepository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resumption of the suspended state machine
      this.label |= Integer.MIN_VALUE;
      // For example, label 1 becomes 0x80000001 before requestSampleRead is entered.
      return this.this$0.requestSampleRead(null, null, null, this);
   }
}

/*
 * Resumes BookRepository.queryReadResponse with null and this object, after result takes the
 * delivered value.
 */
package com.mobile.shannon.pax.controllers;

import app.coroutine.internal.c_2;

public final class ReaderControllerContinuation2 extends c_2 {
   Object L$0;

   int label;

   Object result;

   final BookRepository this$0;

   public ReaderControllerContinuation2(BookRepository bookRepository, c_2 completion) {
      super(completion);
      this.this$0 = bookRepository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resumption of the suspended state machine
      this.label |= Integer.MIN_VALUE;
      // queryReadResponse's return value is passed back unchanged to the invoker.
      return this.this$0.queryReadResponse(null, this);
   }
}

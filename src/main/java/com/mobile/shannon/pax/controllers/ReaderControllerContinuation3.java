/*
 * Resumes BookRepository.saveBook by calling it with null and this object, once result holds the
 * delivered value.
 */
package com.mobile.shannon.pax.controllers;

import app.coroutine.internal.c_2;

public final class ReaderControllerContinuation3 extends c_2 {
   Object L$0;

   int label;

   Object result;

   final BookRepository this$0;

   public ReaderControllerContinuation3(BookRepository bookRepository, c_2 completion) {
      super(completion);
      this.this$0 = bookRepository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resumption of the suspended state machine
      this.label |= Integer.MIN_VALUE;
      // saveBook's return value is handed back unchanged to the caller of invokeSuspend.
      return this.this$0.saveBook(null, this);
   }
}

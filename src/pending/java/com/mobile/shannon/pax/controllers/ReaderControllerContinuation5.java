/*
 * Resumes BookRepository.requestBookList. It calls the method with 0, false, null and this object
 * once result and label are updated.
 */
package com.mobile.shannon.pax.controllers;

import app.coroutine.internal.c_2;

public final class ReaderControllerContinuation5 extends c_2 {
   Object L$0;

   int label;

   Object result;

   final BookRepository this$0;

   /**
    * Neither result nor label is set here, so they start at null and 0.
    */
   public ReaderControllerContinuation5(BookRepository bookRepository, c_2 completion) {
      super(completion);
      this.this$0 = bookRepository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resumption of the suspended state machine
      this.label |= Integer.MIN_VALUE;
      return this.this$0.requestBookList(0, false, null, this);
   }
}

/*
 * Resumes BookRepository.requestPagePart. It calls the method with 0, three nulls and this object
 * after result and label are set.
 */
package com.mobile.shannon.pax.controllers;

import app.coroutine.internal.c_2;

public final class ReaderControllerContinuation7 extends c_2 {
   Object L$0;

   /**
    * L$0 and L$1 are the two Object slots kept with label and result.
    */
   Object L$1;

   int label;

   Object result;

   final BookRepository this$0;

   public ReaderControllerContinuation7(BookRepository bookRepository, c_2 completion) {
      super(completion);
      this.this$0 = bookRepository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resumption of the suspended state machine
      this.label |= Integer.MIN_VALUE;
      return this.this$0.requestPagePart(0, null, null, null, this);
   }
}

/*
 * Resumes BookRepository.requestSpeech with 0, two nulls and this object, after saving the value
 * it receives in result.
 */
package com.mobile.shannon.pax.controllers;

import app.coroutine.internal.c_2;

public final class ReaderControllerContinuation1 extends c_2 {
   Object L$0;

   int label;

   Object result;

   /**
    * The BookRepository passed to the constructor, fixed for this object's life.
    */
   final BookRepository this$0;

   public ReaderControllerContinuation1(BookRepository bookRepository, c_2 completion) {
      super(completion);
      this.this$0 = bookRepository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resumption of the suspended state machine
      this.label |= Integer.MIN_VALUE;
      return this.this$0.requestSpeech(0, null, null, this);
   }
}

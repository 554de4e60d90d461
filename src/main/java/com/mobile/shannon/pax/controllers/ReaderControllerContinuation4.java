package com.mobile.shannon.pax.controllers;

import app.coroutine.internal.c_2;

public final class ReaderControllerContinuation4 extends c_2 {
   Object L$0;

   int label;

   Object result;

   final BookRepository this$0;

   public ReaderControllerContinuation4(BookRepository bookRepository, c_2 completion) {
      super(completion);
      this.this$0 = bookRepository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resumption of the suspended state machine
      this.label |= Integer.MIN_VALUE;
      // As in the other calls here, this object is passed last; keep that position if the
      // parameters of requestNewsReadInfo change.
      return this.this$0.requestNewsReadInfo(null, null, null, null, null, this);
   }
}

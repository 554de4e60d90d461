package com.mobile.shannon.pax.controllers;

import app.coroutine.internal.c_2;

public final class ProfileControllerContinuation3 extends c_2 {
   Object L$0;

   int label;

   Object result;

   final WordRepository this$0;

   public ProfileControllerContinuation3(WordRepository dictionaryServiceProvider, c_2 completion) {
      super(completion);
      this.this$0 = dictionaryServiceProvider;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resumption of the suspended state machine
      this.label |= Integer.MIN_VALUE;
      // submitWord is re-entered on the captured WordRepository; its two nulls are
      // fillers, not the word originally submitted.
      return this.this$0.submitWord(null, null, this);
   }
}

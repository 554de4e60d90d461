/*
 * Resumes WordRepository.syncWords, passing two nulls and this object once result and label are
 * updated. It returns what syncWords returns.
 */
package com.mobile.shannon.pax.controllers;

import app.coroutine.internal.c_2;

public final class ProfileControllerContinuation2 extends c_2 {
   Object L$0;

   int label;

   Object result;

   final WordRepository this$0;

   public ProfileControllerContinuation2(WordRepository dictionaryServiceProvider, c_2 completion) {
      super(completion);
      this.this$0 = dictionaryServiceProvider;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resumption of the suspended state machine
      this.label |= Integer.MIN_VALUE;
      // Calling invokeSuspend twice ORs the same bit again, so label is unchanged the second time.
      return this.this$0.syncWords(null, null, this);
   }
}

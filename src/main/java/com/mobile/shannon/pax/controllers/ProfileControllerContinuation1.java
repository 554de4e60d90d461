/*
 * Resumes WordRepository.loadCommentWords on the captured repository with two nulls and this
 * object, after storing the delivered value.
 */
package com.mobile.shannon.pax.controllers;

import app.coroutine.internal.c_2;

public final class ProfileControllerContinuation1 extends c_2 {
   Object L$0;

   int label;

   Object result;

   /**
    * Set once in the constructor; every invokeSuspend call goes to this repository.
    */
   final WordRepository this$0;

   public ProfileControllerContinuation1(WordRepository dictionaryServiceProvider, c_2 completion) {
      super(completion);
      this.this$0 = dictionaryServiceProvider;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks this call as a resumption of the suspended state machine
      this.label |= Integer.MIN_VALUE;
      return this.this$0.loadCommentWords(null, null, this);
   }
}

/*
 * Re-enters WordRepository.loadWordPage: the value given to invokeSuspend lands in result, label
 * gains its sign bit, and this object is passed third.
 */
package com.mobile.shannon.pax.controllers;

public final class LoadWordPageContinuation extends d6.c_2 {
   Object L$0;
   int label;
   Object result;
   final WordRepository this$0;

   public LoadWordPageContinuation(WordRepository outer, d6.c_2 completion) {
      super(completion);
      this.this$0 = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.loadWordPage(0, null, this);
   }
}

/*
 * invokeSuspend saves the incoming value, sets the sign bit of label, and calls
 * WordRepository.loadVocabulary again with this object as the final argument.
 */
package com.mobile.shannon.pax.controllers;

public final class LoadVocabularyContinuation extends d6.c_2 {
   Object L$0;
   int label;
   Object result;
   final WordRepository this$0;

   public LoadVocabularyContinuation(WordRepository outer, d6.c_2 completion) {
      super(completion);
      this.this$0 = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.loadVocabulary(null, this);
   }
}

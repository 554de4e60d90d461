/*
 * Re-enters StudyDataRepository.fetchTranslationExercise from invokeSuspend, passing this object
 * along after storing the incoming result.
 */
package com.mobile.shannon.pax.controllers;

public final class FetchTranslationExerciseContinuation extends d6.c_2 {
   Object L$0;
   int label;
   Object result;
   final StudyDataRepository this$0;

   public FetchTranslationExerciseContinuation(StudyDataRepository outer, d6.c_2 completion) {
      super(completion);
      this.this$0 = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // OR with Integer.MIN_VALUE sets only bit 31, so a label of 2 becomes 0x80000002.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.fetchTranslationExercise(null, this);
   }
}

/*
 * Re-enters StudyDataRepository.fetchWritingExercise: invokeSuspend records the result, sets the
 * sign bit of label, and supplies this object as the second argument.
 */
package com.mobile.shannon.pax.controllers;

public final class FetchWritingExerciseContinuation extends d6.c_2 {
   Object L$0;
   int label;
   Object result;
   final StudyDataRepository this$0;

   public FetchWritingExerciseContinuation(StudyDataRepository outer, d6.c_2 completion) {
      super(completion);
      this.this$0 = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.fetchWritingExercise(null, this);
   }
}

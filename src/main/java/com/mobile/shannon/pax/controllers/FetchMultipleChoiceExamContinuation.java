/*
 * Four Object slots belong to StudyDataRepository.fetchMultipleChoiceExam; invokeSuspend stores
 * result, sets the sign bit of label, and calls fetchMultipleChoiceExam again with this object as
 * its final argument.
 */
package com.mobile.shannon.pax.controllers;

public final class FetchMultipleChoiceExamContinuation extends d6.c_2 {
   Object L$0;
   Object L$1;
   Object L$2;
   Object L$3;
   int label;
   Object result;
   final StudyDataRepository this$0;

   public FetchMultipleChoiceExamContinuation(StudyDataRepository outer, d6.c_2 completion) {
      super(completion);
      this.this$0 = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.fetchMultipleChoiceExam(null, null, this);
   }
}

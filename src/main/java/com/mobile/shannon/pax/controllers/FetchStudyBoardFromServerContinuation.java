/*
 * invokeSuspend re-enters StudyDataRepository.fetchStudyBoardFromServer after storing its argument
 * in result and setting the sign bit of label; this object goes in as the fourth and last
 * argument.
 */
package com.mobile.shannon.pax.controllers;

public final class FetchStudyBoardFromServerContinuation extends d6.c_2 {
   Object L$0;
   int label;
   Object result;
   final StudyDataRepository this$0;

   public FetchStudyBoardFromServerContinuation(StudyDataRepository outer, d6.c_2 completion) {
      super(completion);
      this.this$0 = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.fetchStudyBoardFromServer(null, null, null, this);
   }
}

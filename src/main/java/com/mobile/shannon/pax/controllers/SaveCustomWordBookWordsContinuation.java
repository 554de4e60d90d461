/*
 * Keeps one int and three Object slots for StudyDataRepository.saveCustomWordBookWords;
 * invokeSuspend stores its argument, sets bit 31 of label, and calls that method again with this
 * object as the sixth argument.
 */
package com.mobile.shannon.pax.controllers;

public final class SaveCustomWordBookWordsContinuation extends d6.c_2 {
   int I$0;
   Object L$0;
   Object L$1;
   Object L$2;
   int label;
   Object result;
   final StudyDataRepository this$0;

   public SaveCustomWordBookWordsContinuation(StudyDataRepository outer, d6.c_2 completion) {
      super(completion);
      this.this$0 = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.saveCustomWordBookWords(0, null, null, null, null, this);
   }
}

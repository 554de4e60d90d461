/*
 * Keeps two Object slots and one boolean slot for WorkDocManager.uploadDoc; invokeSuspend stores
 * result, sets bit 31 of label, and re-enters uploadDoc with this object seventh.
 */
package com.mobile.shannon.pax.controllers;

public final class UploadDocContinuation extends d6.c_2 {
   Object L$0;
   Object L$1;
   boolean Z$0;
   int label;
   Object result;
   final WorkDocManager this$0;

   public UploadDocContinuation(WorkDocManager outer, d6.c_2 completion) {
      super(completion);
      this.this$0 = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.uploadDoc(null, null, 0L, false, null, null, this);
   }
}

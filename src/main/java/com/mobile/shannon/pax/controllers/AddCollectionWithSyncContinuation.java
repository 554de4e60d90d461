/*
 * Re-enters WorkDocManager.addCollectionWithSync: invokeSuspend keeps the value it receives in
 * result, sets bit 31 of label, and calls that method again with this object as the last argument.
 */
package com.mobile.shannon.pax.controllers;

public final class AddCollectionWithSyncContinuation extends d6.c_2 {
   Object L$0;
   Object L$1;
   Object L$2;
   Object L$3;
   Object L$4;
   int label;
   Object result;
   final WorkDocManager this$0;

   public AddCollectionWithSyncContinuation(WorkDocManager outer, d6.c_2 completion) {
      super(completion);
      this.this$0 = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.addCollectionWithSync(null, null, null, null, this);
   }
}

/*
 * Carries five Object slots and one long slot for WorkDocManager.executeSync; invokeSuspend saves
 * its argument in result, ORs Integer.MIN_VALUE into label, and calls executeSync again with this.
 */
package com.mobile.shannon.pax.controllers;

public final class ExecuteSyncContinuation extends d6.c_2 {
   long J$0;
   Object L$0;
   Object L$1;
   Object L$2;
   Object L$3;
   Object L$4;
   int label;
   Object result;
   final WorkDocManager this$0;

   public ExecuteSyncContinuation(WorkDocManager outer, d6.c_2 completion) {
      super(completion);
      this.this$0 = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.executeSync(null, null, null, this);
   }
}

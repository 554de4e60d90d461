/*
 * invokeSuspend stores its argument, sets the sign bit of label, and calls
 * ServiceController.fetchByKey again with this object as its third argument.
 */
package com.mobile.shannon.pax.controllers;

public final class FetchByKeyContinuation extends d6.c_2 {
   Object L$0;
   int label;
   Object result;
   final ServiceController this$0;

   public FetchByKeyContinuation(ServiceController outer, d6.c_2 completion) {
      super(completion);
      this.this$0 = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.fetchByKey(null, null, this);
   }
}

/*
 * Lets ServiceController.fetchAigcItems pick up again: invokeSuspend records the result, sets the
 * sign bit of label, and calls fetchAigcItems with this object last.
 */
package com.mobile.shannon.pax.controllers;

public final class FetchAigcItemsContinuation extends d6.c_2 {
   Object L$0;
   int label;
   Object result;
   final ServiceController this$0;

   public FetchAigcItemsContinuation(ServiceController outer, d6.c_2 completion) {
      super(completion);
      this.this$0 = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.fetchAigcItems(null, this);
   }
}

/*
 * Has two Object slots for ServiceController.fetchDiscoverFeed; invokeSuspend stores the incoming
 * value in result, raises bit 31 of label, and re-enters fetchDiscoverFeed passing this.
 */
package com.mobile.shannon.pax.controllers;

public final class FetchDiscoverFeedContinuation extends d6.c_2 {
   Object L$0;
   Object L$1;
   int label;
   Object result;
   final ServiceController this$0;

   public FetchDiscoverFeedContinuation(ServiceController outer, d6.c_2 completion) {
      super(completion);
      this.this$0 = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.fetchDiscoverFeed(null, this);
   }
}

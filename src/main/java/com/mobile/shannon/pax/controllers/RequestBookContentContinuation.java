/*
 * invokeSuspend records its argument in result, then re-enters BookRepository.requestBookContent
 * with this object as the sixth argument.
 */
package com.mobile.shannon.pax.controllers;

public final class RequestBookContentContinuation extends d6.c_2 {
   Object L$0;
   int label;
   Object result;
   final BookRepository this$0;

   public RequestBookContentContinuation(BookRepository outer, d6.c_2 completion) {
      super(completion);
      this.this$0 = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Assigned before label changes and before the call, so the value is already stored when
      // requestBookContent runs.
      this.result = result;
      // The sign bit flags a resumption.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.requestBookContent(0, 0, null, null, null, this);
   }
}

/*
 * invokeSuspend keeps the incoming value in result and re-enters BookRepository.savePartContent
 * with this object as its second argument.
 */
package com.mobile.shannon.pax.controllers;

public final class SavePartContentContinuation extends d6.c_2 {
   int label;
   Object result;
   final BookRepository this$0;

   public SavePartContentContinuation(BookRepository outer, d6.c_2 completion) {
      super(completion);
      this.this$0 = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // A label of 1 becomes 0x80000001; the low bits are kept.
      this.label |= Integer.MIN_VALUE;
      // The sign bit flags a resumption.
      return this.this$0.savePartContent(null, this);
   }
}

/*
 * Extends Kotlin's ContinuationImpl; the constructor hands the completion continuation to it and
 * keeps the BookRepository, and invokeSuspend stores result, sets bit 31 of label, and re-enters
 * requestDictionary with this object fourth.
 */
package com.mobile.shannon.pax.controllers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RequestDictionaryContinuation extends ContinuationImpl {
   Object L$0;
   int label;
   Object result;
   final BookRepository this$0;

   public RequestDictionaryContinuation(BookRepository outer, ContinuationImpl completion) {
      super(completion);
      this.this$0 = outer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.requestDictionary(null, null, null, this);
   }
}

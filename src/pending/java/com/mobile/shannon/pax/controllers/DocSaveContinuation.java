/*
 * Keeps the suspended state of BookRepository.getOnlineDocs, which needs only the label and the
 * result, and re-enters it on resume.
 */
package com.mobile.shannon.pax.controllers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of BookRepository.getOnlineDocs
public final class DocSaveContinuation extends ContinuationImpl {
   int label;
   Object result;
   final BookRepository this$0;

   public DocSaveContinuation(BookRepository bookRepository, ContinuationImpl continuation) {
      // The completion continuation receives the online docs once getOnlineDocs returns without
      // suspending again.
      super(continuation);
      this.this$0 = bookRepository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Marks this as a resume by setting the sign bit, keeping the state index in the low bits.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.getOnlineDocs(this);
   }
}

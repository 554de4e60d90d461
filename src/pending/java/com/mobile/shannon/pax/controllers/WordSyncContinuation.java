/*
 * Holds StudyDataRepository.postWordListToRemote across suspensions, with two saved values, and
 * re-enters it with itself on resume.
 */
package com.mobile.shannon.pax.controllers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of StudyDataRepository.postWordListToRemote
public final class WordSyncContinuation extends ContinuationImpl {
   /**
    * L$0 and L$1 keep the values postWordListToRemote uses after a suspension point.
    */
   Object L$0;
   Object L$1;
   int label;
   Object result;
   final StudyDataRepository this$0;

   public WordSyncContinuation(StudyDataRepository studyDataRepository, ContinuationImpl continuation) {
      super(continuation);
      this.this$0 = studyDataRepository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // Here the continuation is the first argument of postWordListToRemote, not the last as in
      // the other resume calls.
      return this.this$0.postWordListToRemote(this, null, null, null);
   }
}

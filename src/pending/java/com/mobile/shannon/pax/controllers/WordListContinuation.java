/*
 * Keeps the suspended state of StudyDataRepository.getRemoteWordListsToDb, with two slots for
 * values that outlive a suspension.
 */
package com.mobile.shannon.pax.controllers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of StudyDataRepository.getRemoteWordListsToDb
public final class WordListContinuation extends ContinuationImpl {
   /**
    * L$0 and L$1 keep what getRemoteWordListsToDb needs after fetching remote lists.
    */
   Object L$0;
   Object L$1;
   int label;
   Object result;
   final StudyDataRepository this$0;

   public WordListContinuation(StudyDataRepository studyDataRepository, ContinuationImpl continuation) {
      super(continuation);
      this.this$0 = studyDataRepository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit signals a resume rather than a fresh invocation.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.getRemoteWordListsToDb(null, null, this);
   }
}

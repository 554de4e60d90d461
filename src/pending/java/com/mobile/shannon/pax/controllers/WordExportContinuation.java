/*
 * Carries UserController.deleteGoals across a suspension with one saved value, calling it again
 * with itself on resume.
 */
package com.mobile.shannon.pax.controllers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of UserController.deleteGoals
public final class WordExportContinuation extends ContinuationImpl {
   /**
    * Keeps the value deleteGoals still needs once it resumes.
    */
   Object L$0;
   int label;
   Object result;
   final UserController this$0;

   public WordExportContinuation(UserController userController, ContinuationImpl continuation) {
      super(continuation);
      this.this$0 = userController;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The top bit set here marks a resume of this continuation, and the low bits hold the state
      // index.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.deleteGoals(null, this);
   }
}

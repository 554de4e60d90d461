/*
 * Holds the state of UserSession.reportComment across a suspension and calls it again, passing
 * itself, when resumed.
 */
package com.mobile.shannon.pax.controllers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of UserController.reportComment
public final class WordImportContinuation extends ContinuationImpl {
   Object L$0;
   int label;
   Object result;
   final UserSession this$0;

   /**
    * The enclosing UserSession is kept so the resume can call back into the same instance.
    */
   public WordImportContinuation(UserSession userController, ContinuationImpl continuation) {
      super(continuation);
      this.this$0 = userController;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit flags that the call is a resume of this continuation.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.reportComment(null, this);
   }
}

/*
 * Holds the resume state of UserSession.bindWechat, which keeps no values across suspension, only
 * the label and the result.
 */
package com.mobile.shannon.pax.controllers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of UserSession.bindWechat
public final class WordTranslationContinuation extends ContinuationImpl {
   int label;
   Object result;
   final UserSession this$0;

   public WordTranslationContinuation(UserSession userController, ContinuationImpl continuation) {
      super(continuation);
      this.this$0 = userController;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit lets bindWechat tell a resumed call with this object apart from a fresh one.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.bindWechat(null, this);
   }
}

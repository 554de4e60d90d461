/*
 * Re-enters FontController.loadFonts with this object second, after invokeSuspend stores result
 * and sets bit 31 of label.
 */
package com.mobile.shannon.pax.controllers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadFontsContinuation extends d6.c_2 {
   Object L$0;
   int label;
   Object result;
   final FontController this$0;

   public LoadFontsContinuation(FontController outer, d6.c_2 completion) {
      super(completion);
      this.this$0 = outer;
   }

   /**
    * Second constructor for callers holding a ContinuationImpl; like the first, it passes that
    * continuation to the superclass and stores the owner.
    */
   public LoadFontsContinuation(FontController owner, ContinuationImpl continuation) {
      super(continuation);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.loadFonts(null, this);
   }
}

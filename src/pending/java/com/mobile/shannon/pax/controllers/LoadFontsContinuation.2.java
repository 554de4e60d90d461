package com.mobile.shannon.pax.controllers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume frame for loadFonts with one saved local.
 */
public final class LoadFontsContinuation extends ContinuationImpl {
    final FontController owner;
    Object result;
    int label;
    Object L$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit is set so the callee reuses this frame.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadFonts(false, null, this);
    }

    public LoadFontsContinuation(FontController owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }
}

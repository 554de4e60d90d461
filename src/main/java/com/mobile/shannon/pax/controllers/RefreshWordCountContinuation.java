/*
 * Suspended state of AigcController.refreshWordCount with two object slots; invokeSuspend
 * re-enters that method using this frame.
 */
package com.mobile.shannon.pax.controllers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshWordCountContinuation extends ContinuationImpl {
    final AigcController owner;
    Object result;
    int label;
    Object L$0;
    Object L$1;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit flags a resume; the low bits keep the state index.
        this.label |= Integer.MIN_VALUE;
        return this.owner.refreshWordCount(null, this);
    }

    public RefreshWordCountContinuation(AigcController owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }
}

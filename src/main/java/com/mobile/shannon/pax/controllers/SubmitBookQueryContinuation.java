/*
 * Suspended state of ServiceController.submitBookQuery; invokeSuspend re-enters that method with
 * this frame once the awaited value arrives.
 */
package com.mobile.shannon.pax.controllers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubmitBookQueryContinuation extends ContinuationImpl {
    final ServiceController owner;
    Object result;
    int label;
    Object L$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Zeros and nulls fill every argument, so resumed work must use this frame.
        return this.owner.submitBookQuery(0, 0, 0, null, null, null, null, null, this);
    }

    public SubmitBookQueryContinuation(ServiceController owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }
}

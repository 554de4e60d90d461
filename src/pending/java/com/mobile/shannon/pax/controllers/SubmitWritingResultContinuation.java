/*
 * Suspended state of ExamApiProvider.submitWritingResult; invokeSuspend re-enters that method with
 * this frame after the awaited value arrives.
 */
package com.mobile.shannon.pax.controllers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubmitWritingResultContinuation extends ContinuationImpl {
    final ExamApiProvider owner;
    Object result;
    int label;
    Object L$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Zeros and nulls fill every argument, so resumed work must use this frame.
        return this.owner.submitWritingResult(0, null, 0, null, this);
    }

    public SubmitWritingResultContinuation(ExamApiProvider owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }
}

/*
 * Suspended state of ExamApiProvider.changeLearningTarget with two object slots; invokeSuspend
 * re-enters that method using this frame as its continuation.
 */
package com.mobile.shannon.pax.controllers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChangeLearningTargetContinuation extends ContinuationImpl {
    final ExamApiProvider owner;
    /**
     * Outcome of the awaited call, read by the method after it is re-entered.
     */
    Object result;
    int label;
    Object L$0;

    Object L$1;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.changeLearningTarget(null, this);
    }

    public ChangeLearningTargetContinuation(ExamApiProvider owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }
}

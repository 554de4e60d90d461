/*
 * Suspended state of ExamApiProvider.fetchWritingExerciseById; invokeSuspend re-enters that method
 * with this frame once the awaited value is ready.
 */
package com.mobile.shannon.pax.controllers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchWritingExerciseByIdContinuation extends ContinuationImpl {
    final ExamApiProvider owner;
    Object result;
    int label;
    Object L$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit flags a resume; low bits keep the state index.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchWritingExerciseById(0, null, this);
    }

    public FetchWritingExerciseByIdContinuation(ExamApiProvider owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }
}

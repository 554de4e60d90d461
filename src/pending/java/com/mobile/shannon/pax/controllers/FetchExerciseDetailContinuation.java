/*
 * Suspended state of ExamApiProvider.fetchExerciseDetail; invokeSuspend re-enters that method with
 * this frame once the awaited value arrives.
 */
package com.mobile.shannon.pax.controllers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchExerciseDetailContinuation extends ContinuationImpl {
    final ExamApiProvider owner;
    Object result;
    int label;
    Object L$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Both arguments are null, so resumed work must rely on this frame.
        return this.owner.fetchExerciseDetail(null, null, this);
    }

    public FetchExerciseDetailContinuation(ExamApiProvider owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }
}
